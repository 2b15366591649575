/*
 * Click action for a suggestion record that reports only the record's name, not the record itself,
 * to the recent-search callback.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchSuggestionRecord

internal class RecentSuggestionClick(
    private val onRecentSearchClick: (String) -> Unit,
    private val record: SearchSuggestionRecord,
) : () -> Unit {
    override fun invoke() {
        onRecentSearchClick(record.name)
    }
}
