/*
 * Describes one book row in the library list.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data

data class ScriptureBookDataModel(
    val uid: Int,
    val containerId: Int,
    val name: String,
    val artworkUrl: String,
    val chaptersText: String,
    val duration: Double,
    val prettyDuration: String,
    val availableForSamplePlanUsers: Boolean,
) {
    /**
     * Joins the name, chapter text and pretty duration with commas, as spoken text.
     */
    fun contentDescription(): String = "$name, $chaptersText, $prettyDuration"
    /**
     * Puts a bullet (U+2022) between the chapter text and the pretty duration.
     */
    fun subTitle(): String = "$chaptersText \u2022 $prettyDuration"
}
