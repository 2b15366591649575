/*
 * Renders one search category from a lazy list as a chip. The chip is marked selected when its id
 * equals selectedCategoryId in the results state. Its click reports the category id through a
 * remembered click object.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchCategoryRecord
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.model.SearchScreenState

class ResultsCategoryItemContent(
    private val items: List<SearchCategoryRecord>,
    private val state: SearchScreenState.Results,
    private val onCategoryClick: (String?) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val category = items[index]
        // Selection is read from the state captured at construction, so the highlight changes only
        // when a new instance is built with newer state.
        val isSelected = state.selectedCategoryId == category.id
        // Keyed on callback and category, so the same click object survives recomposition until
        // either of them changes.
        val onSearchCategoryClick = remember(onCategoryClick, category) {
            ResultsCategoryClick(
                onCategoryClick = onCategoryClick,
                category = category,
            )
        }

        CategoryChip(
            modifier = Modifier,
            text = category.title,
            isSelected = isSelected,
            onClick = onSearchCategoryClick,
        )
    }
}
