/*
 * Paging metadata read by Gson: cursors to the neighbouring pages and a total count, each null
 * when the key is absent.
 */
package com.peltara.dwell.screens.settings.compose.yoto.data.model

import com.google.gson.annotations.SerializedName

data class PodcastPageInfoRemote(
    @SerializedName("previous_page_cursor") val previousPageCursor: String? = null,
    @SerializedName("next_page_cursor") val nextPageCursor: String? = null,
    @SerializedName("total") val total: Int? = null
)
