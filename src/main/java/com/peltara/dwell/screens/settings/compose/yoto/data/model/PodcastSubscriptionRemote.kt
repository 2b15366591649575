/*
 * Subscription details nested in a podcast record: the podcast's numeric id and its RSS feed URL,
 * both optional.
 */
package com.peltara.dwell.screens.settings.compose.yoto.data.model

import com.google.gson.annotations.SerializedName

data class PodcastSubscriptionRemote(
    @SerializedName("podcast_id") val podcastId: Long? = null,
    @SerializedName("rss_url") val rssUrl: String? = null
)
