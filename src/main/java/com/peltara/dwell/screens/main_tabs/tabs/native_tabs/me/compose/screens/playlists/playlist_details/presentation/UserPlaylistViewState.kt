/*
 * Models the three states of a user playlist screen: loading, success carrying header data and
 * playlist info, and error carrying a message. getBackground returns the header background only
 * for Success and null for the other two states.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation

import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.cells.PlaylistHeaderDataModel

sealed class UserPlaylistViewState {
    object Loading : UserPlaylistViewState()

    class Success(
        val headerDataModel: PlaylistHeaderDataModel,
        val playlistInfo: UserPlaylistInfo,
    ) : UserPlaylistViewState()

    /**
     * msg is a var, so it can be changed after the state is created.
     */
    class Error(var msg: String) : UserPlaylistViewState()

    fun getBackground(): ShowCaseBackground? {
        return if (this is Success) {
            this.headerDataModel.background
        } else null
    }
}
