/*
 * Renders the modal layers of the playlists screen. The public PlaylistDialogs reads a
 * PlaylistDialog value and composes at most one private dialog or bottom sheet for it. These
 * private composables keep no state of their own, and every button tap and dismissal goes back out
 * through callbacks. A layer therefore stays on screen until the caller replaces the dialog value,
 * for example with None. PlaylistDialogs binds callbacks that need a playlist to the current one,
 * so the private dialogs get plain no-argument lambdas.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.model.PlaylistDialog
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.model.PlaylistItemUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.user_playlists.PlaylistArtworkView
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

import androidx.compose.ui.res.stringResource

/**
 * Shows a full-height sheet with a header for the playlist and then one row per action. The row
 * list depends on three flags: ownership, download state and lock. Picking a row only reports the
 * action through onActionSelected and does not close the sheet. The caller closes it by changing
 * the dialog value.
 */
@Composable
private fun AdditionalActionsBottomSheet(
    playlist: PlaylistItemUiModel.Playlist,
    isDownloaded: Boolean,
    isLockedForUser: Boolean = false,
    onDismiss: () -> Unit,
    onActionSelected: (AdditionalAction) -> Unit,
) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height and has no half-open
    // resting state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Rows come out in insertion order. For example, an owned playlist that is not downloaded
    // gives eight rows: LISTEN, READ, EDIT_PLAYLIST, ADD_TO_QUEUE, ADD_TO_DOWNLOADS, SHARE,
    // SHOW_CONTAINER, DELETE_PLAYLIST. A playlist the user does not own gives seven rows, because
    // EDIT_PLAYLIST is left out.
    val actions = buildList {
        add(AdditionalAction.LISTEN)
        add(AdditionalAction.READ)
        // Only the owner edits a playlist (its name and the order of its tracks), as in the
        // details screen's actions.
        if (playlist.isMyPlaylist) add(AdditionalAction.EDIT_PLAYLIST)
        add(AdditionalAction.ADD_TO_QUEUE)
        // Exactly one download action is shown, chosen by isDownloaded.
        add(
            when (isDownloaded) {
                false -> AdditionalAction.ADD_TO_DOWNLOADS
                true -> AdditionalAction.REMOVE_FROM_DOWNLOADS
            }
        )
        add(AdditionalAction.SHARE)
        add(AdditionalAction.SHOW_CONTAINER)
        add(AdditionalAction.DELETE_PLAYLIST)
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = DwellColor.sheetBackground.toColor()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PlaylistActionHeader(
                playlist = playlist,
                onCloseClick = onDismiss
            )

            HorizontalDivider(
                thickness = 1.dp,
                color = Color.White.copy(alpha = 0.1f)
            )

            Spacer(modifier = Modifier.height(2.dp))

            // Every row except the final one gets a separator. If the user is locked, the first
            // rows are marked locked and only the last three stay enabled. With the eight-row
            // example, five rows are locked and three are not.
            actions.forEachIndexed { idx, action ->
                val isLast = idx == actions.lastIndex
                // Locked users keep access only to share, show container and delete
                val isActionDisabled = isLockedForUser && action !in listOf(
                    AdditionalAction.SHARE,
                    AdditionalAction.SHOW_CONTAINER,
                    AdditionalAction.DELETE_PLAYLIST
                )
                // The click lambda is remembered per action and callback. Each row then gets the
                // same lambda instance across recompositions until onActionSelected or the action
                // changes.
                ActionItemCell(
                    action = action,
                    showSeparator = !isLast,
                    isLocked = isActionDisabled,
                    onClick = remember(onActionSelected, action) { { onActionSelected(action) } },
                )
            }
        }
    }
}

/**
 * Confirmation dialog for a playlist the user owns. It offers two outcomes plus cancel, and each
 * one is only forwarded to the caller's callbacks.
 */
@Composable
private fun DeleteOwnPlaylistDialog(
    playlist: PlaylistItemUiModel.Playlist,
    onDismiss: () -> Unit,
    onRemoveFromLibrary: () -> Unit,
    onDeleteEverywhere: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Column {
                // This removes the playlist only from the user's own library. Its tint colour
                // separates it from the delete button below, which uses the warning colour.
                TextButton(onClick = onRemoveFromLibrary) {
                    Text(
                        stringResource(id = R.string.only_from_personal),
                        color = DwellColor.tint.toColor(),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = heeboFamily()
                    )
                }
                // The destructive choice is stacked under the milder one in the same confirm slot,
                // and it uses the warning colour.
                TextButton(onClick = onDeleteEverywhere) {
                    Text(
                        stringResource(id = R.string.delete_everywhere),
                        color = DwellColor.warningColor.toColor(),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = heeboFamily()
                    )
                }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    stringResource(id = R.string.cancel),
                    color = DwellColor.tint.toColor(),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = heeboFamily()
                )
            }
        },
        title = {
            Text(
                text = stringResource(id = R.string.are_you_sure),
                color = DwellColor.label.toColor(),
                fontWeight = FontWeight.SemiBold,
                fontFamily = heeboFamily()
            )
        },
        text = {
            Text(
                text = stringResource(id = R.string.delete_playlist_confirmation_msg),
                color = DwellColor.secondaryLabel.toColor(),
                fontFamily = heeboFamily()
            )
        },
        containerColor = DwellColor.secondaryBackground.toColor()
    )
}

/**
 * Confirmation for a playlist shared with the user. Unlike the owned case, it has no title and
 * only one outcome, removal from the user's library.
 */
@Composable
private fun DeleteSharedPlaylistDialog(
    playlist: PlaylistItemUiModel.Playlist,
    onDismiss: () -> Unit,
    onRemoveFromLibrary: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onRemoveFromLibrary) {
                Text(
                    stringResource(id = R.string.only_from_personal),
                    color = DwellColor.tint.toColor(),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = heeboFamily()
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    stringResource(id = R.string.cancel),
                    color = DwellColor.tint.toColor(),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = heeboFamily()
                )
            }
        },
        text = {
            Text(
                text = stringResource(id = R.string.delete_shared_playlist_confirmation_msg),
                color = DwellColor.secondaryLabel.toColor(),
                fontFamily = heeboFamily()
            )
        },
        containerColor = DwellColor.secondaryBackground.toColor()
    )
}

/**
 * Asks whether to go ahead although the track is already in the playlist. The dialog does not
 * itself add or skip anything.
 */
@Composable
private fun DuplicateTrackWarningDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // Tapping outside or pressing back calls onCancel, the same as the cancel button, so only the
    // OK button confirms.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(
                    stringResource(id = R.string.ok),
                    color = DwellColor.tint.toColor(),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = heeboFamily()
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) {
                Text(
                    stringResource(id = R.string.cancel),
                    color = DwellColor.label.toColor(),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = heeboFamily()
                )
            }
        },
        title = {
            Text(
                text = stringResource(id = R.string.track_already_in_playlist),
                color = DwellColor.label.toColor(),
                fontWeight = FontWeight.SemiBold,
                fontFamily = heeboFamily()
            )
        },
        text = {
            Text(
                text = stringResource(id = R.string.track_already_in_playlist_msg),
                color = DwellColor.secondaryLabel.toColor(),
                fontFamily = heeboFamily()
            )
        },
        containerColor = DwellColor.secondaryBackground.toColor()
    )
}

/**
 * Tells the user that an action cannot run because the playlist is empty. The wording depends on
 * which action was attempted.
 */
@Composable
private fun EmptyPlaylistWarningDialog(
    action: AdditionalAction,
    onDismiss: () -> Unit,
) {
    // Only download and share have their own title and message pair. Any other action, such as
    // LISTEN or ADD_TO_QUEUE, falls back to the generic empty-playlist text.
    val (titleInt, messageInt) = when (action) {
        AdditionalAction.ADD_TO_DOWNLOADS -> Pair(
            R.string.unable_to_download,
            R.string.playlist_is_empty_download_msg
        )

        AdditionalAction.SHARE -> Pair(
            R.string.unable_to_share,
            R.string.playlist_is_empty_share_msg
        )

        else -> Pair(
            R.string.playlist_is_empty,
            R.string.playlist_is_empty_msg
        )
    }
    val title = stringResource(id = titleInt)
    val message = stringResource(id = messageInt)

    // This dialog has no dismiss button. Its single OK button and an outside dismissal both call
    // onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    stringResource(id = R.string.ok),
                    color = DwellColor.tint.toColor(),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = heeboFamily()
                )
            }
        },
        title = {
            Text(
                text = title,
                color = DwellColor.label.toColor(),
                fontWeight = FontWeight.SemiBold,
                fontFamily = heeboFamily()
            )
        },
        text = {
            Text(
                text = message,
                color = DwellColor.secondaryLabel.toColor(),
                fontFamily = heeboFamily()
            )
        },
        containerColor = DwellColor.secondaryBackground.toColor()
    )
}

/**
 * Header row of the actions sheet. It shows the artwork, a title and an optional subtitle, and a
 * close button on the right that calls onCloseClick.
 */
@Composable
private fun PlaylistActionHeader(
    playlist: PlaylistItemUiModel.Playlist,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The height is fixed at 75 dp, so the header keeps the same size whether or not a subtitle is
    // shown.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(75.dp)
            .padding(start = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PlaylistArtworkView(artwork = playlist.artwork, size = 46)

        Spacer(modifier = Modifier.width(16.dp))

        // weight(1f) gives the text column all the width left over. This keeps the close button
        // pinned at the end, while long titles are cut with an ellipsis.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier,
                text = playlist.title,
                color = DwellColor.label.toColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = heeboFamily(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // The subtitle and the 2 dp gap above it are both skipped for an empty subtitle. The
            // title then sits alone in the column.
            if (playlist.subtitle.isNotEmpty()) {
                Spacer(modifier = Modifier.height(height = 2.dp))

                Text(
                    modifier = Modifier,
                    text = playlist.subtitle,
                    color = DwellColor.secondaryLabel.toColor(),
                    fontSize = 13.sp,
                    fontFamily = heeboFamily(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        IconButton(
            onClick = onCloseClick,
            modifier = Modifier.size(50.dp),
        ) {
            // With Color.Unspecified as the tint, the icon keeps the drawable's own colours
            // instead of being recoloured.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_circle_tab_bar),
                contentDescription = stringResource(id = R.string.close),
                tint = Color.Unspecified,
                modifier = Modifier.size(26.dp)
            )
        }

        Spacer(modifier = Modifier.width(11.dp))
    }
}

/**
 * Single entry point that maps a PlaylistDialog value to what is shown on screen. Dismiss
 * callbacks are passed straight through. Hiding a layer works only when the caller changes the
 * dialog argument afterwards.
 */
@Composable
fun PlaylistDialogs(
    dialog: PlaylistDialog,
    onDismiss: () -> Unit,
    onRemoveFromLibrary: (PlaylistItemUiModel.Playlist) -> Unit,
    onDeleteEverywhere: (PlaylistItemUiModel.Playlist) -> Unit,
    onConfirmDuplicate: () -> Unit,
    onCancelDuplicate: () -> Unit,
    onActionSelected: (AdditionalAction) -> Unit,
) {
    // Each branch composes one layer. The None branch composes nothing, which is how every dialog
    // and the sheet are removed.
    when (dialog) {
        is PlaylistDialog.None -> Unit

        is PlaylistDialog.DeleteOwnPlaylist -> {
            // The lambdas are remembered with dialog as a key, so a new dialog value rebuilds them
            // around its own playlist. Without that key, a remembered lambda could keep calling
            // back with a playlist from an earlier dialog.
            DeleteOwnPlaylistDialog(
                playlist = dialog.playlist,
                onDismiss = onDismiss,
                onRemoveFromLibrary = remember(onRemoveFromLibrary, dialog) {
                    { onRemoveFromLibrary(dialog.playlist) }
                },
                onDeleteEverywhere = remember(onDeleteEverywhere, dialog) {
                    { onDeleteEverywhere(dialog.playlist) }
                }
            )
        }

        is PlaylistDialog.DeleteSharedPlaylist -> {
            DeleteSharedPlaylistDialog(
                playlist = dialog.playlist,
                onDismiss = onDismiss,
                onRemoveFromLibrary = remember(onRemoveFromLibrary, dialog) {
                    { onRemoveFromLibrary(dialog.playlist) }
                }
            )
        }

        is PlaylistDialog.DuplicateTrackWarning -> {
            // The duplicate-track callbacks take no playlist, so they are passed through as they
            // are, with no wrapping.
            DuplicateTrackWarningDialog(
                onConfirm = onConfirmDuplicate,
                onCancel = onCancelDuplicate
            )
        }

        is PlaylistDialog.EmptyPlaylistWarning -> {
            // Only the attempted action is passed on, because the warning text depends on the
            // action and not on the playlist.
            EmptyPlaylistWarningDialog(
                action = dialog.action,
                onDismiss = onDismiss
            )
        }

        is PlaylistDialog.AdditionalActions -> {
            // The sheet gets the raw onActionSelected callback, which receives the chosen action.
            // The caller has to know which playlist the action applies to, because the callback
            // does not carry it.
            AdditionalActionsBottomSheet(
                playlist = dialog.playlist,
                isDownloaded = dialog.isDownloaded,
                isLockedForUser = dialog.isLockedForUser,
                onDismiss = onDismiss,
                onActionSelected = onActionSelected,
            )
        }
    }
}
