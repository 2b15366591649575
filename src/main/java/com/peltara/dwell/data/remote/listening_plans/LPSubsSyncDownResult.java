/*
 * Holds the outcome of pulling listening plan subscriptions down from the server. It pairs the
 * retrieved items with a flag saying whether the sync finished completely.
 */
package com.peltara.dwell.data.remote.listening_plans;

import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription;

import java.util.List;

public final class LPSubsSyncDownResult {
    public static final int $stable = 8;
    /**
     * Set only through the constructor and never changed afterward.
     */
    private final boolean fullySynced;
    private final List<ListeningPlanSubscription> items;

    public LPSubsSyncDownResult(List<ListeningPlanSubscription> items, boolean fullySynced) {
        this.items = items;
        this.fullySynced = fullySynced;
    }

    public final List<ListeningPlanSubscription> getItems() {
        return this.items;
    }

    public final boolean getFullySynced() {
        return this.fullySynced;
    }
}
