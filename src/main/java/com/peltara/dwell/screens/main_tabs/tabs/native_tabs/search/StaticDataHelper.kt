package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionViewType

/**
 * Provides static section data for the search screen, built locally instead of
 * being fetched from the backend.
 */
object StaticDataHelper {

    /**
     * Short wide pills section with redirect items to the Plans, Playlists and
     * Passages pages of the Explore tab.
     */
    fun exploreSection(): AppPageSectionEntity {
        // Items keep the order of the list below, not the order of their ids: Plans is 3,
        // Playlists 1 and Passages 2. The section title is empty, and the layout value selects the
        // short wide pills row in the section adapter.
        val section = AppPageSectionEntity(layout = SectionViewType.SHORT_WIDE_PILLS.value, title = "")
        // The item counts and descriptions are fixed text. They do not follow the real catalogue
        // and must be edited by hand when it changes. Each deep link opens the explore tab and
        // names a native page in its path parameter.
        fun redirect(id: Long, title: String, count: String, text: String, path: String) = AppPageSectionItemEntity(
            sourceObjectType = SourceType.AppPageDatasourceRedirectorItem.value, sourceObjectId = id, title = title, subTitle = count,
            subSubTitle = text, url = "peltara://open?tab=explore&path=$path"
        )
        // The redirector type makes a tap open the item's url.
        // Items are attached after construction to a fresh section, so every call returns a new
        // object that callers may change freely.
        section.items = listOf(
            redirect(3L, "Plans", "64 Items", "Experience the bible daily.", "native_plans"),
            redirect(1L, "Playlists", "55 Items", "Themed collections across scripture.", "native_playlists"),
            redirect(2L, "Passages", "286 Items", "Stories, letters, and wisdom.", "native_passages"),
        )
        return section
    }
}
