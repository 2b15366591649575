/*
 * Holds fixed English fallback texts for the paywall screen: a page title and purchase-button
 * label in two variants, one worded for a free trial and one plain, plus a shared subtitle and a
 * four-item feature list. Every value is assigned once in the no-argument constructor and is only
 * read back through the getters, so an instance carries no changing state.
 */
package com.peltara.dwell.screens.onboarding.paywall.model;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DefaultPayWallData {
    public static final int $stable = 8;
    private final String defaultFreeTrialPageTitle;
    private final List<String> defaultFeatures;
    private final String defaultFreeTrialPurchaseButtonText;
    private final String defaultPageSubtitle;
    private final String defaultPageTitle;
    private final String defaultPurchaseButtonText;

    public DefaultPayWallData() {
        this.defaultPageTitle = "Choose a Plan";
        this.defaultFreeTrialPageTitle = "Try Dwell for Free";
        this.defaultPageSubtitle = "No commitment. Cancel anytime.";
        // Four entries, returned by getDefaultFeatures in the order listed here; the same list
        // object is handed to every caller.
        this.defaultFeatures = CollectionsKt.listOf(new String[]{"20 Audio Bibles in 1 app", "A new devotional every day", "Sleep stories and bedtime prayers", "Daily Scripture plans and playlists"});
        this.defaultPurchaseButtonText = "Continue";
        this.defaultFreeTrialPurchaseButtonText = "Try for Free";
    }

    public final List<String> getDefaultFeatures() {
        return this.defaultFeatures;
    }

    public final String getDefaultFreeTrialPageTitle() {
        return this.defaultFreeTrialPageTitle;
    }

    public final String getDefaultFreeTrialPurchaseButtonText() {
        return this.defaultFreeTrialPurchaseButtonText;
    }

    public final String getDefaultPageSubtitle() {
        return this.defaultPageSubtitle;
    }

    public final String getDefaultPageTitle() {
        return this.defaultPageTitle;
    }

    public final String getDefaultPurchaseButtonText() {
        return this.defaultPurchaseButtonText;
    }
}
