/*
 * Tracks the playback status of the current track and publishes the whole object through its
 * inherited LiveData on every updateState call. The status also drives a set of
 * TimerExecutorInterface listeners: PLAYING starts each one, while ERROR, FINISHED,
 * GAIN_FOCUS_FAILED and PAUSED stop them. NONE and STOPPED leave the listeners as they are. The
 * list is copy-on-write, so listeners added or removed during start or stop do not disturb the
 * loop in progress.
 */
package com.peltara.dwell.managers.media_player.states;

import com.peltara.dwell.managers.media_player.states.ld_objects.LiveDataObject;
import com.peltara.dwell.managers.media_player.utils.TimerExecutorInterface;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public final class TrackState extends LiveDataObject<TrackState> {
    public static final int $stable = 8;
    private TrackStatus status = TrackStatus.NONE;
    /**
     * setListener rejects duplicates, so each listener gets at most one start or stop per status
     * change.
     */
    private CopyOnWriteArrayList<TimerExecutorInterface> listeners = new CopyOnWriteArrayList<>();

    private final boolean isGainFoucusFailed() {
        return this.status == TrackStatus.GAIN_FOCUS_FAILED;
    }

    private final boolean isPaused() {
        return this.status == TrackStatus.PAUSED;
    }

    public final void updateState(TrackStatus status) {
        // The status is assigned before posting because observers receive this same mutable
        // object. They read whatever status it holds when the post is delivered.
        this.status = status;
        liveData().postValue(this);
        switch (status) {
            case PLAYING:
                start();
                break;
            case ERROR:
            case FINISHED:
            case GAIN_FOCUS_FAILED:
            case PAUSED:
                stop();
                break;
        }
    }

    private final void start() {
        for (TimerExecutorInterface timerExecutorInterface : this.listeners) {
            timerExecutorInterface.start();
        }
    }

    private final void stop() {
        for (TimerExecutorInterface timerExecutorInterface : this.listeners) {
            timerExecutorInterface.stop();
        }
    }

    public final TrackStatus getStatus() {
        return this.status;
    }

    public enum TrackStatus {
        NONE,
        PLAYING,
        PAUSED,
        STOPPED,
        ERROR,
        GAIN_FOCUS_FAILED,
        FINISHED;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<TrackStatus> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * True only for FINISHED or ERROR; GAIN_FOCUS_FAILED is not counted here, even though it also
     * stops listeners.
     */
    public final boolean shouldBeFinished() {
        TrackStatus status = this.status;
        return status == TrackStatus.FINISHED || status == TrackStatus.ERROR;
    }

    public final void setPlayingState() {
        updateState(TrackStatus.PLAYING);
    }

    public final void setPausedState() {
        updateState(TrackStatus.PAUSED);
    }

    public final void reset() {
        updateState(TrackStatus.NONE);
    }

    public final void setGainFocusFailedState() {
        updateState(TrackStatus.GAIN_FOCUS_FAILED);
    }

    /**
     * Changes the status without posting to observers and without starting or stopping listeners;
     * use updateState when either is needed.
     */
    public final void setStatus(TrackStatus status) {
        this.status = status;
    }

    public final boolean isFinished() {
        return this.status == TrackStatus.FINISHED;
    }

    public final boolean isPlaying() {
        return this.status == TrackStatus.PLAYING;
    }

    /**
     * PLAYING, PAUSED and GAIN_FOCUS_FAILED count as active, while NONE, STOPPED, ERROR and
     * FINISHED do not.
     */
    public final boolean isActive() {
        return isPlaying() || isPaused() || isGainFoucusFailed();
    }

    public final void setListener(TimerExecutorInterface listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * The listener is stopped before removal so a removed timer is not left running. An
     * unregistered listener still has its stop called.
     */
    public final void removeListener(TimerExecutorInterface listener) {
        listener.stop();
        this.listeners.remove(listener);
    }

    @Override
    public String toString() {
        TrackStatus status = this.status;
        CopyOnWriteArrayList<TimerExecutorInterface> listeners = this.listeners;
        boolean finished = isFinished();
        boolean active = isActive();
        boolean playing = isPlaying();
        boolean gainFoucusFailed = isGainFoucusFailed();
        boolean paused = isPaused();
        return new StringBuilder("TrackState(status=").append(status)
                .append(", listeners=").append(listeners).append(", isFinished=").append(finished).append(", isActive=")
                .append(active).append(", isPlaying=").append(playing).append(", isGainFoucusFailed=")
                .append(gainFoucusFailed).append(", isPaused=").append(paused).append(")").toString();
    }
}
