/*
 * Takes a snapshot of the user's account and subscription details from a UserLocalRepo at
 * construction, so the view reads fixed values and does not query the repository again. All fields
 * are final, so a changed subscription needs a new instance.
 */
package com.peltara.dwell.screens.settings.account.model;

import com.peltara.dwell.data.repository.impl.dwell_user_repo.SubscriptionState;
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo;

public final class AccountViewState {
    public static final int $stable = 0;
    private final String email;
    private final boolean hasActiveSubscription;
    private final String nextRenewableDate;
    private final SubscriptionState subscriptionState;
    private final boolean subscriptionOnHold;

    /**
     * Calls getUser() twice, so the email and the on-hold flag come from separate lookups. Both
     * the repo and its user must be non-null.
     */
    public AccountViewState(UserLocalRepo repo) {
        this.email = repo.getUser().getEmail();
        this.hasActiveSubscription = repo.hasActiveSubscription();
        this.nextRenewableDate = repo.nextRenewableDate();
        this.subscriptionState = repo.subscriptionState();
        this.subscriptionOnHold = repo.getUser().getSubsciptionOnHold();
    }

    public final String getEmail() {
        return this.email;
    }

    public final boolean getHasActiveSubscription() {
        return this.hasActiveSubscription;
    }

    public final String getNextRenewableDate() {
        return this.nextRenewableDate;
    }

    public final boolean getSubscriptionOnHold() {
        return this.subscriptionOnHold;
    }

    public final SubscriptionState getSubscriptionState() {
        return this.subscriptionState;
    }
}
