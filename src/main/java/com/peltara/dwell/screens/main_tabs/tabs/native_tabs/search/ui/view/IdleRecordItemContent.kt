/*
 * Renders one suggestion record from a lazy list as a popular-search row. It looks the record up
 * by index in the captured list and wires the row's click to report that record's name.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchSuggestionRecord

class IdleRecordItemContent(
    private val items: List<SearchSuggestionRecord>,
    private val onRecentSearchClick: (String) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val record = items[index]
        // Keyed on both the callback and the record, so the click object is rebuilt only when
        // either of them changes.
        val onSearchClick = remember(onRecentSearchClick, record) {
            RecentSuggestionClick(
                onRecentSearchClick = onRecentSearchClick,
                record = record,
            )
        }

        PopularSearchItem(
            query = record.name,
            onClick = onSearchClick,
        )
    }
}
