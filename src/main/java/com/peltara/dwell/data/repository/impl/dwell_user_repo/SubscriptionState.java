/*
 * Lists five subscription states, from unsubscribed and trial through subscribed and lifetime.
 */
package com.peltara.dwell.data.repository.impl.dwell_user_repo;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SubscriptionState {
    UNSUBSCRIBED, TRIAL_FINISHED, TRIAL, SUBSCRIBED, LIFETIME;

    /**
     * Entry list built once from values(), in declaration order, and shared by every getEntries
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SubscriptionState> getEntries() {
        return $ENTRIES;
    }
}
