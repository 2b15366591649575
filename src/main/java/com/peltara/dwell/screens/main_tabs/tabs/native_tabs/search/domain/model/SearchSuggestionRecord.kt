/*
 * Wraps a single suggestion name as its own record.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model

data class SearchSuggestionRecord(
    val name: String
)
