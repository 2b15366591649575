/*
 * Keeps the last scripture reference process-wide; contains is false while none is set.
 */
package com.peltara.dwell.screens.main_tabs.reader

import com.peltara.dwell.utils.usx_parser.models.ScriptureReference

object VersePicker {

    var lastScriptureReference: ScriptureReference? = null

    fun contains(reference: ScriptureReference): Boolean = lastScriptureReference?.contains(reference) == true
}
