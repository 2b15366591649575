/*
 * Exposes integrations screen state rebuilt from the locally stored user and the current feature
 * flags. It rebuilds at construction, on each flag emission, and on each DwellUserWasUpdatedEvent
 * from the default EventBus. Init also syncs the user from the server and posts that event when
 * the Alexa link status changed. Bus registration in init is paired with unregistering in
 * onCleared.
 */
package com.peltara.dwell.screens.settings.compose.integrations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.events.DwellUserWasUpdatedEvent
import com.peltara.dwell.managers.feature_flags.FeatureFlagsManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class IntegrationsViewModel(
    private val featureFlagsManager: FeatureFlagsManager,
    private val userLocalRepo: UserLocalRepo,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Built during construction, before init runs, so the local user must already be readable
     * here.
     */
    private val _state = MutableStateFlow(buildState())
    val state: StateFlow<IntegrationsState> = _state.asStateFlow()

    init {
        // Registered before the sync starts so the event that sync posts reaches onUserUpdated.
        EventBus.getDefault().register(this)
        // Each flag emission rebuilds the whole state; the emitted value is ignored in favour of
        // current.
        featureFlagsManager.flags
            .onEach { _state.value = buildState() }
            .launchIn(viewModelScope)
        syncAlexaStateFromServer()
    }

    private fun buildState(): IntegrationsState {
        val user = userLocalRepo.getUser()
        return IntegrationsState(
            showAlexa = featureFlagsManager.current.alexa,
            isAlexaLinked = user.isAlexaLinked,
            hasActiveSubscription = user.isHasActiveSubscription
        )
    }

    private fun syncAlexaStateFromServer() {
        viewModelScope.launch(Dispatchers.IO) {
            // A failed sync or a null alexaLinked returns early, leaving local state untouched and
            // posting nothing.
            val remote = userRepository.syncUser().data()?.alexaLinked ?: return@launch
            // Posting only on a change avoids a redundant rebuild.
            if (remote != userLocalRepo.getUser().isAlexaLinked) {
                userLocalRepo.getUser().isAlexaLinked = remote
                EventBus.getDefault().post(DwellUserWasUpdatedEvent())
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onUserUpdated(event: DwellUserWasUpdatedEvent) {
        // Runs on the posting thread by default, which is IO when the event comes from the sync.
        _state.value = buildState()
    }
}
