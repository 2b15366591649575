/*
 * Configures the preferred-item storage for voices. It sets voice-specific keys for the preference
 * and the random-mode states, and uses "-1" as the random voice id. It also writes a boolean lock
 * flag under a separate key.
 */
package com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos

import com.peltara.dwell.data.api.utils.PreferenceUtils

class PreferedVoiceRepoImpl constructor(pUtils: PreferenceUtils) : PreferedItemRepoImpl(pUtils),
    PreferedVoiceRepo {

    companion object {
        private const val NOT_USE_FOR_RANDOM_MODE_VOICES = "NOT_USE_FOR_RANDOM_MODE_VOICES"
        private const val PREFERED_VOICE_KEY = "PREFERED_VOICE_KEY"
        private const val PREFERED_VOICE_LOCKED_KEY = "PREFERED_VOICE_LOCKED_KEY"
        private const val RANDOM_VOICE_ID = "-1"
        private const val USE_FOR_RANDOM_MODE_VOICES = "USE_FOR_RANDOM_MODE_VOICES"
    }

    /**
     * Uses the shared PreferenceUtils instance.
     */
    constructor() : this(PreferenceUtils.shared())

    override val exludedRandomItemsKey: String
        get() = NOT_USE_FOR_RANDOM_MODE_VOICES

    override val includedRandomItemsKey: String
        get() = USE_FOR_RANDOM_MODE_VOICES

    /**
     * The result is always false and is not read from the value that setVoiceLocked saves.
     */
    override fun isVoiceLocked(): Boolean = false
    override fun setVoiceLocked(isLocked: Boolean) = pUtils.savePreferences(PREFERED_VOICE_LOCKED_KEY, isLocked)

    override val preferedKey: String
        get() = PREFERED_VOICE_KEY

    override val randomItemId: String
        get() = RANDOM_VOICE_ID
}
