/*
 * Wraps a devotion plan entity with its entry tracks and optional up-next track. The description,
 * title, artwork URL and regular-mode flag are read from the container and mode once, when the
 * model is built.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.devotional_plan

import com.peltara.dwell.data.databases.models.v3.devotion.DevotionPlanEntity
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.ArtworkUriProvider
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchMode

class DevotionPlanDataModel(
        val container: DevotionPlanEntity,
        val entriesTracks: List<DevotionEntryTrack>,
        val upNextTrack: DevotionEntryTrack?,
        val mode: SearchMode = SearchMode.REGULAR,
        val needToShowArcived: Boolean,
        var showArchived: Boolean = true
) {
    val desc = container.description
    val title = container.name
    /**
     * The URL is keyed by the devotional-plan source type and the plan id, at landscape size.
     */
    val artwork = ArtworkUriProvider
            .getUrl(SourceType.DevotionalPlan.value, container.id, ArtworkSize.LANDSCAPE)

    /**
     * This is false for any SearchMode other than REGULAR.
     */
    val isRegularMode = mode == SearchMode.REGULAR
}
