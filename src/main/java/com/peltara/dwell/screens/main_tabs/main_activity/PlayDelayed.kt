/*
 * Waits the given milliseconds in viewModelScope, then runs handleContainerAction on the item;
 * clearing the ViewModel cancels the pending call.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import androidx.lifecycle.viewModelScope

import com.peltara.dwell.data.repository.impl.PlayableItem

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun MainActivityViewModel.handlePlayActionDelayed(delay: Long, playableItem: PlayableItem) {
    viewModelScope.launch {
        delay(delay)

        handleContainerAction(playableItem)
    }
}
