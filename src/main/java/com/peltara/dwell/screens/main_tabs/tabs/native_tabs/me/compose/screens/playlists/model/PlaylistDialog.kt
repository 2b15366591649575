/*
 * Closed set of playlist dialog states: None stands for no dialog, and each data case carries the
 * playlist or action the dialog acts on.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.model

import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction

/**
 * Диалоги плейлистов
 */
sealed interface PlaylistDialog {
    data object None : PlaylistDialog

    data object DuplicateTrackWarning : PlaylistDialog

    data class EmptyPlaylistWarning(val action: AdditionalAction) : PlaylistDialog

    data class DeleteOwnPlaylist(val playlist: PlaylistItemUiModel.Playlist) : PlaylistDialog

    data class DeleteSharedPlaylist(val playlist: PlaylistItemUiModel.Playlist) : PlaylistDialog

    /**
     * isLockedForUser defaults to false, so callers that omit it get the unlocked state.
     */
    data class AdditionalActions(
        val playlist: PlaylistItemUiModel.Playlist,
        val isDownloaded: Boolean,
        val isLockedForUser: Boolean = false
    ) : PlaylistDialog
}
