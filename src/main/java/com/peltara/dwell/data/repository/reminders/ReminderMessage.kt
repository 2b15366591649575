package com.peltara.dwell.data.repository.reminders

/** Title and body of a reminder notification. */
data class ReminderMessage(val title: String, var message: String)
