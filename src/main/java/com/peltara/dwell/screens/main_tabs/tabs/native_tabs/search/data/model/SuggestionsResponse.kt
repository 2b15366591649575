package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model

import com.google.gson.annotations.SerializedName

/**
 * Both lists may be null when the key is missing from the response.
 */
data class SuggestionsResponse(
    @SerializedName("suggestions") val suggestions: List<SearchSuggestion>?,
    @SerializedName("scripture_books") val scriptureBooks: List<SearchOpenableItemDataModel>?,
)
