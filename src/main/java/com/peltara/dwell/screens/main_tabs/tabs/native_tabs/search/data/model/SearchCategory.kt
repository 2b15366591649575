/*
 * Gson model of a search category with its id and title.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model

import com.google.gson.annotations.SerializedName

data class SearchCategory(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
)
