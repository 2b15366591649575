/*
 * Wraps a stored playlist as a player container over its tracks, flagged as coming from a
 * container.
 */
@file:JvmName("PlaylistEntityKt")

package com.peltara.dwell.data.databases.models.v3.playlist

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType

fun PlaylistEntity.asAudioTracksContainer(): AudioTracksContainer {
    // A null flag counts as available and a null color becomes an empty string; 8 tracks give the
    // subtitle "8 Tracks".
    val audioTracksContainer = AudioTracksContainer(
        playListId,
        SourceType.Playlist.value,
        audioTracks,
        availableForSamplePlanUsers ?: true,
        primaryColor ?: "",
        name,
        "${audioTracks.size} Tracks",
        "Playlist",
        "Playlist")
    audioTracksContainer.isFromContainer = true
    return audioTracksContainer
}
