/*
 * Event pairing an experience id with its new completed flag. Both values are fixed at
 * construction and read back through getters.
 */
package com.peltara.dwell.events.data_update_events;

/**
 * Fires when user change completed state of an experience
 */
public final class ExperienceCompletedChangedEvent {
    public static final int $stable = 0;

    private final long experienceId;
    private final boolean completed;

    public ExperienceCompletedChangedEvent(long experienceId, boolean completed) {
        this.experienceId = experienceId;
        this.completed = completed;
    }

    /**
     * True when the experience is now marked completed, false when that mark was removed.
     */
    public boolean getCompleted() {
        return this.completed;
    }

    public long getExperienceId() {
        return this.experienceId;
    }
}
