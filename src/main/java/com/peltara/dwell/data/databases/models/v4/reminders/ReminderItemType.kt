package com.peltara.dwell.data.databases.models.v4.reminders

/**
 * What a reminder row in the list stands for: a user reminder, the daily listen or a listening
 * plan.
 */
enum class ReminderItemType {
    /**
     * Declaration order sets each ordinal, so reordering entries changes them.
     */
    Reminder,
    DwellDaily,
    ListeningPlan,
}
