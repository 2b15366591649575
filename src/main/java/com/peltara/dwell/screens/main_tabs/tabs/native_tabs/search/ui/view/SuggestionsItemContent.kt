/*
 * Holds two item renderers for the suggestions list. The SuggestionsItemContent class casts the
 * entry at an index to SearchSuggestionRecord and draws a SuggestionRow, whose click is a
 * remembered SuggestionClickAction that sends the record's name. The top-level composable of the
 * same name instead renders a SearchOpenableItem as a full SearchItemView row, with lambdas that
 * call the menu and book callbacks for that item.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchOpenableItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchSuggestionRecord
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.model.SearchScreenState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.model.SearchItemUiModel

internal class SuggestionsItemContent(
        private val items: List<Any?>,
        private val onSuggestionClick: (String) -> Unit
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // An entry that is not a SearchSuggestionRecord, including null, fails this cast with an
        // exception.
        val title = items[index] as SearchSuggestionRecord
        SuggestionRow(
                text = title.name,
                onClick = remember(onSuggestionClick, title) { SuggestionClickAction(onSuggestionClick, title) }
        )
    }
}

// Item content of the suggestions list: one search result row per entry.
@Composable
fun LazyItemScope.SuggestionsItemContent(
    items: List<SearchOpenableItem>,
    index: Int,
    state : SearchScreenState.Suggestions,
    onMenuClick: (SearchOpenableItem) -> Unit,
    onBookClick: (SearchOpenableItem) -> Unit
) {
    val item = items[index]

    // The badge rule matches the results row, but no divider follows, and the click lambdas are
    // not wrapped in remember.
    SearchItemView(
        model = SearchItemUiModel(
            title = item.title,
            subTitle = item.subtitle,
            bodyText = item.subSubtitle,
            imageUrl = item.squareImage?.variantUrls?.small,
            showMenu = item.isContainer,
            showPremiumBadge = !item.availableForSamplePlanUsers && state.samplePlanUser
        ),
        onMenuClick = {
            onMenuClick(item)
        },
        onClick = {
            onBookClick(item)
        }
    )
}
