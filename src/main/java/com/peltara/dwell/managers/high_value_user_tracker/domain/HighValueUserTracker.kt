/*
 * Counts sessions and plays in storage and, while tracking is enabled, dispatches the highest
 * activation threshold the counts reach, at most once per threshold.
 */
package com.peltara.dwell.managers.high_value_user_tracker.domain

import com.peltara.dwell.managers.high_value_user_tracker.domain.model.ActivationThreshold
import com.peltara.dwell.managers.high_value_user_tracker.domain.repository.ActivationEventDispatcher
import com.peltara.dwell.managers.high_value_user_tracker.domain.repository.HighValueUserStorage

class HighValueUserTracker(
    private val storage: HighValueUserStorage,
    private val eventDispatcher: ActivationEventDispatcher
) {

    companion object {
        private const val TAG = "HighValueUserTracker"
    }

    fun enableTracking() {
        if (storage.trackingEnabled) return
        storage.trackingEnabled = true
    }

    fun handleSessionEvent() {
        // Counters grow even while tracking is disabled, so after enabling, the next event can
        // meet a threshold at once.
        storage.sessionCount += 1
        checkThresholds()
    }

    fun handlePlayEvent() {
        storage.playCount += 1
        checkThresholds()
    }

    private fun checkThresholds() {
        if (!storage.trackingEnabled) return

        val sessionCount = storage.sessionCount
        val playCount = storage.playCount
        // Only the highest reached threshold is checked, so a lower one that was never sent is
        // skipped.
        val threshold = ActivationThreshold.from(sessionCount, playCount) ?: run {
            return
        }

        if (storage.isSent(threshold)) {
            return
        }

        eventDispatcher.dispatch(threshold)
        // Marked after dispatch, so if dispatch throws, the threshold stays unsent and is tried
        // again on the next event.
        storage.markSent(threshold)
    }

    fun reset() {
        storage.reset()
    }
}
