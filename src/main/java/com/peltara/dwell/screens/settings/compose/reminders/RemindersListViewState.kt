/*
 * Screen state pairing an optional reminder list, null by default rather than empty, with an
 * offline flag.
 */
package com.peltara.dwell.screens.settings.compose.reminders

import com.peltara.dwell.data.databases.models.v4.reminders.ReminderListItem

data class RemindersListViewState(
    val items: List<ReminderListItem>? = null,
    val isInOffline: Boolean
)
