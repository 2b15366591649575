/*
 * Drives the Alexa consent screen. init stores the five authorization parameters and chooses
 * ShowPaywall or Content from the locally stored user's subscription flag. allow sends those
 * parameters to the authorize endpoint on ioDispatcher and turns the outcome into Redirect or
 * Error. deny only signals closeScreen. init has to run before allow, otherwise the request
 * carries the fields as first initialised.
 */
package com.peltara.dwell.screens.settings.compose.alexa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.api.response.ApiErrorResponse
import com.peltara.dwell.data.api.response.ApiSuccesResponse
import com.peltara.dwell.data.models.remote.alexa.AlexaAuthRequest
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AlexaConsentViewModel(
    private val api: DwellAPIInterface,
    private val userLocalRepo: UserLocalRepo,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * The state starts as Loading and stays there until init picks Content or ShowPaywall.
     */
    private val _uiState = MutableStateFlow<AlexaConsentUiState>(AlexaConsentUiState.Loading)
    val uiState: StateFlow<AlexaConsentUiState> = _uiState.asStateFlow()

    /**
     * Only deny posts to this, and always with true.
     */
    val closeScreen = SingleLiveEvent<Boolean>()

    /**
     * These are set by init and read by allow when it builds the request. Each later init call
     * overwrites all five.
     */
    private var clientId = ""
    private var redirectUri = ""
    private var state = ""
    private var scope = ""
    private var responseType = ""

    fun allow() {
        viewModelScope.launch(ioDispatcher) {
            // Loading is set before the call so the screen shows progress while the request runs
            // on the IO dispatcher.
            _uiState.value = AlexaConsentUiState.Loading
            try {
                val request = AlexaAuthRequest(
                    clientId = clientId,
                    redirectUri = redirectUri,
                    state = state,
                    scope = scope,
                    responseType = responseType
                )
                // Any exception from building or executing the call lands in the catch below and
                // becomes the default Error.
                val response = api.authorizeAlexa(request).executeCall()

                // A success with a body becomes Redirect to body.redirectUrl, and a success with a
                // null body becomes the generic error. An error response uses errorMsg unless it
                // is null or empty, so an errorMsg of "" also gives the generic text. Any other
                // response type becomes Error().
                _uiState.value = when (response) {
                    is ApiSuccesResponse<*> -> {
                        val body = response.body
                        if (body != null) {
                            AlexaConsentUiState.Redirect(body.redirectUrl)
                        } else {
                            AlexaConsentUiState.Error("Unable to authorize. Please try again later.")
                        }
                    }
                    is ApiErrorResponse<*> -> {
                        AlexaConsentUiState.Error(
                            response.errorMsg?.takeIf { it.isNotEmpty() } ?: "Unable to authorize. Please try again later."
                        )
                    }
                    else -> {
                        AlexaConsentUiState.Error()
                    }
                }
            } catch (_: Exception) {
                _uiState.value = AlexaConsentUiState.Error()
            }
        }
    }

    fun deny() {
        // Makes no network call and leaves uiState unchanged.
        closeScreen.postValue(true)
    }

    fun init(clientId: String, redirectUri: String, state: String, scope: String, responseType: String) {
        this.clientId = clientId
        this.redirectUri = redirectUri
        this.state = state
        this.scope = scope
        this.responseType = responseType

        // Reads only the locally stored user, so the paywall decision is made without a network
        // request.
        val user = userLocalRepo.user
        val isPremium = user.isHasActiveSubscription

        _uiState.value = if (!isPremium) {
            AlexaConsentUiState.ShowPaywall
        } else {
            AlexaConsentUiState.Content
        }
    }

    /**
     * Sets Content unconditionally and does not check the subscription again.
     */
    fun resetUiState() {
        _uiState.value = AlexaConsentUiState.Content
    }
}
