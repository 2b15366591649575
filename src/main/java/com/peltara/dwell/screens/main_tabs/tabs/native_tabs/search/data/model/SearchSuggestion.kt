/*
 * Gson model holding one search suggestion's name.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model

import com.google.gson.annotations.SerializedName

data class SearchSuggestion(
    @SerializedName("name") val name: String,
)
