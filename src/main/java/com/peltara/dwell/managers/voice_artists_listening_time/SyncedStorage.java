/*
 * Base for list storage that keeps itself in step on a timer. The constructor first loads the list
 * from the user data file cache, then starts a timer that repeatedly calls the subclass's sync().
 */
package com.peltara.dwell.managers.voice_artists_listening_time;

import com.peltara.dwell.managers.media_player.utils.TimerExecutor;
import com.peltara.dwell.utils.dwell_cache.FileCache;

import kotlin.Unit;

public abstract class SyncedStorage<T> extends ListStorage<T> {

    private TimerExecutor timerExecutor;

    public SyncedStorage() {
        super(FileCache.Companion.userDataCache());
        // Loading comes before configureTimer, so the timer that calls sync is only started once
        // the stored list has been read.
        loadFromStorage();
        configureTimer();
    }

    private final void configureTimer() {
        timerExecutor = new TimerExecutor(() -> {
            sync();
            return Unit.INSTANCE;
        } , period(), delay());
        timerExecutor.start();
    }

    public abstract void sync();

    /**
     * Evaluates to 15000. It is called from the superclass constructor, so an override runs before
     * the subclass's own fields are initialized.
     */
    public int period() {
        return 15 * 1000;
    }

    /**
     * 5 * 3 * 1000 is also 15000, the same as the default period.
     */
    private final int delay() {
        return 5 * 3 * 1000;
    }

    public final TimerExecutor getTimerExecutor() {
        return timerExecutor;
    }

    public final void setTimerExecutor(TimerExecutor timerExecutor) {
        this.timerExecutor = timerExecutor;
    }
}
