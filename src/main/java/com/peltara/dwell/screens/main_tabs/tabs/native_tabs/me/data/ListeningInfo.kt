/*
 * Holds one listening figure as raw seconds, display-ready duration text and a title.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.data

data class ListeningInfo(
    val totalSeconds: Int,
    val durationString: String,
    val title: String,
)
