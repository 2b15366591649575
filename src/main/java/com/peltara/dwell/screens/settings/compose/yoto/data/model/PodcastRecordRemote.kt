/*
 * One podcast entry in a list reply, mapped from snake_case JSON keys by Gson.
 */
package com.peltara.dwell.screens.settings.compose.yoto.data.model

import com.peltara.dwell.data.models.remote.SquareImagesRemote
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing key leaves a null rather than a value; id and
 * contentId are separate keys, and podcastSubscription carries the linked podcast's id and feed
 * URL.
 */
data class PodcastRecordRemote(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("content_type") val contentType: String? = null,
    @SerializedName("content_id") val contentId: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("images") val images: SquareImagesRemote? = null,
    @SerializedName("podcast_subscription") val podcastSubscription: PodcastSubscriptionRemote? = null
)
