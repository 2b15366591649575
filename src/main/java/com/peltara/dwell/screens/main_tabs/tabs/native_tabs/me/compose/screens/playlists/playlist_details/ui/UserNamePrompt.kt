/*
 * Draws a name prompt dialog and the slot lambdas it plugs into AlertDialog. The view model drives
 * visibility through showPrompt, and the dialog shows its errorState. The view model also receives
 * Save and Cancel. The typed names live only in this composable until Save hands them over.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation.UserNamePromptViewModel

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Draws nothing and is passed as the dialog's icon slot.
 */
val iconDialog: (@Composable () -> Unit) = {

}

/**
 * The RowScope receiver matches the content parameter type of TextButton, so these lambdas can be
 * passed directly.
 */
val cancelButtonText: (@Composable RowScope.() -> Unit) = {
    Text(
        text = "Cancel",
        color = DwellColor.label.toColor(),
        fontSize = 16.sp
    )
}

val saveButtonText: (@Composable RowScope.() -> Unit) = {
    Text(
        text = "Save",
        color = DwellColor.label.toColor(),
        fontSize = 16.sp
    )
}

/**
 * Asks for a first and last name while the view model holds a playlist in showPrompt; Save sends
 * the name, Cancel or dismissing closes the prompt. A failed save shows the view model's error.
 */
@Composable
fun UserNamePrompt(viewModel: UserNamePromptViewModel) {
    // Returning before the remember calls drops the remembered fields while the prompt is hidden,
    // so every reopening starts with both fields empty.
    if (viewModel.showPrompt.value == null) return
    // Plain remember, not rememberSaveable, so typed text does not survive activity recreation.
    var firstName by remember { mutableStateOf("") }
    var lastName by remember { mutableStateOf("") }
    // Save passes both fields exactly as typed, blank or not. The dialog stays on screen until
    // showPrompt becomes null, which is what lets a failed save show its error here.
    AlertDialog(
        onDismissRequest = { viewModel.close() },
        icon = iconDialog,
        text = {
            Column {
                OutlinedTextField(value = firstName, onValueChange = { firstName = it }, label = { Text(stringResource(R.string.first_name)) }, singleLine = true)
                OutlinedTextField(value = lastName, onValueChange = { lastName = it }, label = { Text(stringResource(R.string.last_name)) }, singleLine = true)
                // An empty string means no error. Any other text is shown under the fields in the
                // warning color.
                if (viewModel.errorState.value.isNotEmpty()) {
                    Text(text = viewModel.errorState.value, color = DwellColor.warningColor.toColor(), fontSize = 14.sp)
                }
            }
        },
        confirmButton = { TextButton(onClick = { viewModel.updateUserName(firstName, lastName) }, content = saveButtonText) },
        dismissButton = { TextButton(onClick = { viewModel.close() }, content = cancelButtonText) }
    )
}
