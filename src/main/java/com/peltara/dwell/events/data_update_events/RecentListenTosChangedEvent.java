/*
 * Field-less event class; only its type is meaningful.
 */
package com.peltara.dwell.events.data_update_events;

public final class RecentListenTosChangedEvent {
    public static final int $stable = 0;
}
