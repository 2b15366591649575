package com.peltara.dwell.screens.main_tabs

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.peltara.dwell.managers.fcm.NotificationUtils
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.signIn
import com.peltara.dwell.screens.main_tabs.ScreenText.onScreen
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import com.peltara.dwell.screens.onboarding.plans.OnboardingManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.peltara.dwell.screens.main_tabs.ScreenText.await as waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** What's New and a popup message a notification opens show once. */
@RunWith(RobolectricTestRunner::class)
class WhatsNewOnceTest : MainScreenTestBase() {
    @Test
    fun whatsNewAndANotifiedPopupShowOnce() {
        signIn()
        // Set before MainActivity is built, so its first start already sees it.
        OnboardingManager.shared.wasShowed = true // the user went through onboarding before
        // a push notification's intent, as the splash hands it on, opens the popup message it names
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra(NotificationUtils.NOTIFICATION_TYPE_KEY, NotificationUtils.NOTIFICATION_TYPE_URL)
            .putExtra(NotificationUtils.URL_KEY, "peltara://popupmessage?id=welcome")
        // Built directly with the intent, not through open(), so the notification's extras are in
        // its first intent; main holds it for tearDown.
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        check("Welcome to Dwell")
        // Closing the popup lets What's New follow it.
        tap("Close")
        // then this version's What's New
        check("Verses light up as they are read.")
        tap("Close")
        assertTrue(waitFor { !onScreen("Verses light up") && !onScreen("Welcome to Dwell") })
        // neither comes back when the app returns to the foreground, nor What's New on the next start
        main!!.pause().stop().restart().resume()
        // The popup is given 2 s to come back; What's New is read once, at that moment.
        assertFalse(shows("Welcome to Dwell", 2_000) || onScreen("Verses light up"))
        main!!.pause().stop().destroy()
        // A new activity, as on the next start; open() puts it in main for tearDown.
        open()
        assertFalse(shows("Verses light up", 3_000))
    }
}
