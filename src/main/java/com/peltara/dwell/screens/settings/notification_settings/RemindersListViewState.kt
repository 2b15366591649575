/*
 * Shown state of the reminders list: grouped items, null by default, plus an offline flag.
 */
package com.peltara.dwell.screens.settings.notification_settings

import com.peltara.dwell.data.databases.models.v4.reminders.ReminderListItem

data class RemindersListViewState(
        val items: List<ReminderListItem>? = null,
        val isInOffline: Boolean
)
