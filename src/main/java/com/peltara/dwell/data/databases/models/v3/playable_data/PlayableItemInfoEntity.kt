/*
 * Playable item model that also serves as an artwork source, synced user data and an element for
 * list diffing. Artwork id and type resolve to the parent container when it is set, and to the
 * item itself otherwise, while directUrl exposes playerArtworkUrl. Diffing treats two entities as
 * the same item by itemId and itemType, and as unchanged by data-class equality.
 */
package com.peltara.dwell.data.databases.models.v3.playable_data

import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.UserData
import com.peltara.dwell.managers.media_player.protocols.Artworkable
import com.peltara.dwell.managers.media_player.protocols.Repeatable
import com.peltara.dwell.screens.base.common.plain_pagelist_adapter.Equitable
import java.util.Date
import java.util.UUID

data class PlayableItemInfoEntity(
    var itemId: Long,
    var itemType: String,
    var parentId: Long?,
    var parentType: String?,
    val title: String,
    val subTitle: String,
    val subSubTitle: String,
    var duration: Float,
    override var artworkPrimaryColor: String,
    var availableForSamplePlanUsers: Boolean,
    var resumeAt: ContainerPosition?,
    var friendlyType: String,
    var isFromContainer: Boolean,
    var userId: Long? = null
): Repeatable, UserData, Artworkable, Equitable<PlayableItemInfoEntity> {

    /**
     * Set lazily by originalUUID, and fixed for this instance once assigned.
     */
    var uuid: String? = null
    override var updatedAt: Date? = null
    override var deletedAt: Date? = null
    override var syncedAt: Date? = null
    var position: Int = 0

    /**
     * Properties declared in the class body are outside the data-class constructor, so equals,
     * hashCode and copy ignore them.
     */
    var offlineVAIds: List<@JvmSuppressWildcards Int>? = null
    var originalId: Long? = null
    var playerArtworkUrl: String? = null

    // Artwork comes from the parent container when there is one
    override val artworkItemId: Long get() {
        // For example, a parentId of 42 gives 42, and a null parentId falls back to itemId.
        return parentId ?: itemId
    }

    override val artworkItemType: String get() {
        return parentType ?: itemType
    }

    override val directUrl: String?
        get() {
            return playerArtworkUrl
        }


    override fun areItemsTheSame(entity: PlayableItemInfoEntity): Boolean {
        return this.itemId == entity.itemId && this.itemType == entity.itemType
    }

    override fun areContentsTheSame(entity: PlayableItemInfoEntity): Boolean {
        // Compares only constructor properties, so a change to uuid, position or playerArtworkUrl
        // alone reads as unchanged.
        return this == entity
    }

    override fun sourceObjectType(): String {
        return itemType
    }

    fun originalUUID(): String {
        val uuid = this.uuid ?: UUID.randomUUID().toString()
        this.uuid = uuid
        return uuid
    }

}
