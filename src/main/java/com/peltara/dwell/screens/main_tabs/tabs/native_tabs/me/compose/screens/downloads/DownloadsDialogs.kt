/*
 * Confirmation dialogs for the downloads screen. DownloadsDialogHandler turns a
 * DownloadsDialogType into one of two dialogs, and each fills the private DangerConfirmationDialog
 * with its own title, message and confirm label. Confirming runs the action carried by the state
 * and then the shared dismiss callback. Cancel, back press and taps outside the dialog run only
 * the dismiss callback. Colours come from DwellColor, and all text uses heeboFamily.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Shows the dialog the type names; None shows nothing.
 */
@Composable
fun DownloadsDialogHandler(state: DownloadsDialogType, onDismiss: () -> Unit) {
    // Each branch takes onConfirm from the state itself, so the action travels with the dialog
    // type, while onDismiss is shared. A dialog stays on screen for as long as the caller keeps
    // passing that state.
    when (state) {
        is DownloadsDialogType.None -> Unit
        is DownloadsDialogType.RemoveAll -> RemoveAllDownloadsDialog(state.onConfirm, onDismiss)
        is DownloadsDialogType.RefreshAll -> RefreshDownloadsDialog(state.onConfirm, onDismiss)
    }
}

/**
 * Refresh-all prompt. Its confirm button uses the generic continue string.
 */
@Composable
fun RefreshDownloadsDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    DangerConfirmationDialog(
        stringResource(R.string.downloads_refresh_all_title),
        stringResource(R.string.downloads_refresh_all_msg),
        stringResource(R.string.action_continue),
        onConfirm, onDismiss
    )
}

/**
 * Remove-all prompt. Its confirm label reuses the queue screen's remove-all action string.
 */
@Composable
fun RemoveAllDownloadsDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    DangerConfirmationDialog(
        stringResource(R.string.downloads_remove_all_title),
        stringResource(R.string.downloads_remove_all_msg),
        stringResource(R.string.queue_remove_all_action_title),
        onConfirm, onDismiss
    )
}

@Composable
private fun DangerConfirmationDialog(
    title: String,
    message: String,
    confirmButtonText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // The confirm click calls onConfirm before onDismiss, so the action starts before the dialog
    // is asked to close; if onConfirm throws, onDismiss is not reached. onDismissRequest never
    // runs onConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onConfirm(); onDismiss() },
                colors = ButtonDefaults.textButtonColors(contentColor = DwellColor.warningColor.toColor())
            ) {
                // Medium weight and the warning colour set above make the confirm label stand
                // apart from cancel, which has neither.
                Text(confirmButtonText, fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = heeboFamily())
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                colors = ButtonDefaults.textButtonColors(contentColor = DwellColor.secondaryLabel.toColor())
            ) {
                Text(stringResource(R.string.action_cancel), fontSize = 14.sp, fontFamily = heeboFamily())
            }
        },
        title = { Text(title, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = heeboFamily()) },
        text = { Text(message, fontSize = 14.sp, fontFamily = heeboFamily()) },
        containerColor = DwellColor.groupedCellBackground.toColor(),
        titleContentColor = DwellColor.label.toColor(),
        textContentColor = DwellColor.secondaryLabel.toColor()
    )
}
