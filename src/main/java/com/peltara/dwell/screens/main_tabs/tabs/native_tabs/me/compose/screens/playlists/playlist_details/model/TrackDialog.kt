/*
 * Per-track dialog state: either an action sheet for one playlist item, with canDelete given by
 * the caller, or None.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.model

import com.peltara.dwell.models.v4.user_playlist.UserPlaylistItem

sealed interface TrackDialog {

    data class TrackActions(
        val track: UserPlaylistItem,
        val canDelete: Boolean
    ) : TrackDialog

    data object None : TrackDialog
}
