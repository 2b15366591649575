/*
 * Builds one tile model for the Me tab from three sources, each with its own from factory: section
 * item entities, playable item info entities and audio track containers. Every factory fills the
 * same fields, asks for tile-sized artwork and gets the unlock flag from UserState. Only the
 * section-entity factory copies forcePlayFromItem and keeps a reference to its source entity. The
 * other two set that flag to false.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkURL
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState

/**
 * Equality and hashCode cover only these constructor values, so tiles built from different sources
 * with identical values compare equal.
 */
data class MeTileUiModel(
    val id: Long,
    val sourceObjectType: String,
    val title: String,
    val subtitle: String?,
    val subSubtitle: String?,
    val artworkUrl: String,
    val primaryColor: String?,
    val duration: Float,
    val isUnlocked: Boolean,
    val forcePlayFromItem: Boolean,
    val parentId: Long?,
    val parentType: String?
) {
    /**
     * The entity this tile was built from, if any.
     * Not part of equality/hashCode.
     */
    @Transient
    var sourceItem: AppPageSectionItemEntity? = null
        /**
         * Only code in this class can set this value, so only the section-entity factory ever
         * assigns it.
         */
        private set

    companion object {
        /**
         * A missing type or title becomes an empty string, and the artwork result goes through
         * toString. The entity is attached afterwards with also, because sourceItem is not a
         * constructor parameter.
         */
        fun from(entity: AppPageSectionItemEntity): MeTileUiModel {
            return MeTileUiModel(
                id = entity.sourceObjectId,
                sourceObjectType = entity.sourceObjectType.orEmpty(),
                title = entity.title ?: "",
                subtitle = entity.subTitle,
                subSubtitle = entity.subSubTitle,
                artworkUrl = entity.artworkURL(ArtworkSize.TILE).toString(),
                primaryColor = entity.primaryColor,
                duration = entity.duration,
                isUnlocked = UserState.isUnLocked(entity),
                forcePlayFromItem = entity.forcePlayFromItem ,
                parentId = entity.parentArtworkItemId,
                parentType = entity.parentArtworkItemType,
            ).also { it.sourceItem = entity }
        }

        /**
         * Type and title are used as given, with no empty-string fallback. forcePlayFromItem is
         * always false and sourceItem stays null.
         */
        fun from(entity: PlayableItemInfoEntity): MeTileUiModel {
            return MeTileUiModel(
                id = entity.itemId,
                sourceObjectType = entity.itemType,
                title = entity.title,
                subtitle = entity.subTitle,
                subSubtitle = entity.subSubTitle,
                artworkUrl = entity.artworkUrl(ArtworkSize.TILE),
                primaryColor = entity.artworkPrimaryColor,
                duration = entity.duration,
                isUnlocked = UserState.isUnLocked(entity),
                forcePlayFromItem = false,
                parentId = entity.parentId,
                parentType = entity.parentType,
            )
        }

        /**
         * Duration comes from calling duration() on the container, and a missing title becomes an
         * empty string. forcePlayFromItem is false and sourceItem stays null.
         */
        fun from(container: AudioTracksContainer): MeTileUiModel {
            return MeTileUiModel(
                id = container.id,
                sourceObjectType = container.itemType,
                title = container.title ?: "",
                subtitle = container.subTitle,
                subSubtitle = container.subSubTitle,
                artworkUrl = container.artworkUrl(ArtworkSize.TILE),
                primaryColor = container.artworkPrimaryColor,
                duration = container.duration(),
                isUnlocked = UserState.isUnLocked(container),
                forcePlayFromItem = false,
                parentId = container.parentArtworkItemId,
                parentType = container.parentArtworkItemType,
            )
        }
    }
}
