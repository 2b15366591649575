/*
 * Extension functions that turn a UserPlayList into a queue entry and into a track container for
 * the media player.
 */
@file:JvmName("UserPlayListKt")

package com.peltara.dwell.data.databases.models

import com.peltara.dwell.data.databases.models.v3.QueueItemEntity
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType

fun UserPlayList.asQueueItem(position: Int): QueueItemEntity {
    return QueueItemEntity(this.playListId, -1, SourceType.UserPlaylist.value, position, ContainerPosition.firtsPosition())
}

/**
 * Reads subTitle() and isAvailableToFreeUsers, so playableItems must be set first; otherwise the
 * container shows zero tracks and counts as available. audioTracks stays empty.
 */
fun UserPlayList.asAudioTracksContainer(): AudioTracksContainer {
    return AudioTracksContainer(
        id = -1,
        itemType = SourceType.UserPlaylist.value,
        audioTracks = emptyList(),
        isAvailableForSamplePlanUsers = this.isAvailableToFreeUsers,
        artworkPrimaryColor = "",
        title = this.title,
        subTitle = this.subTitle(),
        subSubTitle = "Playlist",
        friendlyType = "Playlist"
    ).apply {
        this.isFromContainer = true
    }
}
