package com.peltara.dwell.screens.main_tabs.main_activity

import androidx.lifecycle.viewModelScope
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivityViewModel(
) : MainActivityViewModelFactory.AdditionalActionListener,
    DwellPlayerBaseActivity.Delegate {

    /**
     * Clears loading after a delay on the view model scope; the caller returns without waiting for
     * it.
     */
    private fun hideLoading(delayMs: Long = 300L) {
        viewModelScope.launch {
            delay(delayMs)
            loading.postValue(false)
        }
    }

    /// AdditionalActionListener
    override suspend fun showAdditionalActionsFor(
        container: AudioTracksContainer,
        context: AdditionalActionContext,
        playableItem: PlayableItem,
        isLocked: Boolean
    ) {
        loading.postValue(true)
        // Suspends until the action container is built; the loading flag set just before covers
        // this wait.
        val actionContainer = interactor.additionalActionFor(container, context, playableItem)
        actionContainer.isLockedForUser = isLocked
        sendNavAction(
            NavigationCase.SHOW_ADDITIONAL_ACTION_DIALOG,
            actionContainer
        )
        // The spinner stays up at least 300 ms after the dialog is requested, so a fast lookup
        // does not flash it on and off.
        hideLoading()
    }
}
