/*
 * Holds one display row for a plan track, wrapping the track entity with titles, completion and
 * position, plus flags that can be set after construction.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity

class ListeningPlanTrackData(
    val track: AudioTrackEntity,
    val title: String?,
    val subTitle: String?,
    val subSubTitle: String?,
    val completed: Boolean,
    val index: Int,
    val isAddTrackMode: Boolean = false
) {
    val verseCount = track.verseCount
    val scriptureReference = track.scriptureReferences

    /**
     * A null value on the entity counts as unavailable.
     */
    var availableForSamplePlanUsers = track.availableForSamplePlanUsers ?: false
    var isArchived = false
    var isByDate = false
}
