/*
 * Drives a running main screen with three push-notification intents in turn, each carrying
 * NotificationUtils' type extra and one payload extra, and checks that the screen each one points
 * at shows its text.
 */
package com.peltara.dwell.screens.main_tabs

import android.content.Intent
import com.peltara.dwell.managers.fcm.NotificationUtils
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.signIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Notification intents reaching the running MainActivity open what they point at. */
@RunWith(RobolectricTestRunner::class)
class NotificationIntentTest : MainScreenTestBase() {
    /**
     * Delivers the intent to the already running activity through Robolectric's newIntent, as a
     * new intent rather than a fresh launch; the ids are passed as strings.
     */
    private fun notification(type: String, key: String, value: String) =
        main!!.newIntent(Intent().putExtra(NotificationUtils.NOTIFICATION_TYPE_KEY, type).putExtra(key, value))

    @Test
    fun notificationsOpenTheirScreens() {
        signIn()
        open()
        notification(NotificationUtils.NOTIFICATION_TYPE_LPR, NotificationUtils.LISTENING_PLAN_KEY, "1")
        check("Seven days through the opening chapters")
        notification(NotificationUtils.NOTIFICATION_TYPE_ANNOUNCEMENT, NotificationUtils.ANNOUNCEMENT_ID_KEY, "2")
        check("Verses now light up as they are read.")
        notification(NotificationUtils.NOTIFICATION_TYPE_URL, NotificationUtils.URL_KEY, "peltara://popupmessage?id=welcome")
        check("Welcome to Dwell")
    }
}
