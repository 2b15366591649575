/*
 * Read-only queries on the user's subscription: paid status, state, trial length and current day,
 * active trial or subscription, and Google billing.
 */
package com.peltara.dwell.data.repository.impl.dwell_user_repo;

public interface SubscriptionStateRepo {

    boolean isPaidUser();

    /**
     * @return The user's current subscription state.
     */
    SubscriptionState subscriptionState();

    int trialLength();

    int trialDay();

    boolean hasActiveTrial();

    boolean hasActiveSubscription();

    boolean isGoogleSubscription();

}
