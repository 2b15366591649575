package com.peltara.dwell.data.models.remote.reminders

import com.peltara.dwell.data.databases.models.v4.reminders.ReminderOptions
import java.io.Serializable

/**
 * Represents options for a reminder
 *
 * @property hour The hour of the day
 * @property minute The minute of the hour
 * @property weekdays List of weekday numbers
 */
data class ReminderOptionsRemote(
    val hour: Int?,
    val minute: Int?,
    val weekdays: List<Int>?
) : Serializable {
    /**
     * Missing fields fall back to 11:30 on all days, so a partial server payload still yields
     * complete options.
     */
    fun asDomain() = ReminderOptions(
        hour = hour ?: 11,
        minute = minute ?: 30,
        weekdays = weekdays ?: ReminderOptions.allDays
    )
}
