/*
 * Event pairing a listening plan id with its new subscribed flag. Both values are final and read
 * back through the two getters.
 */
package com.peltara.dwell.events.data_update_events;

/**
 * Fire when listening plan subscription state changed
 */
public final class ListeningPlanSubscriptionStateChangedEvent {
    public static final int $stable = 0;
    private final long planId;
    private final boolean subscribed;

    public ListeningPlanSubscriptionStateChangedEvent(long planId, boolean subscribed) {
        this.planId = planId;
        this.subscribed = subscribed;
    }

    public long getPlanId() {
        return this.planId;
    }

    public boolean getSubscribed() {
        return this.subscribed;
    }
}
