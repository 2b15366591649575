/*
 * Thin view-model bridge for the sleep timer screen: reading and changing timer state both pass
 * straight to the injected SleepTimerManagerInterface, which holds that state.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.sleep_timer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.peltara.dwell.managers.sleep_timer.SleepTimerManagerInterface

class SleepTimerViewModel(val sleepTimerManager: SleepTimerManagerInterface) : ViewModel() {
    var hoursValueState = MutableLiveData<Boolean>()
    var minutesValueState = MutableLiveData<Boolean>()

    /**
     * Hands back whatever LiveData the manager exposes; this view model keeps no timer state of
     * its own.
     */
    fun sleepTimerState(): LiveData<SleepTimerState> {
        return sleepTimerManager.timerStateLiveData()
    }

    fun changeSleepTimerState(state: SleepTimerState) {
        sleepTimerManager.changeTimerState(state)
    }
}
