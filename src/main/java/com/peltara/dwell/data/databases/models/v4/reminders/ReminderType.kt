package com.peltara.dwell.data.databases.models.v4.reminders

/**
 * The reminder kind sent to the server in the "type" field.
 */
enum class ReminderType(val value: String) {
    /**
     * Renaming the constant leaves the sent value unchanged.
     */
    CalendarReminder("CalendarReminder"),
}
