/*
 * Drives the account settings screen for changing email, password and name, and for asking for a
 * password reset. Email and password changes check their input locally first, and email, password
 * and reset post IN_PROCESS before their server call runs off the main thread. Each action then
 * posts a success or error UpdateUserInfoViewState to its own event, and every success calls
 * closeScreenWithDelay. Reset, email and password calls share one single-thread executor, so they
 * run one at a time in call order, while the profile update and the initial user load go through
 * runAsyncVS.
 */
package com.peltara.dwell.screens.settings.account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.api.utils.ErrorHelper
import com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.user_playlist.bodies.UpdateUserNameBody
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.screens.auth.utils.AuthValidator
import com.peltara.dwell.screens.settings.account.model.ChangeUserInfoStatus
import com.peltara.dwell.screens.settings.account.model.UpdateUserInfoViewState
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.runAsyncVS
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChangeUserInfoViewModel(
    private val userLocalRepo: UserLocalRepo,
    private val webService: DwellAPIInterface,
    private val validator: AuthValidator,
    private val networkState: NetworkState,
    private val userRepository: UserRepository,
) : ViewModel() {

    val updatePasswordAction = SingleLiveEvent<UpdateUserInfoViewState>()
    val resetPasswordAction = SingleLiveEvent<UpdateUserInfoViewState>()
    val updateEmailAction = SingleLiveEvent<UpdateUserInfoViewState>()
    val updateProfileAction = SingleLiveEvent<UpdateUserInfoViewState>()
    /**
     * Tasks run one at a time in submission order, so a second request waits until the first call
     * has returned.
     */
    val executor: Executor = Executors.newSingleThreadExecutor()
    val currentUser = MutableLiveData<DwellUserEntity>()

    val closeScreen = SingleLiveEvent<Boolean>()

    /**
     * currentUser gets a value only when the repository returns a non-null user, so its observers
     * otherwise receive nothing.
     */
    init {
        runAsyncVS {
            userRepository.currentUser()?.also {
                currentUser.postValue(it)
            }
        }
    }

    /**
     * Read inside each executor task, so the email sent is the one stored when the task runs, not
     * when it was queued.
     */
    private fun currentEmail(): String = userLocalRepo.getUser().email

    private fun isConnected() = networkState.isOnline()

    /**
     * Online with a null message gives SERVER_ERROR with "", while offline always gives
     * OFFLINE_ERROR and drops the message.
     */
    private fun serverErrorState(errorMsg: String?): UpdateUserInfoViewState {
        return when {
            isConnected() -> UpdateUserInfoViewState(ChangeUserInfoStatus.SERVER_ERROR, errorMsg ?: "")
            else -> UpdateUserInfoViewState(ChangeUserInfoStatus.OFFLINE_ERROR)
        }
    }

    fun closeScreen() {
        closeScreen.postValue(true)
    }

    /**
     * Runs on the IO dispatcher, so the close event arrives about one second after the success
     * state was posted.
     */
    fun closeScreenWithDelay() {
        viewModelScope.launch(Dispatchers.IO) {
            delay(1000L)
            closeScreen()
        }
    }

    fun resetPassword() {
        // Posted before queuing, so progress shows even while the executor is still busy with an
        // earlier call.
        resetPasswordAction.postValue(
            state(ChangeUserInfoStatus.IN_PROCESS)
        )
        executor.execute {
            val response = webService.resetPassword(currentEmail()).executeCall()
            // A null body counts as failure, and response.errorMsg goes to serverErrorState.
            if (response.body != null) {
                response.body?.let {
                    resetPasswordAction.postValue(
                        state(
                            ChangeUserInfoStatus.RESET_PASSWORD_SUCCESS,
                            responceMessage = ErrorHelper.getMsgFrom(it.string(), "")
                        )
                    )
                    closeScreenWithDelay()
                }
            } else {
                resetPasswordAction.postValue(serverErrorState(response.errorMsg))
            }

        }
    }

    fun state(
        state: ChangeUserInfoStatus,
        errorMsg: String = "",
        responceMessage: String = ""
    ) =
        UpdateUserInfoViewState(state, errorMsg, responceMessage)

    fun updateEmail(newEmail: String, oldPassword: String) {
        // Email is checked before password, so only the first failing check is reported and no
        // request is sent.
        if (!validator.isEmailValid(newEmail)) {
            updateEmailAction.postValue(
                state(ChangeUserInfoStatus.INCORRECT_EMAIL_ERROR)
            )
            return
        }
        if (!validator.isPasswordValid(oldPassword)) {
            updateEmailAction.postValue(
                state(ChangeUserInfoStatus.INCORRECT_PASSWORDS_ERROR)
            )
            return
        }
        updateEmailAction.postValue(
            state(ChangeUserInfoStatus.IN_PROCESS)
        )
        executor.execute {
            // Sends the stored email with the new one, and on success the returned user replaces
            // the local one, so later currentEmail calls return the new address.
            val response = webService.updateEmail(currentEmail(), oldPassword, newEmail).executeCall()
            if (response.body != null) {
                userLocalRepo.updateCurrentUser(response.body!!)
                updateEmailAction.postValue(
                    state(ChangeUserInfoStatus.CHANGE_EMAIL_SUCCESS)
                )
                closeScreenWithDelay()
            } else {
                updateEmailAction.postValue(serverErrorState(response.errorMsg))
            }
        }
    }

    fun updatePassword(oldPassword: String, newPassword: String) {
        // Either invalid password gives the same status, and the server is not called.
        if (!validator.isPasswordValid(oldPassword) || !validator.isPasswordValid(newPassword)) {
            updatePasswordAction.postValue(
                state(ChangeUserInfoStatus.INCORRECT_PASSWORDS_ERROR)
            )
            return
        }
        updatePasswordAction.postValue(
            state(ChangeUserInfoStatus.IN_PROCESS)
        )
        executor.execute {
            val response = webService.updatePassword(currentEmail(), oldPassword, newPassword).executeCall()
            if (response.body != null) {
                userLocalRepo.updateCurrentUser(response.body!!)
                updatePasswordAction.postValue(
                    state(ChangeUserInfoStatus.CHANGE_PASSWORD_SUCCESS)
                )
                closeScreenWithDelay()
            } else {
                updatePasswordAction.postValue(serverErrorState(response.errorMsg))
            }
        }
    }

    fun updateProfile(firstName: String, lastName: String) {
        // No local validation and no IN_PROCESS state here, and the result is one of two
        // RequestResult cases.
        runAsyncVS {
            when (
                val result = userRepository.updateUserName(
                    UpdateUserNameBody(
                        firstName = firstName,
                        lastName = lastName
                    )
                )
            ) {
                is RequestResult.Success -> {
                    updateProfileAction.postValue(
                        state(ChangeUserInfoStatus.UPDATE_PROFILE_SUCCESS)
                    )
                    closeScreenWithDelay()
                }
                is RequestResult.Failure -> {
                    // A null failure message becomes "" in serverErrorState when online.
                    updateProfileAction.postValue(serverErrorState(result.message))
                }
            }
        }
    }
}
