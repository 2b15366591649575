/*
 * Compose screen for editing the current user's first and last name through a
 * ChangeUserInfoViewModel. The view model's update-profile LiveData is bound to a remembered UI
 * state. That state's loading flag feeds the form, and its message text feeds a snackbar. The
 * current user LiveData supplies the names the two fields start with, and submitting sends both
 * values back to the view model. A full-size Box layers a snackbar host over a column that holds
 * the header and the form.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.base.common.compose.rememberSnackbarController
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.custom_views.compose.NavHeader
import com.peltara.dwell.screens.settings.account.model.ObserveUpdateState
import com.peltara.dwell.screens.settings.account.model.rememberChangeUserInfoUiState
import com.peltara.dwell.screens.settings.account.viewmodel.ChangeUserInfoViewModel

@Composable
fun UpdateProfileScreen(
    model: ChangeUserInfoViewModel,
) {
    val uiState = rememberChangeUserInfoUiState()
    val title = stringResource(id = R.string.update_profile)
    // Binds model.updateProfileAction to uiState, which is where the loading flag and message read
    // below come from.
    ObserveUpdateState(
        liveData = model.updateProfileAction,
        uiState = uiState
    )

    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val snackbarController =
        rememberSnackbarController(snackbarHostState = snackbarHostState, scope = scope)
    val userLiveData = model.currentUser.observeAsState()
    // This stays null until the LiveData emits, so on the first composition the form gets null
    // initial names.
    val user: DwellUserEntity? by userLiveData
    // The effect re-runs when either the text or the type changes, so the same text arriving with
    // a new type is shown again.
    LaunchedEffect(key1 = uiState.messageText.value,
        key2 = uiState.messageType.value) {
        val messageText = uiState.messageText.value
        // Empty text is skipped, so a re-run that has no message shows nothing.
        if (messageText.isNotEmpty()) {
            snackbarController.showMessage(messageText)
            uiState.clearMessage()
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(DwellTheme.colors.background),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The trailing null fills NavHeader's fourth parameter by position.
            NavHeader(title = title,
                background = ShowCaseBackground.RegularBG, onBackClick = {
                    model.closeScreen()
                }, null)
            // Field 1 is the first name and field 2 the last name, and onSubmit passes them to
            // updateProfile in that order.
            EditUserInfoScreen(
                label1 = stringResource(id = R.string.first_name),
                placeholder1 = stringResource(id = R.string.first_name),
                keyboardType1 = KeyboardType.Text,
                label2 = stringResource(id = R.string.last_name),
                placeholder2 = stringResource(id = R.string.last_name),
                keyboardType2 = KeyboardType.Text,
                initialField1 = user?.firstName,
                initialField2 = user?.lastName,
                actionButtonText = stringResource(id = R.string.update_profile),
                isLoading = uiState.isLoading.value,
                onSubmit = { one, two ->
                    model.updateProfile(one, two)
                }
            )
        }
        // It is placed after the Column in the Box so that it draws on top of the form at the
        // bottom center.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}
