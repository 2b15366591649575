/*
 * A confirm/cancel dialog whose texts and both callbacks come from the caller; it holds no state
 * of its own. A back press or outside tap calls onDismiss, the same as the dismiss button. Neither
 * button removes the dialog by itself, so the caller must stop composing it from both callbacks.
 */
package com.peltara.dwell.screens.settings.compose.reminders

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun ReminderConfirmationDialog(
    title: String,
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(confirmText, color = DwellColor.dwellNewPink.toColor()) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ComposableSingletonsReminderConfirmationDialog.cancelButtonContent)
        },
        title = { Text(title, color = DwellColor.label.toColor()) },
        text = { Text(message, color = DwellColor.secondaryLabel.toColor()) },
        containerColor = DwellColor.sheetBackground.toColor()
    )
}
