/*
 * Shows the search welcome page loaded from path native_search_welcome, and falls back to one
 * static explore section when loading fails.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.partial_app_page_fragment.PartialAppPageFragment

class SearchAppPageFragment : PartialAppPageFragment() {
    override var path: String = "native_search_welcome"

    /**
     * The error text is ignored, so any failure yields the same static section.
     */
    override fun handleError(error: String) {
        // On error, populate with static data
        configureAdapter(listOf(SectionData(StaticDataHelper.exploreSection())))
    }

}
