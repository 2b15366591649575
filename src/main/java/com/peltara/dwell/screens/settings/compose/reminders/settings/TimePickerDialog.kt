/*
 * The caller creates and owns the picker state, and this dialog never resets it. After Cancel the
 * state still holds whatever the user dialled, and reopening with the same state shows that time
 * again. Done and Cancel only call back, and there is no title; the caller must hide the dialog
 * itself.
 */
package com.peltara.dwell.screens.settings.compose.reminders.settings

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Time picker in a dialog; the picked time stays in state, and onConfirm reads it from there.
 */
@Composable
fun TimePickerDialog(state: TimePickerState, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.action_cancel), color = DwellColor.tint.toColor())
            }
        },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(stringResource(R.string.action_done), color = DwellColor.tint.toColor())
            }
        },
        text = { TimePicker(state = state) },
        containerColor = DwellColor.sheetBackground.toColor()
    )
}
