/*
 * Holds one reminder: the content it points at, its schedule options and its enabled flag, with
 * Gson names for the content fields. The content type string decides whether it is a daily,
 * listening-plan or new reminder, and day edits pass through to the options object.
 */
package com.peltara.dwell.data.databases.models.v4.reminders

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Reminder(
    val id: Long,
    @SerializedName("content_id") val contentId: Long,
    @SerializedName("content_type") val contentType: String,
    @SerializedName("content_title") var contentTitle: String,

    var options: ReminderOptions,
    var enabled: Boolean = false,
    var uuid: String? = null
): Serializable {
    /**
     * Only field references are copied, so the options object is shared and toggleDay on the copy
     * also changes the original. isEditMode is not copied and starts as true.
     */
    constructor(reminder: Reminder) : this(
        id = reminder.id,
        contentId = reminder.contentId,
        contentType = reminder.contentType,
        contentTitle = reminder.contentTitle,
        options = reminder.options,
        enabled = reminder.enabled,
        uuid = reminder.uuid
    )

    companion object {
        const val ListeningPlanType = "ListeningPlan"
        const val DailyListenType = "DailyListen"
    }

    var isEditMode: Boolean = true

    val isDisabled: Boolean
        get() = isNewReminder && !enabled

    fun isActiveDay(day: Int) = options.isActiveDay(day)
    fun toggleDay(day: Int) = options.toggleDay(day)

    val isDailyReminder: Boolean
        get() = contentType == DailyListenType

    val isListeningPlanReminder: Boolean
        get() = contentType == ListeningPlanType

    /**
     * True for any content type other than the two constants above.
     */
    val isNewReminder: Boolean
        get() = contentType != ListeningPlanType && contentType != DailyListenType
}
