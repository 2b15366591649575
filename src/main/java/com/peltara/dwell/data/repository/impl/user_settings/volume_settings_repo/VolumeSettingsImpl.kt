/*
 * Stores music and voice volumes, a chime flag and a scripture context change mode as preferences
 * through pUtils. Volumes are clamped to 0..1 by validate both when written and when read, and the
 * position getters scale them to whole numbers in 0..100. The mode is kept under two keys: the
 * current value, which is an empty string when cleared, and the last non-null value, so
 * enableScriptureContextChangeMode can bring back the earlier choice. Reading the mode also moves
 * the older chime flag over: with no mode stored and the flag on, the mode becomes CHIME and the
 * flag is turned off.
 */
package com.peltara.dwell.data.repository.impl.user_settings.volume_settings_repo

import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.models.domain.ScriptureContextChangeMode

class VolumeSettingsImpl(
    private val pUtils: PreferenceUtils
) : VolumeSettingsRepo {
    companion object {
        private const val MUSIC_VOLUME_KEY = "MUSIC_VOLUME_KEY"
        private const val VOICE_VOLUME_KEY = "VOICE_VOLUME_KEY"
        private const val CHIME_SOUND_ENABLED = "CHIME_ENABLED"
        private const val SCRIPTURE_CONTEXT_CHANGE_MODE =
            "SCRIPTURE_CONTEXT_CHANGE_MODE"
        private const val SCRIPTURE_CONTEXT_CHANGE_MODE_LAST_SAVED =
            "SCRIPTURE_CONTEXT_CHANGE_MODE_LAST_SAVED"
    }

    /**
     * Fallbacks passed to pUtils.getFloat for the music and voice volume keys.
     */
    private fun defMusicVolume() = 0.35f
    private fun defVoiceVolume() = 1f
    /**
     * Clamps into 0..1, so 1.4 gives 1, -0.2 gives 0 and 0.5 is unchanged.
     */
    private fun validate(volume: Float): Float {
        return if (volume > 1f) 1f
        else if (volume < 0) 0f
        else volume
    }

    /**
     * Looks up the last mode written by setScriptureContextChangeMode and falls back to
     * ANNOUNCEMENT when the stored text matches no entry's value. Saving it again rewrites both
     * mode keys.
     */
    override fun enableScriptureContextChangeMode() {
        val modeLastSaved = pUtils.getString(SCRIPTURE_CONTEXT_CHANGE_MODE_LAST_SAVED)
        val scriptureLastSavedMode = ScriptureContextChangeMode.entries.find {
            it.value == modeLastSaved
        }

        setScriptureContextChangeMode(
            scriptureLastSavedMode ?: ScriptureContextChangeMode.ANNOUNCEMENT
        )
    }

    override fun getChimeSoundEnabled(): Boolean {
        return pUtils.getBoolean(CHIME_SOUND_ENABLED, false)
    }

    override fun getMusicVolume(): Float {
        return validate(pUtils.getFloat(MUSIC_VOLUME_KEY, defMusicVolume()))
    }

    /**
     * Truncates rather than rounds, so 0.5 gives 50 and 0.999 gives 99.
     */
    override fun getMusicVolumePosition(): Int {
        return (getMusicVolume() * 100).toInt()
    }

    override fun getScriptureContextChangeMode(): ScriptureContextChangeMode? {
        val modeVal = pUtils.getString(SCRIPTURE_CONTEXT_CHANGE_MODE)

        // A one-time move from the chime flag: clearing the flag makes later reads take the normal
        // lookup below, even if the mode is cleared again.
        if (modeVal.isEmpty() && getChimeSoundEnabled()) {
            setScriptureContextChangeMode(ScriptureContextChangeMode.CHIME)
            setChimeSoundEnabled(false)

            return ScriptureContextChangeMode.CHIME
        }

        // An empty or unknown value matches no entry and yields null, the same state that
        // setScriptureContextChangeMode(null) writes.
        return ScriptureContextChangeMode.entries.find {
            it.value == modeVal
        }
    }

    override fun getVoiceVolume(): Float {
        return validate(pUtils.getFloat(VOICE_VOLUME_KEY, defVoiceVolume()))
    }

    override fun getVoiceVolumePosition(): Int {
        return (getVoiceVolume() * 100).toInt()
    }

    override fun setChimeSoundEnabled(value: Boolean) {
        pUtils.savePreferences(CHIME_SOUND_ENABLED, value)
    }

    override fun setMusicVolume(volume: Float) {
        pUtils.savePreferences(MUSIC_VOLUME_KEY, validate(volume))
    }

    override fun setScriptureContextChangeMode(contextChangeEffect: ScriptureContextChangeMode?) {
        // Only a non-null mode updates the last-saved key, so clearing the mode keeps the previous
        // choice for enableScriptureContextChangeMode.
        if (contextChangeEffect != null) {
            pUtils.savePreferences(
                SCRIPTURE_CONTEXT_CHANGE_MODE_LAST_SAVED,
                contextChangeEffect.value
            )
        }

        // Null is written as an empty string, which getScriptureContextChangeMode turns back into
        // null, or into CHIME while the old flag is on.
        pUtils.savePreferences(
            SCRIPTURE_CONTEXT_CHANGE_MODE,
            contextChangeEffect?.value ?: ""
        )
    }

    override fun setVoiceVolume(volume: Float) {
        pUtils.savePreferences(VOICE_VOLUME_KEY, validate(volume))
    }
}
