/*
 * Turns the extras of a notification's intent into one DwellNotification. getNotificationData
 * first looks for a notification type key and dispatches to the matching reader. When that key is
 * absent, it falls back to the older layout. Each reader removes the extras it consumes from the
 * intent, so a second read of the same intent no longer finds them.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import android.content.Intent
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.managers.fcm.NotificationUtils
import com.peltara.dwell.utils.NumberUtils

class RemoteNotificationHelper(val intent: Intent) {

    private fun getNotificationDataInLegacyWay(): DwellNotification? {
        // The plan key is removed even when no container id follows, and the check then falls
        // through to the daily-listen keys.
        intent.getStringExtra(NotificationUtils.LISTENING_PLAN_KEY)?.let {
            intent.removeExtra(NotificationUtils.LISTENING_PLAN_KEY)
            intent.getStringExtra(NotificationUtils.CONTAINER_ID_KEY)?.let {
                intent.removeExtra(NotificationUtils.CONTAINER_ID_KEY)
                // In this layout, the plan id comes from the container id extra, not from the plan
                // key.
                return DwellNotification.ListeningPlan(it)
            }
        }
        if (intent.getStringExtra(NotificationUtils.DAILY_LISTEN_KEY) != null) {
            intent.getStringExtra(NotificationUtils.DAILY_LISTEN_KEY)?.let {
                // The container id extra is removed here too.
                intent.removeExtra(NotificationUtils.CONTAINER_ID_KEY)
                intent.removeExtra(NotificationUtils.DAILY_LISTEN_KEY)
                val number = NumberUtils.safeInt(it)
                // A value that is not above zero gives null.
                if (number > 0) return DwellNotification.DailyListen(number)
            }
        }
        return null
    }

    private fun getDeepLinkData(): DwellNotification? {
        intent.getStringExtra(NotificationUtils.URL_KEY)?.let { url ->
            return DwellNotification.DeepLink(url)
        }
        return null
    }

    private fun getListeningPlanReminderData(): DwellNotification? {
        intent.getStringExtra(NotificationUtils.LISTENING_PLAN_KEY)?.let {
            intent.removeExtra(NotificationUtils.LISTENING_PLAN_KEY)
            // In the typed layout, the plan key itself holds the plan id.
            return DwellNotification.ListeningPlan(it)
        }
        return null
    }

    private fun getDailyListenReminderData(): DwellNotification? {
        intent.getStringExtra(NotificationUtils.DAILY_LISTEN_KEY)?.let {
            intent.removeExtra(NotificationUtils.DAILY_LISTEN_KEY)
            val number = NumberUtils.safeInt(it)
            if (number > 0) return DwellNotification.DailyListen(number)
        }
        return null
    }

    private fun getDwellContentReminderData(): DwellNotification? {
        intent.getStringExtra(NotificationUtils.CONTENT_ID_KEY)?.let {
            intent.removeExtra(NotificationUtils.CONTENT_ID_KEY)
            // An id that cannot be parsed returns null, with the content id already removed.
            val id = NumberUtils.parseLong(it) ?: return null
            // Without a content type, null is returned after the loop.
            intent.getStringExtra(NotificationUtils.CONTENT_TYPE_KEY)?.let { type ->
                intent.removeExtra(NotificationUtils.CONTENT_TYPE_KEY)
                return DwellNotification.DwellContent(PlayableItem(type, id))
            }
        }
        return null
    }

    private fun getAnnouncementReminderData(): DwellNotification? {
        // The id is taken from the announcement id key or, failing that, from the extra named by
        // the announcement type constant. Both are removed either way.
        val anId = intent.getStringExtra(NotificationUtils.ANNOUNCEMENT_ID_KEY)
            ?: intent.getStringExtra(NotificationUtils.NOTIFICATION_TYPE_ANNOUNCEMENT)
        intent.removeExtra(NotificationUtils.ANNOUNCEMENT_ID_KEY)
        intent.removeExtra(NotificationUtils.NOTIFICATION_TYPE_ANNOUNCEMENT)
        if (anId != null) {
            return DwellNotification.Announcement(anId)
        }
        return null
    }

    fun getNotificationData(): DwellNotification? {
        intent.getStringExtra(NotificationUtils.NOTIFICATION_TYPE_KEY)?.let {
            intent.removeExtra(NotificationUtils.NOTIFICATION_TYPE_KEY)
            // An unrecognised type returns null without trying the legacy layout.
            when (it) {
                NotificationUtils.NOTIFICATION_TYPE_ANNOUNCEMENT -> {
                    return getAnnouncementReminderData()
                }
                NotificationUtils.NOTIFICATION_TYPE_LPR -> {
                    return getListeningPlanReminderData()
                }
                NotificationUtils.NOTIFICATION_TYPE_DCR -> {
                    return getDwellContentReminderData()
                }
                NotificationUtils.NOTIFICATION_TYPE_DLR -> {
                    return getDailyListenReminderData()
                }
                NotificationUtils.NOTIFICATION_TYPE_URL -> {
                    return getDeepLinkData()
                }
                else -> {
                    return null
                }
            }
        }
        // Reached only when there is no type key.
        return getNotificationDataInLegacyWay()
    }
}
