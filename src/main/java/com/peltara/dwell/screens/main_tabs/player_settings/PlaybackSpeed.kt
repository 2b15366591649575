/*
 * Holds a playback rate, its display label and range-end flags.
 */
package com.peltara.dwell.screens.main_tabs.player_settings

data class PlaybackSpeed(
    val rate: Float,
    val stringValue: String,
    val isMin: Boolean,
    val isMax: Boolean
)
