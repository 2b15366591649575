/*
 * Content-type function that accepts any value and returns null for every input.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

object ResultsOtherItemsDefaultType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
