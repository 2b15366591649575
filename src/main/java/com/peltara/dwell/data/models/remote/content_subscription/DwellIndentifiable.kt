package com.peltara.dwell.data.models.remote.content_subscription

import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier

/**
 * Gives anything with an ItemIdentifier a flat id and type string; both defaults assume
 * identifier and its type are non-null.
 */
interface DwellIndentifiable {
    val identifier: ItemIdentifier

    /**
     * Overriding identifier is enough; cId and cType follow from it unless overridden too.
     */
    val cId: Long get() = identifier.id

    val cType: String get() = identifier.type.value
}
