/*
 * Builds the change-password screen, where a user enters the current and new passwords or asks for
 * a password reset. Button taps go straight to the view model. Both the update and reset actions,
 * together with a remembered UI state, are handed to ObserveUpdateStates. From that state the
 * screen reads a loading flag for the form and a message that it shows once in a snackbar and then
 * clears.
 */
package com.peltara.dwell.screens.settings.account.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.base.common.compose.rememberSnackbarController
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.settings.account.model.ObserveUpdateStates
import com.peltara.dwell.screens.settings.account.model.rememberChangeUserInfoUiState
import com.peltara.dwell.screens.settings.account.viewmodel.ChangeUserInfoViewModel

@Composable
fun ChangePasswordScreen(model: ChangeUserInfoViewModel) {
    // The state object is remembered here and read below for the loading flag and the message text
    // and type.
    val state = rememberChangeUserInfoUiState()
    val title = stringResource(R.string.change_password)
    // Both actions share one state, so the loading flag and the messages for an update and a reset
    // appear in the same form and snackbar.
    ObserveUpdateStates(listOf(model.updatePasswordAction, model.resetPasswordAction), state)

    val snackbarHostState = remember { SnackbarHostState() }

    // Pairs the host state with this composition's coroutine scope; the controller is used only to
    // post messages to the SnackbarHost below.
    val snackbarController =
        rememberSnackbarController(snackbarHostState, rememberCoroutineScope())

    // Keyed on both message text and type, so a change in either restarts the effect. The effect
    // shows the text, then calls clearMessage so the message is not shown again.
    LaunchedEffect(state.messageText.value, state.messageType.value) {
        // An empty text means there is no message, which covers the restart that clearMessage may
        // cause.
        if (state.messageText.value.isNotEmpty()) {
            snackbarController.showMessage(state.messageText.value)
            state.clearMessage()
        }
    }

    // A Box is used so the SnackbarHost, declared after the Column, is drawn over the content
    // instead of taking space in the column.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(DwellTheme.colors.background),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            NavHeader(
                title = title,
                background = ShowCaseBackground.RegularBG,
                onBackClick = { model.closeScreen() }
            )


            // Field 1 is the current password and field 2 is the new one; the trailing lambda gets
            // their values in that order.
            EditUserInfoScreen(
                label1 = stringResource(R.string.current_password),
                placeholder1 = stringResource(R.string.enter_your_current_password),
                keyboardType1 = KeyboardType.Password,
                label2 = stringResource(R.string.new_password),
                placeholder2 = stringResource(R.string.enter_your_new_password),
                keyboardType2 = KeyboardType.Password,
                isPassword1 = true,
                isPassword2 = true,
                actionButtonText = stringResource(R.string.change_password),
                isLoading = state.isLoading.value
            ) { currentPassword, newPassword ->
                model.updatePassword(currentPassword, newPassword)
            }

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.reset_password),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(vertical = 8.dp)
                        .clickable {
                            // A reset is requested without reading any field input.
                            model.resetPassword()
                        },
                    textAlign = TextAlign.Center,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W500,
                    color = DwellTheme.colors.warningColor
                )
            }
        }

        // Aligned to the bottom centre of the outer Box, on top of the Column.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}
