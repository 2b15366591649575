package com.peltara.dwell.data.models.remote.content_subscription

import com.peltara.dwell.data.models.remote.pagination.PageInfo
import com.google.gson.annotations.SerializedName

/** Response wrapper for list of content subscriptions. */
data class ContentSubscriptionsResponse(
    @SerializedName("page_info") val pageInfo: PageInfo?,
    val records: List<ContentSubscriptionRemote>
)
