package com.peltara.dwell.managers.high_value_user_tracker.domain.repository

import com.peltara.dwell.managers.high_value_user_tracker.domain.model.ActivationThreshold

/** Persistence interface for the high value user tracker. */
interface HighValueUserStorage {

    /** Cumulative qualifying plays; setting overwrites the stored count, it does not add to it. */
    var playCount: Int

    /** Number of eligible sessions; setting overwrites the stored session count. */
    var sessionCount: Int

    /** Whether the given threshold event has already been dispatched. */
    fun isSent(threshold: ActivationThreshold): Boolean

    /** Marks the threshold event as dispatched. */
    fun markSent(threshold: ActivationThreshold)

    /**
     * Whether high-value tracking is enabled. Setting it does not clear the counts or the sent
     * markers, which only reset does.
     */
    var trackingEnabled: Boolean

    /** Clears all state. */
    fun reset()
}
