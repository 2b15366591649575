/*
 * Picks the onboarding paywall fragment: create builds either a DwellRevenueCatPaywallFragment or
 * a PayWallFragment, passing both the same sign-up flag and origin, according to
 * useRevenueCatPaywall.
 */
package com.peltara.dwell.screens.onboarding.paywall;

import com.peltara.dwell.di.DependencyProvider;
import com.peltara.dwell.screens.base.common.ObservableFragment;
import com.peltara.dwell.screens.onboarding.paywall.revenuecat.DwellRevenueCatPaywallFragment;

public final class PaywallPresenter {
    public static final int $stable = 0;

    public static final PaywallPresenter INSTANCE = new PaywallPresenter();

    private PaywallPresenter() {
    }

    public final ObservableFragment create(boolean isFromSignUp, String origin) {
        if (useRevenueCatPaywall()) {
            return new DwellRevenueCatPaywallFragment(isFromSignUp, origin);
        }
        return new PayWallFragment(isFromSignUp, origin);
    }

    /**
     * Evaluated on every call rather than cached, so a changed override or flag snapshot takes
     * effect on the next create.
     */
    public final boolean useRevenueCatPaywall() {
        DependencyProvider dependencyProvider = DependencyProvider.INSTANCE;
        // a debug override takes precedence over the feature flag
        Boolean revenueCatPaywallsOverride = dependencyProvider.debugSettings().getRevenueCatPaywallsOverride();
        if (revenueCatPaywallsOverride != null) {
            return revenueCatPaywallsOverride;
        }
        // Reached only when no override is set; reads the flags current at call time.
        return dependencyProvider.featureFlagsManager().getCurrent().getRevenueCatPaywallsGoogle();
    }
}
