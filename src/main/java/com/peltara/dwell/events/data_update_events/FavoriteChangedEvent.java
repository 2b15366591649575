package com.peltara.dwell.events.data_update_events;

/**
 * Fires when a favorite changes
 */
public final class FavoriteChangedEvent {
    /**
     * Carries no data. Subscribers react to the event type alone.
     */
    public static final int $stable = 0;
}
