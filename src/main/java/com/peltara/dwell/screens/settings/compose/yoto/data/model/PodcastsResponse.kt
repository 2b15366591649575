/*
 * Top level of a podcast list reply: paging metadata plus that page's records, either of which may
 * be missing.
 */
package com.peltara.dwell.screens.settings.compose.yoto.data.model

import com.google.gson.annotations.SerializedName

data class PodcastsResponse(
    @SerializedName("page_info") val pageInfo: PodcastPageInfoRemote? = null,
    @SerializedName("records") val records: List<PodcastRecordRemote>? = null
)
