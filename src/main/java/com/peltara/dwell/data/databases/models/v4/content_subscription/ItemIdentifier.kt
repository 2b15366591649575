/*
 * Serializable key pairing a content id with its SourceType. It can be built from a stored
 * playable-item entity or a PlayableItem, with their raw type strings converted through
 * SourceType.from.
 */
package com.peltara.dwell.data.databases.models.v4.content_subscription

import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.models.v3.SourceType

import java.io.Serializable

data class ItemIdentifier(val id: Long, val type: SourceType): Serializable {
    constructor(entity: PlayableItemInfoEntity): this(entity.itemId, SourceType.from(entity.itemType))
    constructor(item: PlayableItem): this(item.sourcreObjectId, SourceType.from(item.sourcreObjectType))

    /**
     * Shows the type by its raw string value, not by the enum constant name.
     */
    override fun toString(): String {
        return "(type: ${this.type.value}, id:${this.id})"
    }
}
