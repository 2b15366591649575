/*
 * Lists every state the search screen can hold as a closed set of subclasses, so a `when` over
 * SearchScreenState can cover every case without an else branch.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.model

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchCategoryRecord
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchOpenableItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchSuggestionRecord

sealed class SearchScreenState {

    /**
     * Every list defaults to empty, so Idle() with no arguments is a valid state.
     */
    data class Idle(
        val recentSearches: List<String> = emptyList(),
        val predefinedSuggestions: List<SearchSuggestionRecord> = emptyList(),
        val predefinedBooks: List<SearchOpenableItem> = emptyList()
    ) : SearchScreenState()

    data class Searching(val query: String) : SearchScreenState()

    data class Suggestions(
        val query: String,
        val suggestions: List<SearchSuggestionRecord>,
        val books: List<SearchOpenableItem>,
        val samplePlanUser: Boolean
    ) : SearchScreenState()

    /**
     * selectedCategoryId may be null, and isLoadingResults is the only field here with a default,
     * which is false.
     */
    data class Results(
        val query: String,
        val categories: List<SearchCategoryRecord>,
        val selectedCategoryId: String?,
        val results: List<SearchOpenableItem>,
        val isLoadingResults: Boolean = false,
        val samplePlanUser: Boolean
    ) : SearchScreenState()

    /**
     * isOffline defaults to false, so Error(message) alone describes a non-offline error.
     */
    data class Error(val message: String, val isOffline: Boolean = false) : SearchScreenState()

    /**
     * Loading is a single shared instance that carries no data.
     */
    object Loading : SearchScreenState()
}
