package com.peltara.dwell.managers.high_value_user_tracker.domain.repository;

import com.peltara.dwell.managers.high_value_user_tracker.domain.model.ActivationThreshold;

/** Persistence interface for the high value user tracker. */
public interface HighValueUserStorage {

    /** Cumulative qualifying plays. */
    int getPlayCount();

    /**
     * Overwrites the stored count; it does not add to it.
     */
    void setPlayCount(int count);

    /** Number of eligible sessions. */
    int getSessionCount();

    /**
     * Overwrites the stored session count.
     */
    void setSessionCount(int count);

    /** Whether the given threshold event has already been dispatched. */
    boolean isSent(ActivationThreshold threshold);

    /** Marks the threshold event as dispatched. */
    void markSent(ActivationThreshold threshold);

    /** Whether high-value tracking is enabled. */
    boolean getTrackingEnabled();

    /**
     * Persists the switch. It does not clear the counts or the sent markers, which only reset
     * does.
     */
    void setTrackingEnabled(boolean enabled);

    /** Clears all state. */
    void reset();
}
