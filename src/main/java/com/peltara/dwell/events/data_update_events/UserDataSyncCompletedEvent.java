package com.peltara.dwell.events.data_update_events;

/**
 * Fires when user data sync completes
 */
public final class UserDataSyncCompletedEvent {
    /**
     * Carries no data. Subscribers react to the event type alone.
     */
    public static final int $stable = 0;
}
