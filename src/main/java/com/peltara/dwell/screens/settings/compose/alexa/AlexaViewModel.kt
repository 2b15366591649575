/*
 * Drives Alexa account linking for a settings screen. It asks the API for linking URLs, receives
 * the callback's code and state through EventBus, checks the state, and then asks the server to
 * create or delete the link. Two StateFlows carry results to the UI: isLinked holds the stored
 * link flag and uiState holds the current step. Every change to the link flag goes through the
 * local user record and a DwellUserWasUpdatedEvent, which this class also receives. The generated
 * state is invalidated after each failure and after any create-link response.
 */
package com.peltara.dwell.screens.settings.compose.alexa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.api.response.ApiErrorResponse
import com.peltara.dwell.data.api.response.ApiResponse
import com.peltara.dwell.data.api.response.ApiSuccesResponse
import com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.alexa.AlexaAccountLinkRequest
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.events.DwellUserWasUpdatedEvent
import com.peltara.dwell.managers.alexa.AlexaError
import com.peltara.dwell.managers.alexa.AlexaLinkStateProvider
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AlexaViewModel(
    private val api: DwellAPIInterface,
    private val userLocalRepo: UserLocalRepo,
    private val userRepository: UserRepository,
    private val alexaLinkStateProvider: AlexaLinkStateProvider,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Starts from the locally stored flag, so the screen has a value before the server sync
     * started in init finishes.
     */
    private val _isLinked = MutableStateFlow(userLocalRepo.getUser().isAlexaLinked)
    val isLinked: StateFlow<Boolean> = _isLinked.asStateFlow()
    private val _uiState = MutableStateFlow<AlexaUiState>(AlexaUiState.Idle)
    val uiState: StateFlow<AlexaUiState> = _uiState.asStateFlow()

    /**
     * One-shot signal that closeScreen() posts with true; nothing in this class reads it.
     */
    val closeScreen: SingleLiveEvent<Boolean> = SingleLiveEvent()

    init {
        // Registration enables the @Subscribe methods below; onCleared unregisters, otherwise the
        // bus would keep calling a cleared view model.
        EventBus.getDefault().register(this)
        syncAlexaStateFromServer()
    }

    /**
     * If syncUser yields no data, the local flag stays as it is. Only a server value that differs
     * from the local one is written, so an unchanged flag posts no event.
     */
    private fun syncAlexaStateFromServer() {
        viewModelScope.launch(ioDispatcher) {
            val dwellUserResult: RequestResult<DwellUserEntity> = userRepository.syncUser()
            dwellUserResult.data()?.let {
                val localValue: Boolean = it.alexaLinked
                if (localValue != userLocalRepo.getUser().isAlexaLinked) {
                    updateAlexaLinkedState(linked = localValue)
                }
            }
        }
    }

    /**
     * The local record is written before the event is posted, because onUserUpdated rereads the
     * flag from the local user.
     */
    private fun updateAlexaLinkedState(linked: Boolean) {
        _isLinked.value = linked
        userLocalRepo.getUser().isAlexaLinked = linked
        EventBus.getDefault().post(DwellUserWasUpdatedEvent())
    }

    fun closeScreen() {
        closeScreen.postValue(true)
    }

    fun completeAccountLink(code: String, state: String) {
        // On a state mismatch no network call is made and the stored state is invalidated, so
        // linking has to start again through linkAccount.
        if (!alexaLinkStateProvider.validate(state)) {
            alexaLinkStateProvider.invalidate()
            _uiState.value = AlexaUiState.Error("Invalid state. Please try again.")
            return
        }

        viewModelScope.launch(ioDispatcher) {
            _uiState.value = AlexaUiState.Loading

            try {
                val result: ApiResponse<Unit> = api.createAccountLink(
                    AlexaAccountLinkRequest(code)
                ).executeCall()

                // Invalidated as soon as any response arrives, success or error; the catch block
                // does the same for thrown exceptions.
                alexaLinkStateProvider.invalidate()

                when (result) {
                    // Any response that is not an ApiErrorResponse counts as linked.
                    !is ApiErrorResponse<*> -> {
                        updateAlexaLinkedState(linked = true)
                        _uiState.value = AlexaUiState.Idle
                    }

                    is ApiErrorResponse<*> -> {
                        val error = AlexaError.ApiError(Exception(result.errorMsg))
                        _uiState.value = AlexaUiState.Error(error.userMessage)
                    }
                }
            } catch (e: Exception) {
                val error = AlexaError.ApiError(e)
                alexaLinkStateProvider.invalidate()
                _uiState.value = AlexaUiState.Error(error.userMessage)
            }
        }
    }

    fun linkAccount() {
        // Without an active subscription the screen is asked to show the locked dialog instead.
        if (!userLocalRepo.getUser().isHasActiveSubscription) {
            _uiState.value = AlexaUiState.ShowPaywall
            return
        }

        viewModelScope.launch(ioDispatcher) {
            _uiState.value = AlexaUiState.Loading

            try {
                // A fresh state is generated for each attempt and sent with the URL request; the
                // later callback must carry it back to pass validate in completeAccountLink.
                val urlState: String = alexaLinkStateProvider.generateState()
                val result = api.getAccountLinkingUrls(urlState).executeCall()
                // A success with a null body falls through to the error branch, just like an error
                // response.
                if (result is ApiSuccesResponse<*> && result.body != null) {
                    result.body?.let {
                        _uiState.value = AlexaUiState.OpenAlexaApp(
                            alexaAppUrl = it.alexaAppUrl,
                            lwaFallbackUrl = it.lwaFallbackUrl,
                        )
                    }
                } else {
                    val error = AlexaError.ApiError(Exception(result.errorMsg))
                    alexaLinkStateProvider.invalidate()
                    _uiState.value = AlexaUiState.Error(error.userMessage)
                }
            } catch (e: Exception) {
                val error = AlexaError.ApiError(e)
                alexaLinkStateProvider.invalidate()
                _uiState.value = AlexaUiState.Error(error.userMessage)
            }
        }
    }

    /**
     * EventBus's default thread mode runs this on the posting thread, not on ioDispatcher. An
     * Amazon error takes precedence even when code and state are also present.
     */
    @Subscribe
    fun onAlexaCallback(action: AlexaCallbackAction) {
        if (action.error != null) {
            val error = AlexaError.AmazonError(action.error!!, action.errorDescription)
            alexaLinkStateProvider.invalidate()
            _uiState.value = AlexaUiState.Error(error.userMessage)
            return
        }

        val code = action.code
        val state = action.state
        // For example, a callback with a code but no state ends here without calling the API.
        if (code == null || state == null) {
            val error = AlexaError.UnexpectedCallback
            alexaLinkStateProvider.invalidate()
            _uiState.value = AlexaUiState.Error(error.userMessage)
            return
        }

        completeAccountLink(code, state)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Also fires for this class's own posts from updateAlexaLinkedState, which then reassign the
     * value _isLinked already holds.
     */
    @Subscribe
    fun onUserUpdated(event: DwellUserWasUpdatedEvent) {
        _isLinked.value = userLocalRepo.getUser().isAlexaLinked
    }

    /**
     * MutableStateFlow skips values equal to its current one, so two identical Error states in a
     * row emit only once unless the state is reset to Idle between them.
     */
    fun resetUiState() {
        _uiState.value = AlexaUiState.Idle
    }

    /**
     * Unlike linking, this uses no state value and leaves alexaLinkStateProvider untouched; an
     * error response and a thrown exception both give the same fixed message.
     */
    fun unlinkAccount() {
        viewModelScope.launch(ioDispatcher) {
            _uiState.value = AlexaUiState.Loading

            try {
                val result = api.deleteAccountLink().executeCall()
                if (result is ApiErrorResponse<*>) {
                    _uiState.value = AlexaUiState.Error("Something went wrong. Please try again later.")
                } else {
                    updateAlexaLinkedState(linked = false)
                    _uiState.value = AlexaUiState.Idle
                }
            } catch (_: Exception) {
                _uiState.value = AlexaUiState.Error("Something went wrong. Please try again later.")
            }
        }
    }
}
