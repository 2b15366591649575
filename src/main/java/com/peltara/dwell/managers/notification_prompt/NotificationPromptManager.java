/*
 * Declares a query for whether to prompt for notification settings and a call recording that the
 * prompt was shown.
 */
package com.peltara.dwell.managers.notification_prompt;

public interface NotificationPromptManager {
    void notificationSettingsWasPrompted();

    boolean shouldPromptNotificationSettings();
}
