/*
 * A single shared slot that passes one ReminderInfo between screens. Setting it replaces any
 * earlier value, and consumeReminderInfo hands the value out at most once.
 */
package com.peltara.dwell.screens.settings.compose.reminders

import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo

object ReminderNavigationHelper {
    private var pendingReminderInfo: ReminderInfo? = null

    // Returns the pending info once and clears it
    fun consumeReminderInfo(): ReminderInfo? = pendingReminderInfo.also { pendingReminderInfo = null }

    /**
     * Checks without consuming, so a later consume still returns the value.
     */
    fun hasPendingInfo(): Boolean = pendingReminderInfo != null

    fun setReminderInfo(reminderInfo: ReminderInfo?) {
        pendingReminderInfo = reminderInfo
    }

    fun clear() {
        pendingReminderInfo = null
    }
}
