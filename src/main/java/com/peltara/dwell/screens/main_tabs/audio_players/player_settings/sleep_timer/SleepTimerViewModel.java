/*
 * Connects the sleep-timer screen to a SleepTimerManagerInterface. Reading the timer state returns
 * the manager's own LiveData, and changing it passes the new state to the manager, so this view
 * model keeps no timer state of its own. It also holds two Boolean LiveData holders for hours and
 * minutes, which are created at construction and can be replaced through setters.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.sleep_timer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.peltara.dwell.managers.sleep_timer.SleepTimerManagerInterface;

public final class SleepTimerViewModel extends ViewModel {
    public static final int $stable = 8;
    private final SleepTimerManagerInterface sleepTimerManager;
    private MutableLiveData<Boolean> hoursValueState;
    private MutableLiveData<Boolean> minutesValueState;

    public SleepTimerViewModel(SleepTimerManagerInterface sleepTimerManager) {
        this.sleepTimerManager = sleepTimerManager;
        // Both holders start with no value, so their observers receive nothing until a value is
        // set or posted.
        this.hoursValueState = new MutableLiveData<>();
        this.minutesValueState = new MutableLiveData<>();
    }

    public final MutableLiveData<Boolean> getHoursValueState() {
        return this.hoursValueState;
    }

    public final MutableLiveData<Boolean> getMinutesValueState() {
        return this.minutesValueState;
    }

    public final SleepTimerManagerInterface getSleepTimerManager() {
        return this.sleepTimerManager;
    }

    /**
     * Each call asks the manager for its LiveData, so observers see the manager's state rather
     * than anything stored here.
     */
    public final LiveData<SleepTimerState> sleepTimerState() {
        return this.sleepTimerManager.timerStateLiveData();
    }

    public final void changeSleepTimerState(SleepTimerState state) {
        this.sleepTimerManager.changeTimerState(state);
    }

    /**
     * Replaces the holder object itself. Observers attached to the previous holder stay attached
     * to it and do not receive values set on the new one.
     */
    public final void setHoursValueState(MutableLiveData<Boolean> mutableLiveData) {
        this.hoursValueState = mutableLiveData;
    }

    public final void setMinutesValueState(MutableLiveData<Boolean> mutableLiveData) {
        this.minutesValueState = mutableLiveData;
    }
}
