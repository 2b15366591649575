/*
 * Builds a flat tile model for a keep-listening row from a stored playable item, and turns a tile
 * back into a section item. `from` copies the entity's fields, resolves tile-sized artwork and
 * asks UserState for the unlock flag. The extension rebuilds a PlayableItemInfoEntity from the
 * tile's fields, converts it with asAppPageSectionItem and flags the result to play from this
 * item.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.model

import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.asAppPageSectionItem
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState

data class KeepListeningTileUiModel(
    val id: Long,
    val sourceObjectType: String,
    val title: String,
    val subtitle: String?,
    val subSubtitle: String?,
    val artworkUrl: String,
    val primaryColor: String?,
    val remainingDuration: Float,
    val isUnlocked: Boolean,
    val parentId: Long?,
    val parentType: String?,
    val resumeAt: ContainerPosition?
) {
    companion object
    {
        // remainingDuration comes from the caller, not from the entity, so callers must work it
        // out before building the tile.
        fun from(entity: PlayableItemInfoEntity, remainingDuration: Float): KeepListeningTileUiModel
        {
            return KeepListeningTileUiModel(
                id = entity.itemId,
                sourceObjectType = entity.itemType,
                title = entity.title,
                subtitle = entity.subTitle,
                subSubtitle = entity.subSubTitle,
                artworkUrl = entity.artworkUrl(ArtworkSize.TILE),
                primaryColor = entity.artworkPrimaryColor,
                remainingDuration = remainingDuration,
                isUnlocked = UserState.isUnLocked(entity),
                parentId = entity.parentId,
                parentType = entity.parentType,
                resumeAt = entity.resumeAt
            )
        }
    }
}

/**
 * The round trip is lossy: artworkUrl is not passed back, and null subtitle, subSubtitle and
 * primaryColor become empty strings, so a tile rebuilt from the result holds "" where the original
 * held null.
 */
fun KeepListeningTileUiModel.toAppPageSectionItem(): AppPageSectionItemEntity =
    PlayableItemInfoEntity(
        id, sourceObjectType, parentId, parentType, title, subtitle ?: "", subSubtitle ?: "",
        remainingDuration, primaryColor ?: "", isUnlocked, resumeAt, "", false
    ).asAppPageSectionItem().apply {
        // Set after conversion, so this flag is true whatever asAppPageSectionItem chose for it.
        forcePlayFromItem = true
    }
