/*
 * Tracks a service's lifecycle as plain flags. starting(), started(), stopping() and stopped()
 * each set a fixed group of flags, and canBeStarted and canBeStopped gate new requests. Two
 * pending-request flags, shouldBeStopped and shouldBeRestarted, carry a request across a
 * transition, and each transition clears only some of them. Nothing here synchronizes access, so
 * callers that share an instance across threads must order their calls themselves.
 */
package com.peltara.dwell.managers.media_player.providers;

public final class PlayerServiceState {
    private boolean started = false;
    private boolean isStarting = false;
    private boolean isStopping = false;
    private boolean stopped = false;
    private boolean shouldBeStopped = false;
    private boolean shouldBeRestarted = false;

    public final boolean getShouldBeStopped() {
        return shouldBeStopped;
    }

    public final void setShouldBeStopped(boolean shouldBeStopped) {
        this.shouldBeStopped = shouldBeStopped;
    }
    public final boolean getShouldBeRestarted() {
        return shouldBeRestarted;
    }

    public final void setShouldBeRestarted(boolean shouldBeRestarted) {
        this.shouldBeRestarted = shouldBeRestarted;
    }

    public final void setStarting(boolean starting) {
        isStarting = starting;
    }

    public final boolean isStarting() {
        return isStarting;
    }
    public final void setStopping(boolean stopping) {
        isStopping = stopping;
    }

    public final boolean isStopping() {
        return isStopping;
    }

    /**
     * False while a start is under way or finished. For example, after starting() and before
     * started(), a second start request is refused.
     */
    public final boolean canBeStarted(){
        return !isStarting && !started;
    }
    public final boolean canBeStopped(){
        return started && !isStopping;
    }
    /**
     * Leaves shouldBeStopped as it is, so a stop requested between starting() and started() is
     * still set afterwards for the caller to act on.
     */
    public final void started(){
        stopped = false;
        isStarting = false;
        isStopping = false;
        started = true;
        shouldBeRestarted = false;
    }
    public final void starting(){
        stopped = false;
        isStopping = false;
        started = false;
        isStarting = true;
        shouldBeStopped = false;
        shouldBeRestarted = false;
    }
    /**
     * Keeps shouldBeRestarted, so a restart requested during the stop survives into the stopped
     * state.
     */
    public final void stopped(){
        stopped = true;
        started = false;
        isStopping = false;
        shouldBeStopped = false;
    }
    public final void stopping(){
        // Resetting first wipes both pending requests, so a restart flagged before stopping() is
        // lost.
        this.reset();
        isStopping = true;
    }
    public final void reset(){
        started = false;
        isStarting = false;
        isStopping = false;
        stopped = false;
        shouldBeStopped = false;
        shouldBeRestarted = false;
    }
}
