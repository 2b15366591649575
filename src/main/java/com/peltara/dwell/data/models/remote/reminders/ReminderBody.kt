/*
 * Defines the request body for a reminder; Gson writes contentId, contentType and reminderType
 * under the snake_case keys content_id, content_type and type.
 */
package com.peltara.dwell.data.models.remote.reminders

import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderOptions
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReminderBody(
    @SerializedName("content_id") val contentId: Long,
    @SerializedName("content_type") val contentType: String,
    @SerializedName("type") val reminderType: String,
    val options: ReminderOptions
) : Serializable {
    /**
     * Copies content id, content type and options from the domain reminder, but always sends the
     * CalendarReminder value as the type.
     */
    constructor(reminder: Reminder) : this(
        reminder.contentId,
        reminder.contentType,
        ReminderType.CalendarReminder.value,
        reminder.options
    )
}
