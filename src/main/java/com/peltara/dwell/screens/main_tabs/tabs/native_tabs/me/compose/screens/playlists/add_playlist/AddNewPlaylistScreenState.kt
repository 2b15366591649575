/*
 * Models the add or edit playlist screen as one of three states: loading, loaded content, or an
 * error with a message. Content carries the playlist's id, title, artwork, track rows and display
 * flags, and derives its track count and emptiness from the track list.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist

import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork

sealed interface AddNewPlaylistScreenState {
    data object Loading : AddNewPlaylistScreenState
    data class Content(
        val mode: Mode,
        val playlistId: Long,
        val playlistTitle: String,
        val artwork: PlayListArtwork,
        val tracks: List<PlaylistTrackUiModel>,
        val showPlayShuffleButtons: Boolean,
        val showAddTrackCell: Boolean,
        val isEditableMode: Boolean,
    ) : AddNewPlaylistScreenState {
        val trackCount: Int get() = tracks.size

        val isEmpty: Boolean get() = tracks.isEmpty()
    }
    data class Error(val message: String) : AddNewPlaylistScreenState
}
