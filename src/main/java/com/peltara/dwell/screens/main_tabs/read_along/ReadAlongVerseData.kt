/*
 * One verse row in the read-along list, with mutable display flags.
 */
package com.peltara.dwell.screens.main_tabs.read_along

data class ReadAlongVerseData(
    val index: Int,
    val text: String,
    val verse: String,
    var selected: Boolean,
    var fontSize: Int,
    var showLabels: Boolean
)
