/*
 * Declares the suspend calls that fetch search categories, per-category results and suggestions,
 * each wrapped in a RequestResult so that callers handle success and failure in one place.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.repository

import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model.SearchItemType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchCategoryRecord
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchOpenableItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchSuggestionRecord

import kotlin.Pair

interface SearchRepository {

    /**
     * The types filter defaults to null; what null means is left to the implementation.
     */
    suspend fun getSearchCategories(
        types: List<SearchItemType>? = null
    ): RequestResult<List<SearchCategoryRecord>>

    /**
     * Fetches the openable items for one category id that match the query, the sample-plan flag
     * and the optional types.
     */
    suspend fun getSearchResultsForCategory(
        category: String,
        query: String,
        availableForSamplePlanUsers: Boolean,
        types: List<SearchItemType>? = null
    ): RequestResult<List<SearchOpenableItem>>

    /**
     * Takes no input and returns suggestion names paired with openable items, the same pair shape
     * as autocomplete.
     */
    suspend fun getPredefinedSuggestions(): RequestResult<Pair<List<SearchSuggestionRecord>, List<SearchOpenableItem>>>

    /**
     * Pairs suggestion names for the typed query with matching openable items.
     */
    suspend fun getAutocompleteSuggestions(
        query: String,
        availableForSamplePlanUsers: Boolean
    ): RequestResult<Pair<List<SearchSuggestionRecord>, List<SearchOpenableItem>>>

}
