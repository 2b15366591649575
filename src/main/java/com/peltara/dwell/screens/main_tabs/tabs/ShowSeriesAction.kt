/*
 * Names a series to show, in the "home" tab by default.
 */
package com.peltara.dwell.screens.main_tabs.tabs

data class ShowSeriesAction(
    val seriesId: String,
    val tab: String = "home"
)
