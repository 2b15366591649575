/*
 * Thin facade over HighValueUserTracker and SessionObserver in which each method forwards one
 * call. onContentPlayed counts a play and may dispatch a threshold, and reset clears all stored
 * tracking state, including the enabled flag.
 */
package com.peltara.dwell.managers.high_value_user_tracker

import com.peltara.dwell.managers.high_value_user_tracker.domain.HighValueUserTracker
import com.peltara.dwell.managers.high_value_user_tracker.presentation.SessionObserver

class HighValueUserTrackerManager(
    private val tracker: HighValueUserTracker,
    private val sessionObserver: SessionObserver
) {

    companion object {
        private const val TAG = "HVUTrackerManager"
    }

    fun startSessionObserving() {
        sessionObserver.startObserving()
    }

    fun enableTracking() {
        tracker.enableTracking()
    }

    fun onContentPlayed() {
        tracker.handlePlayEvent()
    }

    fun reset() {
        tracker.reset()
    }
}
