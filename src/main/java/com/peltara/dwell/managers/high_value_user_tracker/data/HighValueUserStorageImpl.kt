/*
 * Persists the tracker's enabled flag, its session and play counters and the names of already-sent
 * thresholds in a private SharedPreferences file. Each property reads and writes through prefs on
 * every access, so nothing is held in fields here.
 */
package com.peltara.dwell.managers.high_value_user_tracker.data

import android.content.Context
import android.content.SharedPreferences

import com.peltara.dwell.managers.high_value_user_tracker.domain.model.ActivationThreshold
import com.peltara.dwell.managers.high_value_user_tracker.domain.repository.HighValueUserStorage

class HighValueUserStorageImpl(context: Context) : HighValueUserStorage {

    companion object {
        private const val PREFS_NAME = "HighValueUserTracker"
        private const val KEY_TRACKING_ENABLED = "trackingEnabled"
        private const val KEY_SESSION_COUNT = "sessionCount"
        private const val KEY_PLAY_COUNT = "playCount"
        private const val KEY_SENT_THRESHOLDS = "sentThresholds"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override var trackingEnabled: Boolean
        get() = prefs.getBoolean(KEY_TRACKING_ENABLED, false)
        set(value) = prefs.edit().putBoolean(KEY_TRACKING_ENABLED, value).apply()

    override var sessionCount: Int
        get() = prefs.getInt(KEY_SESSION_COUNT, 0)
        set(value) = prefs.edit().putInt(KEY_SESSION_COUNT, value).apply()

    override var playCount: Int
        get() = prefs.getInt(KEY_PLAY_COUNT, 0)
        set(value) = prefs.edit().putInt(KEY_PLAY_COUNT, value).apply()

    override fun isSent(threshold: ActivationThreshold): Boolean {
        val sent = prefs.getStringSet(KEY_SENT_THRESHOLDS, emptySet()).orEmpty()
        return sent.contains(threshold.eventName)
    }

    override fun markSent(threshold: ActivationThreshold) {
        // Copied into a new set because the set returned by getStringSet must not be modified in
        // place.
        val sent = prefs.getStringSet(KEY_SENT_THRESHOLDS, emptySet()).orEmpty().toMutableSet()
        sent.add(threshold.eventName)
        prefs.edit().putStringSet(KEY_SENT_THRESHOLDS, sent).apply()
    }

    override fun reset() {
        // Clears every key, so tracking becomes disabled, the counters return to 0 and sent
        // thresholds can fire again.
        prefs.edit().clear().apply()
    }
}
