/*
 * Carries what subscription management needs: the repository, a multiple-subscriptions flag from
 * the caller, and an active-subscription flag read once at construction.
 */
package com.peltara.dwell.screens.settings.account.model;

import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo;

public final class ManageSubscriptionIntent {
    public static final int $stable = 8;
    private final boolean hasActiveSub;
    private final boolean hasMultipleActiveSubscriptions;
    private final UserLocalRepo repo;

    public ManageSubscriptionIntent(UserLocalRepo repo, boolean hasMultipleActiveSubscriptions) {
        this.repo = repo;
        this.hasMultipleActiveSubscriptions = hasMultipleActiveSubscriptions;
        this.hasActiveSub = repo.hasActiveSubscription();
    }

    public final boolean getHasActiveSub() {
        return this.hasActiveSub;
    }

    public final boolean getHasMultipleActiveSubscriptions() {
        return this.hasMultipleActiveSubscriptions;
    }

    public final UserLocalRepo getRepo() {
        return this.repo;
    }

    /**
     * With several active subscriptions, any Google subscription counts. With one, a lifetime
     * purchase is excluded, so a single lifetime Google purchase gives false. The repo is queried
     * again on each call.
     */
    public final boolean isGoogleSub() {
        return this.hasMultipleActiveSubscriptions ? this.repo.isGoogleSubscription() : this.repo.isGoogleSubscription() && !this.repo.isLifeTime();
    }
}
