/*
 * Gson fills each constructor property from the snake_case JSON key named in its SerializedName
 * annotation, and a key missing from the JSON leaves that property null. When the record is built
 * in code, createdAt defaults to null. asDomain is the single step that turns this record into the
 * database model.
 */
package com.peltara.dwell.data.models.remote.content_subscription

import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription
import com.peltara.dwell.data.models.remote.parseCreatedAtToEpochMs
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * DTO for a single content subscription (progress record) from the API.
 * Use [asDomain] to get [ContentSubscription] with [ContentSubscription.Status] for domain logic.
 */
class ContentSubscriptionRemote(
    @SerializedName("content_id") val contentId: Long?,
    @SerializedName("content_type") val contentType: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("content_subscription_completion_count") val contentSubscriptionCompletionCount: Int?,
    @SerializedName("content_completions_count") val contentCompletedCount: Int?,
    @SerializedName("published_contents_count") val contentCount: Int?,
    @SerializedName("up_next_content_id") val upNextContentId: Long?,
    @SerializedName("up_next_content_type") val upNextContentType: String?,
    @SerializedName("created_at") val createdAt: String? = null
) : Serializable {

    /**
     * The id and all three counts fall back to zero, and contentType falls back to an empty
     * string, while both up-next fields stay nullable. A missing status reaches Status.from as an
     * empty string. For example, JSON with only "status" set gives contentId 0L and contentCount
     * 0.
     */
    fun asDomain() = ContentSubscription(
        contentId = contentId ?: 0L,
        contentType = contentType ?: "",
        status = ContentSubscription.Status.from(status ?: ""),
        contentCompletedCount = contentCompletedCount ?: 0,
        contentCount = contentCount ?: 0,
        contentSubscriptionCompletionCount = contentSubscriptionCompletionCount ?: 0,
        upNextContentId = upNextContentId,
        upNextContentType = upNextContentType,
        createdAt = parseCreatedAtToEpochMs(createdAt)
    )
}
