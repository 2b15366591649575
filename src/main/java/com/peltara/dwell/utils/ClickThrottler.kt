package com.peltara.dwell.utils

import android.os.SystemClock

/**
 * A utility class to throttle click events and prevent spam (e.g., rapid button presses).
 *
 * Usage:
 * - Instantiate a single instance per screen/ViewModel or per view as needed.
 * - Use [allow] for a simple check, or [throttle] to wrap your action.
 *
 * @param intervalMs The minimum time between allowed events in milliseconds.
 *                   Defaults to [DEFAULT_INTERVAL_MS].
 */
class ClickThrottler(private val intervalMs: Long = DEFAULT_INTERVAL_MS) {
    private var lastEventTimeMs: Long = 0L

    /**
     * Returns true if an event should be allowed based on the throttle interval.
     */
    fun allow(): Boolean {
        // elapsedRealtime is monotonic, so changing the wall clock cannot block or release clicks.
        val now = SystemClock.elapsedRealtime()
        // The first call is always allowed because lastEventTimeMs starts at 0. Only allowed
        // events move the window, so a rejected tap does not extend it.
        return if (now - lastEventTimeMs >= intervalMs) {
            lastEventTimeMs = now
            true
        } else {
            false
        }
    }

    /**
     * Executes the provided [block] only if allowed by the throttle.
     */
    fun throttle(block: () -> Unit) {
        // The block is skipped silently when throttled; callers get no signal.
        if (allow()) block()
    }

    companion object {
        const val DEFAULT_INTERVAL_MS: Long = 500L
    }
}
