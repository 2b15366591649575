package com.peltara.dwell.data.databases.models.v3.playlist

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity

data class PlaylistWithTracks(
    var playlist: PlaylistEntity,

    var tracks: List<AudioTrackEntity>
) {
    /**
     * Returns [playlist] with its [PlaylistEntity.audioTracks] set to [tracks].
     * The same playlist instance is modified and returned.
     */
    fun asPlaylist(): PlaylistEntity {
        // Mutates the shared playlist, so every holder of that instance sees the new tracks.
        return playlist.also {
            it.audioTracks = tracks
        }
    }
}
