/*
 * Holds a subscription to a piece of content with its completion counters and an optional up-next
 * item, and derives state from them. Raw status strings map to the nested enum, progress comes
 * from the two counters, and the up-next id and type string combine into an ItemIdentifier.
 */
package com.peltara.dwell.data.databases.models.v4.content_subscription

import com.peltara.dwell.models.v3.SourceType

import java.io.Serializable

class ContentSubscription(
    val contentId: Long,
    val contentType: String,
    val status: Status,
    val contentCompletedCount: Int,
    val contentCount: Int,
    val contentSubscriptionCompletionCount: Int,
    val upNextContentId: Long?,
    val upNextContentType: String?,
    val createdAt: Long = 0,
): Serializable {
    enum class Status(val value: String) {
        IN_PROGRESS("in_progress"),
        COMPLETED("completed"),
        CANCELED("canceled");

        companion object {
            /**
             * Any string that is neither the in-progress nor the completed value, including an
             * empty or misspelled one, becomes CANCELED.
             */
            fun from(string: String): Status {
                return when (string) {
                    IN_PROGRESS.value -> IN_PROGRESS
                    COMPLETED.value -> COMPLETED
                    else -> CANCELED
                }
            }
        }
    }

    fun isActive(): Boolean {
        return status != Status.CANCELED
    }

    fun isCanceled(): Boolean {
        return status == Status.CANCELED
    }

    val progress: Double
        get() {
            // A count of zero or less would divide by zero, so it yields 0.0. Otherwise, for
            // example, 3 of 4 gives 0.75.
            if (contentCount <= 0) {
                return 0.0
            }

            return contentCompletedCount.toDouble() / contentCount.toDouble()
        }

    /**
     * Also true while the status is still in progress, as long as the two counters are equal.
     */
    fun isCompleted(): Boolean {
        return status == Status.COMPLETED || this.contentCompletedCount == this.contentCount
    }

    val upNextContentIdentifier: ItemIdentifier?
        get() {
            val upNextContentId = this.upNextContentId ?: return null
            val upNextContentType = this.upNextContentType ?: return null
            // Returns null if either up-next field is missing or the type string matches no
            // SourceType value.
            val type = SourceType.entries.firstOrNull { it.value == upNextContentType } ?: return null

            return ItemIdentifier(upNextContentId, type)
        }
}
