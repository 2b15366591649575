/*
 * Describes one openable search hit: its type, id, three text lines, sample-plan availability and
 * two optional images.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model

import com.peltara.dwell.data.databases.models.v3.series.DwellImage
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model.SearchItemType

data class SearchOpenableItem(
    val itemType: SearchItemType,
    val itemId: Long,
    val title: String,
    val subtitle: String,
    val subSubtitle: String?,
    val availableForSamplePlanUsers: Boolean,
    val landscapeImage: DwellImage?,
    val squareImage: DwellImage?
) {

    /**
     * True only for the experience, audio track and biblical figure types; every other type yields
     * false.
     */
    val isContainer: Boolean
        get() = when (itemType) {
            SearchItemType.EXPERIENCE, SearchItemType.AUDIO_TRACK, SearchItemType.BIBLICAL_FIGURE -> true
            else -> false
        }

}
