/*
 * Renders one recent-query string from a lazy list as a popular-search row marked as recent. Its
 * click reports that same string.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class IdleStringItemContent(
    private val items: List<String>,
    private val onRecentSearchClick: (String) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val query = items[index]
        // Remembered per callback and query, so recomposition reuses the same click object.
        val onSearchClick = remember(onRecentSearchClick, query) {
            RecentSearchQueryClick(
                onRecentSearchClick = onRecentSearchClick,
                query = query,
            )
        }

        PopularSearchItem(
            query = query,
            recentItem = true,
            onClick = onSearchClick,
        )
    }
}
