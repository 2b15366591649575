/*
 * Pairs an audio track entity with its display text, list position and verse count for one
 * playlist row.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.data

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity

class PlayListTrack(
    val track: AudioTrackEntity,
    val title: String,
    val subTitle: String,
    val index: Int,
    val verseCount: Int,
    val isAddTrackMode: Boolean = false
) {
    /**
     * A null flag on the track counts as not available.
     */
    val availableForSamplePlanUsers: Boolean = track.availableForSamplePlanUsers ?: false
}
