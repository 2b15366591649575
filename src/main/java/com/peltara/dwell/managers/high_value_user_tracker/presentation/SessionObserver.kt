/*
 * Counts started activities to detect when the app enters and leaves the foreground, and calls the
 * tracker's session handler only after a foreground stay lasting the minimum duration. Entering
 * posts a delayed runnable on the main-looper handler, and leaving removes it, so shorter visits
 * report nothing.
 */
package com.peltara.dwell.managers.high_value_user_tracker.presentation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.peltara.dwell.managers.high_value_user_tracker.domain.HighValueUserTracker

class SessionObserver(
    private val application: Application,
    private val tracker: HighValueUserTracker
) : Application.ActivityLifecycleCallbacks {
    companion object {
        private const val TAG = "SessionObserver"
        private const val MINIMUM_SESSION_DURATION_MS = 10000L // 10 seconds
    }

    /**
     * Counts activities that are between onStart and onStop; zero means the app is in the
     * background.
     */
    private var startedActivities = 0
    private var sessionRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    fun startObserving() {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun stopObserving() {
        application.unregisterActivityLifecycleCallbacks(this)
        sessionRunnable?.let { handler.removeCallbacks(it) }
        sessionRunnable = null
        // Reset so that after a later startObserving, the first started activity counts as a new
        // foreground entry.
        startedActivities = 0
    }

    override fun onActivityStarted(activity: Activity) {
        // Checked before incrementing so only the first activity starts the timer; when switching
        // activities Android starts the new one before stopping the old, so the count never passes
        // through zero.
        if (startedActivities == 0) {
            onAppForegrounded()
        }
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
        if (startedActivities == 0) {
            onAppBackgrounded()
        }
    }

    private fun onAppForegrounded() {
        sessionRunnable = Runnable {
            tracker.handleSessionEvent()
        }
        handler.postDelayed(sessionRunnable!!, MINIMUM_SESSION_DURATION_MS)
    }

    private fun onAppBackgrounded() {
        cancelSessionTimer()
    }

    private fun cancelSessionTimer() {
        sessionRunnable?.let { handler.removeCallbacks(it) }
        sessionRunnable = null
    }

    // Unused callbacks
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
