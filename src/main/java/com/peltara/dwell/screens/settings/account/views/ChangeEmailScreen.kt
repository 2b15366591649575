/*
 * Builds the change-email screen: a header with back navigation, a two-field form for a new email
 * and password, and a snackbar at the bottom. Submitting the form calls the view model's
 * updateEmail. ObserveUpdateState receives the model's updateEmailAction and a remembered UI
 * state. That state supplies the loading flag passed to the form and the message text shown once
 * in the snackbar and then cleared.
 */
package com.peltara.dwell.screens.settings.account.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType

import com.peltara.dwell.R
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.base.common.compose.rememberSnackbarController
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.settings.account.model.ObserveUpdateState
import com.peltara.dwell.screens.settings.account.model.rememberChangeUserInfoUiState
import com.peltara.dwell.screens.settings.account.viewmodel.ChangeUserInfoViewModel

@Composable
fun ChangeEmailScreen(
    model: ChangeUserInfoViewModel,
) {
    val state = rememberChangeUserInfoUiState()
    val title = stringResource(R.string.change_email)
    com.peltara.dwell.screens.settings.account.model.ObserveUpdateState(model.updateEmailAction, state)

    // remember keeps one SnackbarHostState across recompositions, so the controller below and the
    // SnackbarHost at the bottom share the same instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val snackbarController =
        rememberSnackbarController(snackbarHostState, scope)

    // Keying on both text and type restarts the effect for each new message; clearing after
    // showing empties the text, which restarts the effect once more, but the isNotEmpty check
    // makes that run do nothing.
    LaunchedEffect(key1 = state.messageText.value, key2 = state.messageType.value) {
        if (state.messageText.value.isNotEmpty()) {
            snackbarController.showMessage(state.messageText.value)
            state.clearMessage()
        }
    }

    // Box lets the SnackbarHost overlay the column's bottom edge rather than being laid out after
    // it.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(DwellTheme.colors.background),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Back navigation goes through the view model's closeScreen; the trailing null fills
            // NavHeader's fourth parameter by position.
            NavHeader(
                title = title,
                background = ShowCaseBackground.RegularBG,
                onBackClick = {
                    model.closeScreen()
                },
                null,
            )

            // Field one takes the new email and field two the password, masked through
            // isPassword2; onSubmit receives both values in that order and passes them unchanged
            // to updateEmail.
            EditUserInfoScreen(
                label1 = stringResource(R.string.new_email),
                placeholder1 = stringResource(R.string.enter_your_new_email),
                keyboardType1 = KeyboardType.Email,
                label2 = stringResource(R.string.password),
                placeholder2 = stringResource(R.string.enter_your_password),
                keyboardType2 = KeyboardType.Password,
                isPassword2 = true,
                actionButtonText = stringResource(R.string.change_email),
                isLoading = state.isLoading.value,
                onSubmit = { newEmail, password ->
                    model.updateEmail(newEmail, password)
                },
            )
        }

        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
}
