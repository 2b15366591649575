package com.peltara.dwell.events.data_update_events;

/**
 * Fires when user change completed state of an listening plan day
 */
public final class ListeningPlanDayCompletedChangedEvent {
    public static final int $stable = 0;

    private final long dayId;
    private final boolean completed;

    /**
     * Both fields are set only here and never change, so each event is a fixed snapshot of the id
     * and the flag.
     */
    public ListeningPlanDayCompletedChangedEvent(long dayId, boolean completed) {
        this.dayId = dayId;
        this.completed = completed;
    }

    public boolean getCompleted() {
        return this.completed;
    }

    public long getDayId() {
        return this.dayId;
    }
}
