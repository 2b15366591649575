/*
 * Backs the account-editing screen. It checks password and email input locally, then sends change
 * or reset requests to the web service on one background thread. Each flow reports its progress
 * through its own event stream: IN_PROCESS before the request, then SUCCESS or an error state. A
 * successful change writes the returned user into the local repository. The stored user's email
 * identifies the account in every request.
 */
package com.peltara.dwell.screens.settings.account.edit_user_info

import androidx.lifecycle.ViewModel
import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.api.utils.ErrorHelper
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.screens.auth.utils.AuthValidator
import com.peltara.dwell.utils.NetworkState
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class ChangeUserInfoViewModel(
    private val userLocalRepo: UserLocalRepo,
    private val webService: DwellAPIInterface,
    private val validator: AuthValidator,
    private val networkState: NetworkState
) : ViewModel() {

    /**
     * Each flow has its own stream, and all of them carry UpdatePasswordViewState. Values are
     * posted rather than set because results arrive on the executor thread.
     */
    val updatePasswordAction = SingleLiveEvent<UpdatePasswordViewState>()
    val resetPasswordAction = SingleLiveEvent<UpdatePasswordViewState>()
    val updateEmailAction = SingleLiveEvent<UpdatePasswordViewState>()

    /**
     * A single thread runs every request, so overlapping calls from the three flows run one after
     * another in the order they were submitted.
     */
    val executor: Executor = Executors.newSingleThreadExecutor()

    /**
     * If either password fails validation, the call ends with INCORRECT_PASSWORDS_ERROR before
     * IN_PROCESS is posted, so no request is made.
     */
    fun updatePassword(currentPassword: String, newPassword: String) {
        if (!validator.isPasswordValid(currentPassword) || !validator.isPasswordValid(newPassword)) {
            updatePasswordAction.postValue(state(Status.INCORRECT_PASSWORDS_ERROR))
            return
        }

        updatePasswordAction.postValue(state(Status.IN_PROCESS))
        executor.execute {
            // The email is read from the stored user on the executor thread, at the moment the
            // request runs.
            val response =
                webService.updatePassword(currentEmail(), currentPassword, newPassword)
                    .executeCall()

            if (response.body != null) {
                // The returned user is stored before SUCCESS is posted, so observers see the
                // updated local data.
                userLocalRepo.updateCurrentUser(response.body)
                updatePasswordAction.postValue(state(Status.SUCCESS))
            } else {
                updatePasswordAction.postValue(serverErrorState(response.errorMsg))
            }
        }
    }

    fun resetPassword() {
        resetPasswordAction.postValue(state(Status.IN_PROCESS))
        executor.execute {
            val response = webService.resetPassword(currentEmail()).executeCall()
            if (response.body != null) {
                // The body text goes through ErrorHelper with an empty fallback, and the result is
                // shown as the success message, not as an error.
                val message = ErrorHelper.getMsgFrom(response.body.string(), "")
                resetPasswordAction.postValue(state(Status.SUCCESS, "", message))
            } else {
                resetPasswordAction.postValue(serverErrorState(response.errorMsg))
            }
        }
    }

    fun updateEmail(newEmail: String, currentPassword: String) {
        // Email is checked first, so when both inputs are invalid only INCORRECT_EMAIL_ERROR is
        // reported.
        if (!validator.isEmailValid(newEmail)) {
            updateEmailAction.postValue(state(Status.INCORRECT_EMAIL_ERROR))
            return
        }
        if (!validator.isPasswordValid(currentPassword)) {
            updateEmailAction.postValue(state(Status.INCORRECT_PASSWORDS_ERROR))
            return
        }

        updateEmailAction.postValue(state(Status.IN_PROCESS))
        executor.execute {
            val response = webService.updateEmail(currentEmail(), currentPassword, newEmail).executeCall()
            if (response.body != null) {
                userLocalRepo.updateCurrentUser(response.body)
                updateEmailAction.postValue(state(Status.SUCCESS))
            } else {
                updateEmailAction.postValue(serverErrorState(response.errorMsg))
            }
        }
    }

    /**
     * Connectivity is checked when the failure is handled. When offline, the server message is
     * dropped and OFFLINE_ERROR is returned instead.
     */
    private fun serverErrorState(error: String): UpdatePasswordViewState {
        return if (isConnected()) {
            UpdatePasswordViewState(Status.SERVER_ERROR, error)
        } else {
            UpdatePasswordViewState(Status.OFFLINE_ERROR)
        }
    }

    /**
     * Both messages default to empty, so state(Status.SUCCESS) carries no text.
     */
    fun state(status: Status, errorMsg: String = "", successMsg: String = ""): UpdatePasswordViewState =
        UpdatePasswordViewState(status, errorMsg, successMsg)

    private fun isConnected(): Boolean = networkState.isOnline()
    private fun currentEmail(): String = userLocalRepo.getUser().email
}
