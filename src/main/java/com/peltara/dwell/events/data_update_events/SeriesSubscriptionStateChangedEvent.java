/*
 * Event reporting a series subscription change as a series id plus the ContentSubscription object,
 * both set once in the constructor.
 */
package com.peltara.dwell.events.data_update_events;

import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription;

/**
 * Fires when series subscription state changes
 */
public final class SeriesSubscriptionStateChangedEvent {
    public static final int $stable = 0;
    private final long seriesId;
    /**
     * Stored exactly as passed; the constructor does not check it for null, so receivers cannot
     * assume a value.
     */
    private final ContentSubscription subscription;

    public SeriesSubscriptionStateChangedEvent(long seriesId, ContentSubscription subscription) {
        this.seriesId = seriesId;
        this.subscription = subscription;
    }

    public long getSeriesId() {
        return this.seriesId;
    }

    public ContentSubscription getSubscription() {
        return this.subscription;
    }
}
