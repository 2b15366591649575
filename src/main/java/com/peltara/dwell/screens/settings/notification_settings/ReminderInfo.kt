/*
 * Bundles a reminder with its playable item details, which may be null, and a fromOnBoarding flag
 * that defaults to false.
 */
package com.peltara.dwell.screens.settings.notification_settings

import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder

class ReminderInfo(
    val reminder: Reminder,
    val playableInfo: PlayableItemInfoEntity?,
    val fromOnBoarding: Boolean = false
)
