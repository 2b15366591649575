package com.peltara.dwell.data.databases.models.v4.pending_completion

import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.models.v3.SourceType

/**
 * A complete or un-complete made while offline, kept until it can be replayed to the server; one
 * row per itemId and itemType pair.
 */
data class PendingCompletion(
    val itemType: String,
    val itemId: Long,
    val complete: Boolean,
) {
    /**
     * Rebuilt on every read; the row itself keeps only the raw itemType string passed to
     * SourceType.from.
     */
    val identifier: ItemIdentifier
        get() = ItemIdentifier(itemId, SourceType.from(itemType))
}
