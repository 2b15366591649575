/*
 * Declares the sleep timer contract: changing the timer state, asking whether it is active,
 * registering and removing finish listeners, and observing the state and the remaining countdown
 * as read-only LiveData.
 */
package com.peltara.dwell.managers.sleep_timer;

import androidx.lifecycle.LiveData;

import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.sleep_timer.SleepTimerState;

public interface SleepTimerManagerInterface {
    void addOnFinisedListener(SleepTimerFinishedListener sleepTimerFinishedListener);

    void changeTimerState(SleepTimerState sleepTimerState);

    LiveData<CountDown> countDownLiveData();

    boolean isSleepTimerActive();

    void removeOnFinishedListener(SleepTimerFinishedListener sleepTimerFinishedListener);

    LiveData<SleepTimerState> timerStateLiveData();
}
