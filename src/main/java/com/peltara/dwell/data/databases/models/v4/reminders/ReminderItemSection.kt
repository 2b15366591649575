/*
 * Names the sections a reminder list can be grouped into, each with a default heading that a
 * caller can replace through the constructor.
 */
package com.peltara.dwell.data.databases.models.v4.reminders

sealed class ReminderItemSection(val title: String) {
    class Suggested(title: String = "Suggested Reminders"): ReminderItemSection(title)
    class Morning(title: String = "Morning"): ReminderItemSection(title)
    class AfterNoon(title: String = "Afternoon"): ReminderItemSection(title)
    class Evening(title: String = "Evening"): ReminderItemSection(title)
    class Disabled(title: String = "Disabled on this device"): ReminderItemSection(title)
}
