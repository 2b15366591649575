/*
 * Runs a sleep countdown driven by a one-second TimerExecutor, publishing the selected timer state
 * and the remaining time as LiveData. changeTimerState converts the chosen option into minutes,
 * restarts counting from zero and records the new state; each tick advances secondsPassed until it
 * exceeds sleepAfterSeconds, then turnOffTimer stops the timer, resets both LiveData values to Off
 * and notifies the finish listeners. The countdown value is recomputed only while it has active
 * observers. Values are posted rather than set, so observers see them later and only the latest of
 * several quick posts.
 */
package com.peltara.dwell.managers.sleep_timer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;


import com.peltara.dwell.managers.media_player.utils.TimerExecutor;
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.sleep_timer.SleepTimerState;
import com.peltara.dwell.utils.LogHelperKt;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SleepTimerManager implements SleepTimerManagerInterface {
    public static final int $stable = 8;
    private CountDown countDownState;
    private final MutableLiveData<CountDown> countDownLiveData;
    private CopyOnWriteArrayList<SleepTimerFinishedListener> listeners;
    /**
     * Ticks since the last restart, compared with sleepAfterSeconds after each increment.
     */
    private int secondsPassed;
    /**
     * Target duration in seconds; reset to 0 whenever the timer is turned off.
     */
    private int sleepAfterSeconds;
    /**
     * Created on demand by timer() and set to null by invalidateTimer, so a stopped executor is
     * replaced rather than restarted.
     */
    private TimerExecutor timer;
    private SleepTimerState timerState;
    private final MutableLiveData<SleepTimerState> timerStateLiveData;

    @Override
    public boolean isSleepTimerActive() {
        return !(this.timerState instanceof SleepTimerState.Off);
    }

    public SleepTimerManager() {
        this.timerState = SleepTimerState.Off.INSTANCE;
        this.countDownState = CountDown.Off.INSTANCE;
        this.timerStateLiveData = new MutableLiveData();
        this.countDownLiveData = new MutableLiveData();
        this.listeners = new CopyOnWriteArrayList<>();
        // Posting lets the constructor run on any thread, but the initial Off values reach
        // observers only once the main thread processes them.
        this.timerStateLiveData.postValue(this.timerState);
        this.countDownLiveData.postValue(this.countDownState);
    }

    public final MutableLiveData<SleepTimerState> getTimerStateLiveData() {
        return this.timerStateLiveData;
    }

    public final MutableLiveData<CountDown> getCountDownLiveData() {
        return this.countDownLiveData;
    }

    public final SleepTimerState getTimerState() {
        return this.timerState;
    }

    public final void setTimerState(SleepTimerState value) {
        this.timerState = value;
        this.timerStateLiveData.postValue(value);
    }

    public final TimerExecutor getTimer() {
        return this.timer;
    }

    public final void setTimer(TimerExecutor timerExecutor) {
        this.timer = timerExecutor;
    }

    public final int getSecondsPassed() {
        return this.secondsPassed;
    }

    public final void setSecondsPassed(int i) {
        this.secondsPassed = i;
    }

    public final int getSleepAfterSeconds() {
        return this.sleepAfterSeconds;
    }

    public final void setSleepAfterSeconds(int i) {
        this.sleepAfterSeconds = i;
    }

    public final CountDown getCountDownState() {
        return this.countDownState;
    }

    @Override
    public void changeTimerState(SleepTimerState newState) {
        // Choosing Off goes through turnOffTimer, so it also fires the finish listeners, and the
        // state is then set to Off a second time below.
        if (newState instanceof SleepTimerState.Off) {
            LogHelperKt.log(this, "changeTimerState: SleepTimerState.Off");
            turnOffTimer();
        } else if (newState instanceof SleepTimerState.Minutes) {
            LogHelperKt.log(this, "changeTimerState: SleepTimerState.Minutes - " + ((SleepTimerState.Minutes) newState).getMinutes());
            restartTimer(((SleepTimerState.Minutes) newState).getMinutes());
        } else if (newState instanceof SleepTimerState.Custom) {
            // Example: 1 hour 30 minutes gives 90 minutes, which restartTimer turns into 5400
            // seconds.
            int minutes = (((SleepTimerState.Custom) newState).getHours() * 60) + ((SleepTimerState.Custom) newState).getMinutes();
            LogHelperKt.log(this, "changeTimerState: SleepTimerState.Custom - " + minutes);
            restartTimer(minutes);
        } else {
            // Any other state type is not a known state, so the current state is left unchanged.
            throw new NoWhenBranchMatchedException();
        }
        // Runs after the timer has been restarted or stopped, so the published state follows the
        // executor change.
        setTimerState(newState);
    }

    @Override
    public LiveData<SleepTimerState> timerStateLiveData() {
        return this.timerStateLiveData;
    }

    @Override
    public LiveData<CountDown> countDownLiveData() {
        return this.countDownLiveData;
    }

    @Override
    public void addOnFinisedListener(SleepTimerFinishedListener listener) {
        // Duplicates are ignored, so each listener is notified at most once per turn-off.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void removeOnFinishedListener(SleepTimerFinishedListener listener) {
        this.listeners.remove(listener);
    }

    public final void setCountDownState(CountDown value) {
        this.countDownState = value;
        this.countDownLiveData.postValue(value);
    }

    private final TimerExecutor timer() {
        TimerExecutor it = this.timer;
        if (it == null) {
            // Builds the executor lazily, with a callback that advances the countdown by one tick.
            TimerExecutor newTimer = new TimerExecutor(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    timerTick();
                    return Unit.INSTANCE;
                }
            }, 1000, 0);
            this.timer = newTimer;
            return newTimer;
        }
        return it;
    }

    private final void restartTimer(int minutes) {
        // Stops and drops any running executor first, so a restart never leaves two timers
        // ticking.
        invalidateTimer();
        this.secondsPassed = 0;
        // Example: 15 minutes sets 900 seconds; zero minutes makes the first tick (1 > 0) turn the
        // timer off.
        this.sleepAfterSeconds = minutes * 60;
        timer().start();
    }

    private final void timerTick() {
        int i = this.secondsPassed + 1;
        this.secondsPassed = i;
        // Strictly greater: with 900 seconds, ticks 1 to 900 publish remaining times down to 0 and
        // tick 901 turns the timer off.
        if (i > this.sleepAfterSeconds) {
            turnOffTimer();
            return;
        }
        // Skips building countdown values while nobody observes; a newly attached observer sees
        // the last posted value until the next tick.
        if (this.countDownLiveData.hasActiveObservers()) {
            updateCountDownState(this.sleepAfterSeconds - this.secondsPassed);
        }
    }

    private final void turnOffTimer() {
        invalidateTimer();
        this.sleepAfterSeconds = 0;
        this.secondsPassed = 0;
        setTimerState(SleepTimerState.Off.INSTANCE);
        setCountDownState(CountDown.Off.INSTANCE);
        notifyOnFinishedTimerListeners();
    }

    private final void invalidateTimer() {
        TimerExecutor timerExecutor = this.timer;
        if (timerExecutor != null) {
            timerExecutor.stop();
        }
        this.timer = null;
    }

    private final void notifyOnFinishedTimerListeners() {
        // The copy-on-write list iterates a snapshot, so a listener removing itself during its
        // callback does not disturb the loop.
        for (SleepTimerFinishedListener listener : this.listeners) {
            listener.onSleepTimerFinished();
        }
    }

    private final void updateCountDownState(int remainingSeconds) {
        // A negative remainder turns the timer off instead of publishing a value.
        if (remainingSeconds < 0) {
            turnOffTimer();
            return;
        }
        // Under a minute shows plain seconds, otherwise hours, minutes and seconds; example: 3725
        // gives HMS(1, 2, 5) and 59 gives Seconds(59).
        CountDown it = remainingSeconds < 60 ? new CountDown.Seconds(remainingSeconds) : new CountDown.HMS(remainingSeconds / 3600, (remainingSeconds % 3600) / 60, (remainingSeconds % 3600) % 60);
        setCountDownState(it);
    }
}
