/*
 * Models which dialog the playlist details screen shows as a sealed interface, so a `when` over
 * this type can cover every case. Each case carries only the data its dialog needs.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.model

import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction

sealed interface PlaylistDetailsDialog {

    /**
     * The flags are passed in alongside the playlist rather than read from it, and isLockedForUser
     * is false when the caller omits it.
     */
    data class PlaylistActions(
        val playlist: UserPlaylistInfo,
        val isDownloaded: Boolean,
        val isMyPlaylist: Boolean,
        val hasShareLink: Boolean,
        val isLockedForUser: Boolean = false
    ) : PlaylistDetailsDialog

    data object DuplicateTrackWarning : PlaylistDetailsDialog

    /**
     * Keeps the AdditionalAction that raised this warning.
     */
    data class EmptyPlaylistWarning(
        val action: AdditionalAction
    ) : PlaylistDetailsDialog

    data class DeleteOwnPlaylist(
        val playlist: UserPlaylistInfo
    ) : PlaylistDetailsDialog

    data class UnsharePlaylist(
        val playlist: UserPlaylistInfo
    ) : PlaylistDetailsDialog

    data class DeleteSharedPlaylist(
        val playlist: UserPlaylistInfo
    ) : PlaylistDetailsDialog

    data object None : PlaylistDetailsDialog
}
