@file:JvmName("UserPlayListKt")

package com.peltara.dwell.data.databases.models

import com.peltara.dwell.data.databases.models.v3.QueueItemEntity
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType

/**
 * The numeric id is -1 because playlists are keyed by the String playListId; playback starts from
 * the first position.
 */
fun UserPlayList.asQueueItem(position: Int): QueueItemEntity {
    return QueueItemEntity(this.playListId, -1, SourceType.UserPlaylist.value, position, ContainerPosition.firtsPosition())
}

/**
 * The track list is empty and the image is blank here; availability and subtitle come from
 * playableItems at call time.
 */
fun UserPlayList.asAudioTracksContainer(): AudioTracksContainer {
    return AudioTracksContainer(
        -1,
        SourceType.UserPlaylist.value,
        emptyList(),
        this.isAvailableToFreeUsers,
        image = "",
        collectionLabel = this.title,
        collectionSubtitle = this.subTitle(),
        section = "Playlist",
        sourceName = "Playlist"
    ).apply {
        this.fromContainer = true
    }
}
