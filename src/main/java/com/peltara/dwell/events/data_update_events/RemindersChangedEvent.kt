/*
 * Posts a RemindersChangedEvent to the default EventBus, copying the reminder's id, contentId and
 * contentType into the event.
 */
package com.peltara.dwell.events.data_update_events

import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import org.greenrobot.eventbus.EventBus

class RemindersChangedEvent(val reminderId: Long = 0L, val contentId: Long = 0L, val contenType: String = "") {
    companion object {
        fun send(reminder: Reminder?) {
            // A null reminder still posts an event, built from the defaults with zero ids, so it
            // names no specific reminder.
            EventBus.getDefault().post(
                if (reminder != null) {
                    RemindersChangedEvent(
                        reminder.id,
                        reminder.contentId,
                        reminder.contentType
                    )
                } else RemindersChangedEvent()
            )
        }
    }
}
