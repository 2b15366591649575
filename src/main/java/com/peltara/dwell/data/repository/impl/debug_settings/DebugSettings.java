/*
 * Get/set pairs for debug toggles: listening-time debugging, repeating the get-started and
 * onboarding screens, forced social sign-in, a paywall override, the user playlist feature and
 * developer mode.
 */
package com.peltara.dwell.data.repository.impl.debug_settings;

public interface DebugSettings {

    boolean getListeningTimesDebugMode();

    void setListeningTimesDebugMode(boolean listeningTimesDebugMode);

    boolean getShowGetStartedEachTime();

    void setShowGetStartedEachTime(boolean showGetStartedEachTime);

    boolean getShowOnboardingEachTime();

    void setShowOnboardingEachTime(boolean showOnboardingEachTime);

    boolean getForceSocialAuth();

    void setForceSocialAuth(boolean forceSocialAuth);

    /**
     * Boxed Boolean, so null can be passed and returned as well as true and false.
     */
    Boolean getRevenueCatPaywallsOverride();

    void setRevenueCatPaywallsOverride(Boolean override);

    void setShowUserPlaylistFeature(boolean showUserPlaylistFeature);

    boolean getShowUserPlaylistFeature();

    boolean getDeveloperMode();

    void setDeveloperMode(boolean developerMode);
}
