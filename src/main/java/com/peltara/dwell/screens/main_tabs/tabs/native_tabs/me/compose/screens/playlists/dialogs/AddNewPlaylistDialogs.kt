/*
 * Shows the confirmation dialogs and the per-track action dialog for the add-playlist screen,
 * choosing one from the current AddPlaylistDialog value. AddNewPlaylistDialogs is the entry point.
 * It wraps each dialog's buttons so that the caller's specific callback runs first and onDismiss
 * runs after it, which lets the caller act on the track or change before clearing the dialog
 * state. The three confirmation dialogs share one AlertDialog layout, the heeboFamily font and the
 * DwellColor palette, and differ only in their message text. TrackActionsBottomSheet hosts a
 * rounded surface with the track title and a single remove action.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.AddPlaylistDialog
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.PlaylistTrackUiModel
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * The composable is stateless: which dialog appears depends only on the dialog argument, so the
 * caller must hold that value and reset it through onDismiss. For example, a
 * DeleteTrackConfirmation for track T leads to onDeleteTrack(T) followed by onDismiss() when the
 * user taps Yes.
 */
@Composable
fun AddNewPlaylistDialogs(
    dialog: AddPlaylistDialog,
    onDismiss: () -> Unit,
    onConfirmDuplicate: () -> Unit,
    onCancelDuplicate: () -> Unit,
    onConfirmDiscard: () -> Unit,
    onDeleteTrack: (PlaylistTrackUiModel) -> Unit,
    onTrackActionSelected: (PlaylistTrackUiModel, TrackAction) -> Unit
) {
    when (dialog) {
        // Nothing is composed for None, so setting the state back to None is what removes any
        // visible dialog.
        AddPlaylistDialog.None -> {}

        // Cancelling here calls onCancelDuplicate as well as onDismiss. DuplicateTrackDialog
        // passes its onCancel to onDismissRequest, so a back press or an outside tap also reaches
        // onCancelDuplicate.
        AddPlaylistDialog.DuplicateTrackWarning -> {
            DuplicateTrackDialog(
                onConfirm = {
                    onConfirmDuplicate()
                    onDismiss()
                },
                onCancel = {
                    onCancelDuplicate()
                    onDismiss()
                }
            )
        }

        // Cancelling a discard only dismisses; no discard callback runs, and an outside tap
        // behaves the same way.
        AddPlaylistDialog.DiscardChangesConfirmation -> {
            DiscardChangesDialog(
                onConfirm = {
                    onConfirmDiscard()
                    onDismiss()
                },
                onCancel = onDismiss
            )
        }

        is AddPlaylistDialog.DeleteTrackConfirmation -> {
            // dialog is smart-cast to DeleteTrackConfirmation here. The lambda reads dialog.track
            // from the value passed in this composition, so the track that is deleted is the one
            // shown in the message.
            DeleteTrackDialog(
                track = dialog.track,
                onConfirm = {
                    onDeleteTrack(dialog.track)
                    onDismiss()
                },
                onCancel = onDismiss
            )
        }

        is AddPlaylistDialog.TrackAdditionalActions -> {
            // A chosen action is forwarded together with the track, and then the dialog is
            // dismissed. Closing the dialog without choosing an action calls only onDismiss.
            TrackActionsBottomSheet(
                track = dialog.track,
                onActionSelected = { action ->
                    onTrackActionSelected(dialog.track, action)
                    onDismiss()
                },
                onDismiss = onDismiss
            )
        }
    }
}

/**
 * onCancel serves as both the No button and onDismissRequest, so a back press or a tap outside
 * counts as answering No.
 */
@Composable
fun DuplicateTrackDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // Container, title and message colours all come from this palette through toColor, so the
    // three confirmation dialogs look the same.
    val colors = DwellColor

    AlertDialog(
        onDismissRequest = onCancel,
        title = {
            Text(
                text = stringResource(R.string.please_confirm),
                fontFamily = heeboFamily()
            )
        },
        text = {
            Text(
                text = stringResource(R.string.playlist_snackbar_track_already_added),
                fontFamily = heeboFamily()
            )
        },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(
                    text = stringResource(R.string.text_yes),
                    fontFamily = heeboFamily()
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) {
                Text(
                    text = stringResource(R.string.text_no),
                    fontFamily = heeboFamily()
                )
            }
        },
        containerColor = colors.groupedCellBackground.toColor(),
        titleContentColor = colors.label.toColor(),
        textContentColor = colors.secondaryLabel.toColor()
    )
}

/**
 * The layout and buttons match DuplicateTrackDialog; only the message resource differs. Dismissing
 * the dialog by tapping outside is again the same as tapping No.
 */
@Composable
fun DiscardChangesDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    val colors = DwellColor

    AlertDialog(
        onDismissRequest = onCancel,
        title = {
            Text(
                text = stringResource(R.string.please_confirm),
                fontFamily = heeboFamily()
            )
        },
        text = {
            Text(
                text = stringResource(R.string.ex_sure_cancel_changes),
                fontFamily = heeboFamily()
            )
        },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(
                    text = stringResource(R.string.text_yes),
                    fontFamily = heeboFamily()
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) {
                Text(
                    text = stringResource(R.string.text_no),
                    fontFamily = heeboFamily()
                )
            }
        },
        containerColor = colors.groupedCellBackground.toColor(),
        titleContentColor = colors.label.toColor(),
        textContentColor = colors.secondaryLabel.toColor()
    )
}

/**
 * The callbacks do nothing, so the buttons in this preview have no effect; it only renders the
 * layout.
 */
@Preview
@Composable
private fun DuplicateTrackDialogPreview() {
    DuplicateTrackDialog(
        onConfirm = {},
        onCancel = {}
    )
}

/**
 * Like the other preview, this only shows the static layout; tapping Yes or No changes nothing.
 */
@Preview
@Composable
private fun DiscardChangesDialogPreview() {
    DiscardChangesDialog(
        onConfirm = {},
        onCancel = {}
    )
}

/**
 * The message resource is formatted with track.title as its argument, so the prompt names the
 * track that onConfirm will remove.
 */
@Composable
fun DeleteTrackDialog(
    track: PlaylistTrackUiModel,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    val colors = DwellColor

    AlertDialog(
        onDismissRequest = onCancel,
        title = {
            Text(
                text = stringResource(R.string.please_confirm),
                fontFamily = heeboFamily()
            )
        },
        text = {
            Text(
                text = stringResource(R.string.remove_track_from_playlist_confirmation, track.title),
                fontFamily = heeboFamily()
            )
        },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(
                    text = stringResource(R.string.text_yes),
                    fontFamily = heeboFamily()
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) {
                Text(
                    text = stringResource(R.string.text_no),
                    fontFamily = heeboFamily()
                )
            }
        },
        containerColor = colors.groupedCellBackground.toColor(),
        titleContentColor = colors.label.toColor(),
        textContentColor = colors.secondaryLabel.toColor()
    )
}

/**
 * The content is placed in a Compose Dialog window rather than a sheet component. Tapping its
 * single action row reports REMOVE_FROM_PLAYLIST through onActionSelected, and the dismissal that
 * follows is left to the caller.
 */
@Composable
fun TrackActionsBottomSheet(
    track: PlaylistTrackUiModel,
    onActionSelected: (TrackAction) -> Unit,
    onDismiss: () -> Unit
) {
    // A back press or a tap outside calls onDismiss without selecting an action.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = DwellColor.groupedCellBackground.toColor()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title all the width left in the row, so a long title
                    // wraps inside the row instead of pushing past it.
                    Text(
                        text = track.title,
                        modifier = Modifier
                            .weight(1f),
                        fontFamily = heeboFamily(),
                        color = DwellColor.label.toColor(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                // The vertical padding adds space above and below the separator in addition to the
                // title row's own padding.
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 8.dp),
                    thickness = 0.5.dp,
                    color = DwellColor.tableViewSeparator.toColor(),
                )
                // clickable comes before padding in the modifier chain, so the touch area and
                // ripple cover the whole padded row and not just the icon and label.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onActionSelected(TrackAction.REMOVE_FROM_PLAYLIST) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // contentDescription is null because the Text next to it already gives the
                    // action's label. The tint matches the label colour so the row reads as one
                    // destructive action.
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color(0xFFE53935)
                    )
                    // This fixed 12.dp gap keeps the icon and the label apart.
                    Spacer(Modifier.width(12.dp))
                    Text(
                        text = stringResource(R.string.remove_from_playlist),
                        fontFamily = heeboFamily(),
                        fontSize = 16.sp,
                        color = Color(0xFFE53935)
                    )
                }
            }
        }
    }
}
