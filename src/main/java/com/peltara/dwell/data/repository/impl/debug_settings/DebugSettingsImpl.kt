package com.peltara.dwell.data.repository.impl.debug_settings

import com.peltara.dwell.data.api.utils.PreferenceUtils

class DebugSettingsImpl(val preferenceUtils: PreferenceUtils) : DebugSettings {

    companion object {
        const val ON_BOARDING_KEY = "ON_BOARDING_KEY"
        const val SHOW_GET_STARTED_EACH_TIME_KEY = "SHOW_GET_STARTED_EACH_TIME_KEY"
        const val SHOW_USER_PLAYLIST_FEATURE = "SHOW_USER_PLAYLIST_FEATURE"
        const val LISTENING_TIMES_DEBUG_MODE = "LISTENING_TIMES_DEBUG_MODE"
        const val FORCE_SOCIAL_AUTH_KEY = "FORCE_SOCIAL_AUTH_KEY"
        const val DEVELOPER_MODE_KEY = "DEVELOPER_MODE_KEY"
        const val RC_PAYWALLS_OVERRIDE_KEY = "RC_PAYWALLS_OVERRIDE_KEY"

        private const val RC_OVERRIDE_DEFAULT = 0
        private const val RC_OVERRIDE_ON = 1
        private const val RC_OVERRIDE_OFF = 2
    }

    /**
     * Every flag below defaults to false when its key has never been saved.
     */
    override var developerMode: Boolean
        get() {
            return preferenceUtils.getBoolean(DEVELOPER_MODE_KEY, false)
        }
        set(value) {
            preferenceUtils.savePreferences(DEVELOPER_MODE_KEY, value)
        }

    override var showOnboardingEachTime: Boolean
        get() {
            return preferenceUtils.getBoolean(ON_BOARDING_KEY, false)
        }
        set(value) {
            preferenceUtils.savePreferences(ON_BOARDING_KEY, value)
        }

    override var showGetStartedEachTime: Boolean
        get() {
            return preferenceUtils.getBoolean(SHOW_GET_STARTED_EACH_TIME_KEY, false)
        }
        set(value) {
            preferenceUtils.savePreferences(SHOW_GET_STARTED_EACH_TIME_KEY, value)
        }

    override var showUserPlaylistFeature: Boolean
        get() {
            return preferenceUtils.getBoolean(SHOW_USER_PLAYLIST_FEATURE, false)
        }
        set(value) {
            preferenceUtils.savePreferences(SHOW_USER_PLAYLIST_FEATURE, value)
        }

    override var listeningTimesDebugMode: Boolean
        get() {
            return preferenceUtils.getBoolean(LISTENING_TIMES_DEBUG_MODE, false)
        }
        set(value) {
            preferenceUtils.savePreferences(LISTENING_TIMES_DEBUG_MODE, value)
        }

    override var forceSocialAuth: Boolean
        get() {
            return preferenceUtils.getBoolean(FORCE_SOCIAL_AUTH_KEY, false)
        }
        set(value) {
            preferenceUtils.savePreferences(FORCE_SOCIAL_AUTH_KEY, value)
        }

    /**
     * Tri-state stored as an int: 1 means true, 2 means false, and 0 or any other value reads as
     * null. Because the default is 0, an unset key means no override.
     */
    override var revenueCatPaywallsOverride: Boolean?
        get() {
            val value = preferenceUtils.getInt(RC_PAYWALLS_OVERRIDE_KEY, 0)
            return when (value) {
                RC_OVERRIDE_ON -> true
                RC_OVERRIDE_OFF -> false
                else -> null
            }
        }
        set(value) {
            // Null maps to RC_OVERRIDE_DEFAULT so the getter reads it back as null. Changing these
            // codes alters the meaning of values already stored.
            val mappedVal = when (value) {
                true -> RC_OVERRIDE_ON
                false -> RC_OVERRIDE_OFF
                else -> RC_OVERRIDE_DEFAULT
            }
            preferenceUtils.savePreferences(RC_PAYWALLS_OVERRIDE_KEY, mappedVal)
        }
}
