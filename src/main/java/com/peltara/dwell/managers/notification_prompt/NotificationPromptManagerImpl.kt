/*
 * Decides when to prompt for notification settings by saving the time of each prompt in
 * preferences and checking whether at least promptAfterTimeMs has passed since then.
 */
package com.peltara.dwell.managers.notification_prompt

import com.peltara.dwell.data.api.utils.PreferenceUtils

class NotificationPromptManagerImpl(
    val pUtils: PreferenceUtils,
    val dateTime: DateTime,
    val promptAfterTimeMs: Long,
) : NotificationPromptManager {

    override fun notificationSettingsWasPrompted() {
        pUtils.saveLong(LAST_PROMPT_TIMESTAMP_KEY, dateTime.currentTimeinMs())
    }

    override fun shouldPromptNotificationSettings(): Boolean {
        // With no saved timestamp the default 0 makes the elapsed time equal to the current time
        // value, so a prompt is due unless promptAfterTimeMs is larger than that.
        return dateTime.currentTimeinMs() - pUtils.getLong(
            LAST_PROMPT_TIMESTAMP_KEY,
            0
        ) >= promptAfterTimeMs
    }

    companion object {
        const val LAST_PROMPT_TIMESTAMP_KEY = "LAST_PROMPT_TIMESTAMP_KEY"
    }
}
