package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchOpenableItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.model.SearchScreenState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.model.SearchItemUiModel

// Item content of the suggestions list: one search result row per entry.
@Composable
fun LazyItemScope.SuggestionsItemContent(
    items: List<SearchOpenableItem>,
    index: Int,
    state : SearchScreenState.Suggestions,
    onMenuClick: (SearchOpenableItem) -> Unit,
    onBookClick: (SearchOpenableItem) -> Unit
) {
    // index must lie within items; an out-of-range index throws here instead of rendering a row.
    val item = items[index]

    // Locked only for sample plan users on items not open to them; imageUrl is null without a
    // small square variant.
    SearchItemView(
        model = SearchItemUiModel(
            title = item.title,
            subtitle = item.subtitle,
            subSubtitle = item.subSubtitle,
            imageUrl = item.squareImage?.variantUrls?.small,
            isContainer = item.isContainer,
            isLocked = !item.availableForSamplePlanUsers && state.samplePlanUser
        ),
        onMenuClick = {
            onMenuClick(item)
        },
        onBookClick = {
            onBookClick(item)
        }
    )
}
