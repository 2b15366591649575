/*
 * Confirmation dialog for deleting one reminder, with fixed texts. The title and the confirm
 * button share the delete_reminder string; the confirm label is pink and cancel uses the tint
 * colour. It keeps no state. The cancel button, a back press and an outside tap all call
 * onDismiss, and the caller must remove the dialog after either callback because neither button
 * hides it.
 */
package com.peltara.dwell.screens.settings.compose.reminders.settings

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Asks before deleting a reminder; onConfirm deletes, onDismiss closes without deleting.
 */
@Composable
fun ReminderDeleteDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(stringResource(R.string.delete_reminder), color = DwellColor.dwellNewPink.toColor())
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.action_cancel), color = DwellColor.tint.toColor())
            }
        },
        title = { Text(stringResource(R.string.delete_reminder), color = DwellColor.label.toColor()) },
        text = { Text(stringResource(R.string.delete_reminder_msg), color = DwellColor.secondaryLabel.toColor()) },
        containerColor = DwellColor.sheetBackground.toColor()
    )
}
