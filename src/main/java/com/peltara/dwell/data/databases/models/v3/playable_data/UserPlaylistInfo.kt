/*
 * Extension functions turn track containers and legacy playlists into the records the app stores
 * and displays. A legacy playlist becomes a UserPlaylistInfoEntity whose artwork list is built
 * through asArtworkData, which relies on playerArtworkUrl. That entity can then become a queue row
 * or a download row keyed by its uuid.
 */
package com.peltara.dwell.data.databases.models.v3.playable_data

import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.UserPlayListLegacy
import com.peltara.dwell.data.databases.models.v3.DownloadedItemEntity
import com.peltara.dwell.data.databases.models.v3.QueueItemEntity
import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.managers.media_player.protocols.Artworkable
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.artworkInfo

/**
 * Prefers the current track's URL, and falls back to the first track's when there is no current
 * track or its URL is null.
 */
fun AudioTracksContainer.musicUrl(): String? {
    return currentTrack?.takeIf { it.musicUrl != null }?.musicUrl
        ?: audioTracks.firstOrNull()?.musicUrl
}

fun UserPlayListLegacy.asUserPlaylistInfo(): UserPlaylistInfoEntity {
    return UserPlaylistInfoEntity(
        playListId,
        title,
        subTitle(),
        duration(),
        availableToSimplePlanUsers(),
        playableItems.artworkInfo().map { it.asArtworkData() },
        updatedAt,
        createdAt,
    )
}

// Audiobook sections and user playlists show the current track's artwork, everything else the first track's.
fun AudioTracksContainer.playerArtworkUrl() =
    if (currentTrack?.trackType == TrackType.AUDIO_BOOK_SECTION.value ||
        sourceObjectType() == SourceType.UserPlaylist.value) {
        // There is no fallback in this branch: a null current track yields null even when
        // audioTracks is not empty.
        currentTrack?.playerArtworkUrl
    } else {
        audioTracks.firstOrNull()?.playerArtworkUrl
    }

/**
 * Only AudioTracksContainer implementers get a URL, resolved by playerArtworkUrl; any other
 * Artworkable gets null.
 */
fun Artworkable.asArtworkData() = ArtworkData(
    artworkItemId,
    artworkItemType,
    artworkPrimaryColor,
    (this as? AudioTracksContainer)?.playerArtworkUrl(),
)

/**
 * Same fields as asArtworkData, but the URL is the container's direct URL rather than the player
 * artwork choice.
 */
fun Artworkable.asArtworkDataNotForPlayer() = ArtworkData(
    artworkItemId,
    artworkItemType,
    artworkPrimaryColor,
    (this as? AudioTracksContainer)?.containerDirectUrl,
)

/**
 * The -1L fills the second field, so the playlist is referenced only through its uuid and the
 * user-playlist source type.
 */
fun UserPlaylistInfoEntity.asQueueItem(position: Int) =
    QueueItemEntity(
        uuid,
        -1L,
        SourceType.UserPlaylist.value,
        position,
        ContainerPosition.firtsPosition()
    )

/**
 * A null offlineVAIds becomes an empty list, so the download row never carries null.
 */
fun UserPlaylistInfoEntity.asDownloadedItem(position: Int) = DownloadedItemEntity(
    uuid,
    -1L,
    SourceType.UserPlaylist.value,
    position,
    offlineVAIds.orEmpty()
)
