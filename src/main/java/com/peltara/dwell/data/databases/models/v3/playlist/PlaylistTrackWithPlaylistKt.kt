/*
 * Wraps one playlist track as a single-track player container whose artwork points back to the
 * playlist it belongs to.
 */
@file:JvmName("PlaylistTrackWithPlaylistKt")

package com.peltara.dwell.data.databases.models.v3.playlist

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType

fun PlaylistTrackWithPlaylist.asAudioTracksContainer(): AudioTracksContainer? {
    // Returns null when the joined row has no track.
    val track = track ?: return null
    // Here a null sample-plan flag counts as unavailable; the title is the track's scripture
    // references and the subtitle is the playlist name.
    val audioTracksContainer = AudioTracksContainer(
        playlistTrack.id,
        SourceType.PlaylistAudioTrack.value,
        listOf(track),
        track.availableForSamplePlanUsers ?: false,
        playlist.primaryColor ?: "",
        track.scriptureReferences ?: "",
        playlist.name,
        "Playlist Track",
        "Playlist Track")
    audioTracksContainer.isFromContainer = true
    audioTracksContainer.parentArtworkItemId = playlist.playListId
    audioTracksContainer.parentArtworkItemType = SourceType.Playlist.value
    return audioTracksContainer
}
