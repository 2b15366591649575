/*
 * Turns user-info update results from LiveData into a loading flag and messages on a shared
 * ChangeUserInfoUiState. Both observer composables collect each LiveData as Compose state and pass
 * each value to handleCommonState. That function resolves default texts from string resources and
 * maps the status to a loading or message update when the state changes. Several sources can share
 * one uiState, so the last status handled decides what the form shows.
 */
package com.peltara.dwell.screens.settings.account.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData
import com.peltara.dwell.R

@Composable
fun ObserveUpdateState(
    liveData: LiveData<UpdateUserInfoViewState>,
    uiState: ChangeUserInfoUiState
) {
    // observeAsState yields null until the LiveData has a value, and handleCommonState ignores
    // null.
    val state by liveData.observeAsState()
    handleCommonState(state, uiState)
}

@Composable
fun ObserveUpdateStates(
    liveDataList: List<LiveData<UpdateUserInfoViewState>>,
    uiState: ChangeUserInfoUiState
) {
    // Each LiveData gets its own observation and its own effect, and all of them write to the same
    // uiState.
    liveDataList.forEach { liveData ->
        val state by liveData.observeAsState()
        handleCommonState(state, uiState)
    }
}

@Composable
fun handleCommonState(
    state: UpdateUserInfoViewState?,
    uiState: ChangeUserInfoUiState
) {
    // Strings are resolved here, in composition, because stringResource is composable and cannot
    // be called inside the LaunchedEffect coroutine.
    val errorIncorrectPassword = stringResource(R.string.error_incorrect_password)
    val passwordChanged = stringResource(R.string.password_changed)
    val passwordResetEmailSent = stringResource(R.string.password_reset_email_sent)
    val emailUpdated = stringResource(R.string.email_updated)
    val profileUpdated = stringResource(R.string.profile_updated)
    val errorInvalidEmail = stringResource(R.string.error_invalid_email)
    val somethingWentWrong = stringResource(R.string.something_went_wrong)
    val offlineInfo = stringResource(R.string.offline_info)

    // UpdateUserInfoViewState is not a data class, so this key compares by identity. Each new
    // state object reruns the effect, while the same object emitted again does not.
    LaunchedEffect(state) {
        state?.let { state ->
            when (state.changeUserInfoStatus) {
                // Starting a request clears any earlier message and then turns the loading flag
                // on.
                ChangeUserInfoStatus.IN_PROCESS -> {
                    uiState.clearMessage()
                    uiState.setLoading(true)
                }
                ChangeUserInfoStatus.UPDATE_PROFILE_SUCCESS -> {
                    uiState.setLoading(false)
                    // A non-empty successMsg from the state wins. The resource text is used only
                    // when it is empty, so a successMsg of "" shows profileUpdated.
                    uiState.showSuccess(
                        text = state.successMsg.ifEmpty { profileUpdated }
                    )
                }

                ChangeUserInfoStatus.CHANGE_EMAIL_SUCCESS -> {
                    uiState.setLoading(false)
                    uiState.showSuccess(
                        text = state.successMsg.ifEmpty { emailUpdated }
                    )
                }

                ChangeUserInfoStatus.RESET_PASSWORD_SUCCESS -> {
                    uiState.setLoading(false)
                    uiState.showSuccess(
                        text = state.successMsg.ifEmpty { passwordResetEmailSent }
                    )
                }

                ChangeUserInfoStatus.CHANGE_PASSWORD_SUCCESS -> {
                    uiState.setLoading(false)
                    uiState.showSuccess(
                        text = state.successMsg.ifEmpty { passwordChanged }
                    )
                }

                // Error branches mirror the success ones: loading stops, and a non-empty errorMsg
                // overrides the default error text.
                ChangeUserInfoStatus.INCORRECT_PASSWORDS_ERROR -> {
                    uiState.setLoading(false)
                    uiState.showError(
                        text = state.errorMsg.ifEmpty { errorIncorrectPassword }
                    )
                }

                ChangeUserInfoStatus.INCORRECT_EMAIL_ERROR -> {
                    uiState.setLoading(false)
                    uiState.showError(
                        text = state.errorMsg.ifEmpty { errorInvalidEmail }
                    )
                }

                ChangeUserInfoStatus.OFFLINE_ERROR -> {
                    uiState.setLoading(false)
                    uiState.showError(
                        text = state.errorMsg.ifEmpty { offlineInfo }
                    )
                }

                ChangeUserInfoStatus.SERVER_ERROR -> {
                    uiState.setLoading(false)
                    uiState.showError(
                        text = state.errorMsg.ifEmpty { somethingWentWrong }
                    )
                }

                else -> {}
            }
        }
    }
}
