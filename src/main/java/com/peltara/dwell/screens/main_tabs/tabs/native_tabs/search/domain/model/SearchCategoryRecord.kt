/*
 * Holds one search category as an id paired with a display title.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model

data class SearchCategoryRecord(
    val id: String,
    val title: String
)
