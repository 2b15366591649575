/*
 * Lists the dialogs this playlist screen can show, with None for no dialog; the two track dialogs
 * carry the row they act on.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist

sealed interface AddPlaylistDialog {
    data object None : AddPlaylistDialog
    data object DiscardChangesConfirmation : AddPlaylistDialog
    data object DuplicateTrackWarning : AddPlaylistDialog
    data class TrackAdditionalActions(val track: PlaylistTrackUiModel) : AddPlaylistDialog
    data class DeleteTrackConfirmation(val track: PlaylistTrackUiModel) : AddPlaylistDialog
}
