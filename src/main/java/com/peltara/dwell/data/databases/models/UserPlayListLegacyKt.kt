/*
 * Turns a legacy user playlist into the shapes the player uses: a container that carries its title
 * and subtitle but no tracks, or a queue entry keyed by the playlist id.
 */
@file:JvmName("UserPlayListLegacyKt")

package com.peltara.dwell.data.databases.models

import com.peltara.dwell.data.databases.models.v3.QueueItemEntity
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType

fun UserPlayListLegacy.asAudioTracksContainer(): AudioTracksContainer {
    val container = AudioTracksContainer(-1L, SourceType.UserPlaylist.value, emptyList(), isAvailableToFreeUsers, "", title, subTitle(), "Playlist", "Playlist")
    container.isFromContainer = true
    return container
}

fun UserPlayListLegacy.asQueueItem(position: Int): QueueItemEntity {
    return QueueItemEntity(playListId, -1L, SourceType.UserPlaylist.value, position, ContainerPosition.firtsPosition())
}
