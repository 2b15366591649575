/*
 * Turns each emitted playlist-and-download-flag pair into UI state by converting the playlist to
 * its UI model, storing it, then opening the additional-actions dialog for it. The lock flag comes
 * from the subscription check at each emission, not when the collector is built.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.user_playlists

import androidx.compose.runtime.MutableState

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.model.PlaylistDialog
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.model.PlaylistItemUiModel
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.MyPlayListData

import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emitted pair holds a playlist and whether it is downloaded; both states are
 * written on every emission.
 */
class PlaylistDialogCollector(
    private val processedPlaylist: MutableState<PlaylistItemUiModel.Playlist?>,
    private val currentDialog: MutableState<PlaylistDialog>,
) : FlowCollector<Pair<MyPlayListData.Playlist, Boolean>> {

    override suspend fun emit(value: Pair<MyPlayListData.Playlist, Boolean>) {
        val playlist = value.first
        val isDownloaded = value.second
        val uiPlaylist = PlaylistItemUiModel.Playlist.fromUserPlaylistInfo(playlist.playlistInfo)
        // The same UI model instance goes into both states, so processedPlaylist and the dialog
        // refer to one object.
        processedPlaylist.value = uiPlaylist
        currentDialog.value = PlaylistDialog.AdditionalActions(
            playlist = uiPlaylist,
            isDownloaded = isDownloaded,
            isLockedForUser = !UserState.hasSubscription(),
        )
    }
}
