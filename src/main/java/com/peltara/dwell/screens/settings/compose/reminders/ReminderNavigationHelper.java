package com.peltara.dwell.screens.settings.compose.reminders;

import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo;

/**
 * Global slot that passes a ReminderInfo from one screen to the next; it holds one value at a
 * time, and a new set replaces the old one.
 */
public final class ReminderNavigationHelper {
    public static final int $stable;
    public static final ReminderNavigationHelper INSTANCE = new ReminderNavigationHelper();
    /**
     * Static state outlives any single screen, so a value left unconsumed remains until it is
     * consumed or cleared.
     */
    private static ReminderInfo pendingReminderInfo;

    static {
        $stable = 8;
    }

    private ReminderNavigationHelper() {
    }

    // Returns the pending info once and clears it
    public final ReminderInfo consumeReminderInfo() {
        // Reading and clearing are two steps without a lock, so calls from several threads could
        // see the same value twice.
        ReminderInfo reminderInfo = pendingReminderInfo;
        pendingReminderInfo = null;
        return reminderInfo;
    }

    public final boolean hasPendingInfo() {
        return pendingReminderInfo != null;
    }

    public final void setReminderInfo(ReminderInfo reminderInfo) {
        pendingReminderInfo = reminderInfo;
    }

    public final void clear() {
        pendingReminderInfo = null;
    }
}
