/*
 * Uses the same two keys as the nested subscription, but reads podcast_id as a String.
 */
package com.peltara.dwell.screens.settings.compose.yoto.data.model

import com.google.gson.annotations.SerializedName

data class PodcastSubscriptionResponse(
    @SerializedName("podcast_id") val podcastId: String?,
    @SerializedName("rss_url") val rssUrl: String?
)
