/*
 * Persists debug toggles through PreferenceUtils, one key per setting. Each boolean getter reads
 * its key with a default of false, and each setter writes the key back. The paywall override is a
 * three-state value stored as an Int, so that "no override" stays distinct from on and off.
 */
package com.peltara.dwell.data.repository.impl.debug_settings

import com.peltara.dwell.data.api.utils.PreferenceUtils

class DebugSettingsImpl(val preferenceUtils: PreferenceUtils) : DebugSettings {

    companion object {
        /**
         * These strings are the stored preference names, so renaming one loses any value already
         * saved under the old name.
         */
        const val ON_BOARDING_KEY = "ON_BOARDING_KEY"
        const val SHOW_GET_STARTED_EACH_TIME_KEY = "SHOW_GET_STARTED_EACH_TIME_KEY"
        const val SHOW_USER_PLAYLIST_FEATURE = "SHOW_USER_PLAYLIST_FEATURE"
        const val LISTENING_TIMES_DEBUG_MODE = "LISTENING_TIMES_DEBUG_MODE"
        const val FORCE_SOCIAL_AUTH_KEY = "FORCE_SOCIAL_AUTH_KEY"
        const val DEVELOPER_MODE_KEY = "DEVELOPER_MODE_KEY"
        const val RC_PAYWALLS_OVERRIDE_KEY = "RC_PAYWALLS_OVERRIDE_KEY"

        /**
         * These are the Int codes for the paywall override. 0 is also the read default, so an
         * unset key reads as null.
         */
        private const val RC_OVERRIDE_DEFAULT = 0
        private const val RC_OVERRIDE_ON = 1
        private const val RC_OVERRIDE_OFF = 2
    }

    /**
     * Every boolean setting reads with a default of false, so a key that was never written reads
     * as off.
     */
    override fun getDeveloperMode(): Boolean {
            return preferenceUtils.getBoolean(DEVELOPER_MODE_KEY, false)
        }
    override fun setDeveloperMode(value: Boolean) {
            preferenceUtils.savePreferences(DEVELOPER_MODE_KEY, value)
        }

    override fun getShowOnboardingEachTime(): Boolean {
            return preferenceUtils.getBoolean(ON_BOARDING_KEY, false)
        }
    override fun setShowOnboardingEachTime(value: Boolean) {
            preferenceUtils.savePreferences(ON_BOARDING_KEY, value)
        }

    override fun getShowGetStartedEachTime(): Boolean {
            return preferenceUtils.getBoolean(SHOW_GET_STARTED_EACH_TIME_KEY, false)
        }
    override fun setShowGetStartedEachTime(value: Boolean) {
            preferenceUtils.savePreferences(SHOW_GET_STARTED_EACH_TIME_KEY, value)
        }

    override fun getShowUserPlaylistFeature(): Boolean {
            return preferenceUtils.getBoolean(SHOW_USER_PLAYLIST_FEATURE, false)
        }
    override fun setShowUserPlaylistFeature(value: Boolean) {
            preferenceUtils.savePreferences(SHOW_USER_PLAYLIST_FEATURE, value)
        }

    override fun getListeningTimesDebugMode(): Boolean {
            return preferenceUtils.getBoolean(LISTENING_TIMES_DEBUG_MODE, false)
        }
    override fun setListeningTimesDebugMode(value: Boolean) {
            preferenceUtils.savePreferences(LISTENING_TIMES_DEBUG_MODE, value)
        }

    override fun getForceSocialAuth(): Boolean {
            return preferenceUtils.getBoolean(FORCE_SOCIAL_AUTH_KEY, false)
        }
    override fun setForceSocialAuth(value: Boolean) {
            preferenceUtils.savePreferences(FORCE_SOCIAL_AUTH_KEY, value)
        }

    override fun getRevenueCatPaywallsOverride(): Boolean? {
            val value = preferenceUtils.getInt(RC_PAYWALLS_OVERRIDE_KEY, 0)
            // Maps 1 to true and 2 to false. Any other stored Int, including 0 or an unset key,
            // maps to null.
            return when (value) {
                RC_OVERRIDE_ON -> true
                RC_OVERRIDE_OFF -> false
                else -> null
            }
        }
    override fun setRevenueCatPaywallsOverride(value: Boolean?) {
            // null maps to 0, which the getter turns back into null, so a round trip keeps all
            // three states.
            val mappedVal = when (value) {
                true -> RC_OVERRIDE_ON
                false -> RC_OVERRIDE_OFF
                else -> RC_OVERRIDE_DEFAULT
            }
            preferenceUtils.savePreferences(RC_PAYWALLS_OVERRIDE_KEY, mappedVal)
        }
}
