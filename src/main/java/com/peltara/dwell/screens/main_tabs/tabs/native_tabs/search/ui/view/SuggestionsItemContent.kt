package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchSuggestionRecord

/**
 * Renders one suggestion row for a given list position.
 */
internal class SuggestionsItemContent(
        private val items: List<Any?>,
        private val onSuggestionClick: (String) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry of items must be a SearchSuggestionRecord; nulls or other types fail this
        // cast.
        val title = items[index] as SearchSuggestionRecord
        SuggestionRow(
                name = title.name,
                onClick = remember(onSuggestionClick, title) { SuggestionClickAction(onSuggestionClick, title) }
        )
    }
}
