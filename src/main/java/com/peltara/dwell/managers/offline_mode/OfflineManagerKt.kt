@file:JvmName("OfflineManagerKt")

package com.peltara.dwell.managers.offline_mode

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.domain.ContainerToPlay

/**
 * artistId must match an entry of the container's offline artists exactly.
 */
fun AudioTracksContainer.hasOfflineVA(artistId: String): Boolean = offlineArtists.contains(artistId)

@JvmName("hasOfflineVAFor")
fun hasOfflineVA(container: AudioTracksContainer, artistId: String): Boolean = container.hasOfflineVA(artistId)

/**
 * A null offline-artists list counts as not available offline.
 */
fun ContainerToPlay.hasOfflineVA(artistId: String): Boolean = offlineArtists?.contains(artistId) ?: false

/**
 * True if at least one track has a non-null, non-blank playback URL. An empty track list gives
 * false.
 */
fun hasValidPlaybackUrl(container: AudioTracksContainer): Boolean =
    container.audioTracks.any { !it.playbackUrl.isNullOrBlank() }
