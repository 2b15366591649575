/*
 * Turns a reminder record from the server, where every field except id may be missing, into a
 * domain Reminder, filling gaps with defaults or dropping the record.
 */
package com.peltara.dwell.data.models.remote.reminders

import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderOptions
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReminderRemote(
    val id: Long,
    @SerializedName("content_id") val contentId: Long?,
    @SerializedName("content_type") val contentType: String?,
    @SerializedName("content_title") val contentTitle: String?,
    val options: ReminderOptionsRemote?
) : Serializable {
    fun asDomain(): Reminder? {
        // Content id and type have no fallback, so a record missing either one maps to null
        // instead of a reminder.
        if (contentId != null && contentType != null) {
            // A missing title becomes "Untitled" and missing options become the default options;
            // present options fall back to hour 11, minute 30 and all days.
            return Reminder(
                id = id,
                contentId = contentId,
                contentType = contentType,
                contentTitle = contentTitle ?: "Untitled",
                options = options?.asDomain() ?: ReminderOptions.default(),
            )
        }
        return null
    }
}
