/*
 * Groups one playlist-track link with its playlist and its track, which may be null.
 */
package com.peltara.dwell.data.databases.models.v3.playlist

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity

data class PlaylistTrackWithPlaylist(
    var playlistTrack: PlayListTrackEntity,

    var track: AudioTrackEntity?,

    var playlist: PlaylistEntity
)
