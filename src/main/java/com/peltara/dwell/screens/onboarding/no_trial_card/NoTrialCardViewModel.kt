/*
 * Loads the no-card trial days left from the user repository into a StateFlow that moves from
 * Loading to Success or Error, and offers a one-shot close signal. Loading starts once from init;
 * each later loadData call re-emits Loading first and then the outcome, on a Default-dispatcher
 * coroutine bound to the ViewModel scope.
 */
package com.peltara.dwell.screens.onboarding.no_trial_card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NoTrialCardViewModel(private val userRepository: UserRepository) : ViewModel() {

    private val _viewState: MutableStateFlow<NoTrialScreenState> = MutableStateFlow(NoTrialScreenState.Loading)
    val viewState: StateFlow<NoTrialScreenState> = _viewState
    val closeScreen = SingleLiveEvent<Boolean>()

    init {
        loadData()
    }

    fun closeScreen() {
        closeScreen.postValue(true)
    }

    fun loadData() {
        viewModelScope.launch(Dispatchers.Default) {
            _viewState.emit(NoTrialScreenState.Loading)
            val result = userRepository.getNoCardTrialSubscriptionDaysLeft()
            if (result.isSuccess) {
                // A successful result that holds null is shown as 0 days.
                _viewState.emit(NoTrialScreenState.Success((result.getOrNull() ?: 0)))
            } else if (result.isFailure) {
                // A failure without a message still gets readable text.
                val errorMessage = result.exceptionOrNull()?.message ?: "Failed to load data"
                _viewState.emit(NoTrialScreenState.Error(errorMessage))
            }
        }
    }
}
