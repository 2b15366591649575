/*
 * Supplies the Android-side ActivationEventDispatcher that HighValueUserTracker calls once for
 * each newly reached threshold, holding the Context it is constructed with.
 */
package com.peltara.dwell.managers.high_value_user_tracker.data

import android.content.Context

import com.peltara.dwell.managers.high_value_user_tracker.domain.model.ActivationThreshold
import com.peltara.dwell.managers.high_value_user_tracker.domain.repository.ActivationEventDispatcher

class ActivationEventDispatcherImpl(
    private val context: Context
) : ActivationEventDispatcher {

    companion object {
        private const val TAG = "ActivationDispatcher"
    }

    override fun dispatch(threshold: ActivationThreshold) {
    }
}
