/*
 * Decides whether a timestamp saved in preferences under identifier is older than
 * threshHoldSeconds; update() stores a Date in milliseconds and reset() stores 0.
 */
package com.peltara.dwell.data.repository.impl

import com.peltara.dwell.data.api.utils.PreferenceUtils

import java.util.Date

open class UpdatePeriodThreshHoldRepo(
    val pUtils: PreferenceUtils,
    private val identifier: String,
    private val threshHoldSeconds: Long
) {
    companion object {
        const val EIGHT_HOUR_SECONDS: Long = 28800
    }

    private val lastUpdatedTime: Long
        get() = pUtils.getLong(identifier, 0)

    private val thresholdMiliSeconds: Long
        get() = threshHoldSeconds * 1000

    val isActive: Boolean
        get() {
            val _lastUpdatedTime = lastUpdatedTime
            val today = Date()
            // The comparison is strictly greater than: with EIGHT_HOUR_SECONDS the cutoff is
            // 28,800,000 ms, and a stored 0 (after reset or never saved) makes this active.
            return (today.time - _lastUpdatedTime) > thresholdMiliSeconds
        }

    val isNotActive: Boolean
        get() = !isActive

    fun reset() {
        pUtils.saveLong(identifier, 0L)
    }

    fun update(lastUpdatedDate: Date = Date()) {
        val time: Long = lastUpdatedDate.time
        pUtils.saveLong(identifier, time)
    }
}
