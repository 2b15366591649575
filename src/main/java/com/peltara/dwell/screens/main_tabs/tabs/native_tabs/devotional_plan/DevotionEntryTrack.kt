/*
 * Holds one devotion entry's display data, such as titles, duration, index, archived state and an
 * expanded flag that can change.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.devotional_plan

import com.peltara.dwell.data.databases.models.v3.devotion.DevotionEntryEntity
import com.peltara.dwell.utils.prettyDuration

class DevotionEntryTrack(
        val devotionPlanTitle: String,
        val entry: DevotionEntryEntity,
        val title: String,
        val subTitle: String,
        val duration: String,
        val archived: Boolean,
        var expanded: Boolean = false,
        val index: Int,
) {
    val scriptureTitle: String
    val scriptureDuration: String

    /**
     * Both values are computed once from the entry's audioTrack and are empty strings when it is
     * null.
     */
    init {
        this.scriptureTitle = entry.audioTrack?.notEmptyTitle() ?: ""
        this.scriptureDuration = entry.audioTrack?.let { prettyDuration(it.duration) } ?: ""
    }
}
