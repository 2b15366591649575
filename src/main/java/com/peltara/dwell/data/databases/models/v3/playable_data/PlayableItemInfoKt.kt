/*
 * Converts stored playable-item info to and from other shapes the app keeps: page section items,
 * downloaded and queue rows, and player containers. Each conversion sets the player artwork URL
 * after the constructor call, so that field has to be copied by hand in every function.
 */
@file:JvmName("PlayableItemInfoKt")

package com.peltara.dwell.data.databases.models.v3.playable_data

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.data.databases.models.v3.DownloadedItemEntity
import com.peltara.dwell.data.databases.models.v3.QueueItemEntity
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer

/**
 * Builds a page section item from stored playable info; the first two ids are left at their
 * defaults, so this item has no database or section identity yet.
 */
fun PlayableItemInfoEntity.asAppPageSectionItem(): AppPageSectionItemEntity {
    val appPageSectionItemEntity = AppPageSectionItemEntity(
        sourceObjectType = itemType,
        sourceObjectId = itemId,
        title = title,
        subTitle = subTitle,
        subSubTitle = subSubTitle,
        primaryColor = artworkPrimaryColor,
        duration = duration,
        availableForSamplePlanUsers = availableForSamplePlanUsers,
    )
    // The resume point and the parent artwork id and type are copied after construction, since
    // they are not among the named arguments above.
    appPageSectionItemEntity.resumeAt = resumeAt
    appPageSectionItemEntity.parentArtworkItemId = parentId
    appPageSectionItemEntity.parentArtworkItemType = parentType
    appPageSectionItemEntity.playerArtworkUrl = playerArtworkUrl
    return appPageSectionItemEntity
}

fun PlayableItemInfoEntity.asDownloadedItem(position: Int): DownloadedItemEntity {
    // A null offlineVAIds becomes an empty list, so the row gets a list even when the source has
    // none.
    val downloadedItem = DownloadedItemEntity(originalUUID(), itemId, itemType, position, offlineVAIds ?: emptyList())
    downloadedItem.playerArtworkUrl = playerArtworkUrl
    return downloadedItem
}

fun AudioTracksContainer.asPlayableItemInfo(): PlayableItemInfoEntity {
    // Null title, subtitles, color and friendly type become empty strings; parentContainerId and
    // the parent artwork type pass through unchanged.
    val playableItemInfoEntity = PlayableItemInfoEntity(
        id, itemType(), parentContainerId, parentArtworkItemType, title ?: "", subTitle ?: "",
        subSubTitle ?: "", duration(), artworkPrimaryColor ?: "", isAvailableForSamplePlanUsers,
        resumeAt, friendlyType ?: "", isFromContainer,
    )
    // The container's player URL is used when set; directUrl is used only when it is null.
    playableItemInfoEntity.playerArtworkUrl = containerPlayerUrl ?: directUrl
    return playableItemInfoEntity
}

fun PlayableItemInfoEntity.asQueueItem(position: Int): QueueItemEntity {
    // Same key and artwork as the downloaded row, but the last argument is resumeAt instead of the
    // artist ids.
    val queueItemEntity = QueueItemEntity(originalUUID(), itemId, itemType, position, resumeAt)
    queueItemEntity.playerArtworkUrl = playerArtworkUrl
    return queueItemEntity
}
