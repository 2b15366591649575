/*
 * Checks how DwellFCMService handles pushes as Firebase delivers them, and how the app sends the
 * FCM token to the server. The push helper hands the service a RemoteMessage built from a bundle.
 * It reads the posted notification back from Robolectric's NotificationManager shadow. It then
 * parses that notification's saved content intent with RemoteNotificationHelper, so each test
 * checks the data that reaches SplashScreenActivity. The companion runs one stub DwellServer for
 * the whole class. tearDown stops Koin after each test, so every test gets a fresh context.
 */
package com.peltara.dwell.managers.fcm

import android.app.NotificationManager
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.impl.network.UserAuthRepo
import com.peltara.dwell.screens.main_tabs.main_activity.DwellNotification
import com.peltara.dwell.screens.main_tabs.main_activity.RemoteNotificationHelper
import com.peltara.dwell.screens.splash.SplashScreenActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.DwellServer

/** Pushes as Firebase hands them to the service: the notification, the screen it opens, and the token upload. */
@RunWith(RobolectricTestRunner::class)
class DwellFCMServiceTest {
    companion object {
        private lateinit var server: DwellServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // The handler only prints the failing thread and trace, so an error on a background
            // thread shows in the log rather than vanishing.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in " + t.name); e.printStackTrace() }
            // The stub server is started once and its address is published under dwell.api.baseUrl
            // before any test runs.
            server = DwellServer.start(0)
            System.setProperty("dwell.api.baseUrl", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Stops the global Koin context so the next test's application can start its own.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Fails fast if the notification with this id is missing, has another title, or opens anything
     * but SplashScreenActivity. It returns the parsed routing data so the caller can cast it to
     * the expected kind.
     */
    private fun push(service: DwellFCMService, id: Int, vararg data: Pair<String, String>): DwellNotification? {
        // Every push carries the same title and body; the caller's pairs are spread after them as
        // the data that picks the kind.
        service.onMessageReceived(RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "Dwell", "gcm.n.body" to "Listen", *data)))
        // The id read back must be the one the service posts for this kind, or getNotification
        // finds nothing and the shadow lookups fail.
        val notification = shadowOf(service.getSystemService(NotificationManager::class.java)).getNotification(id)
        assertEquals("Dwell", shadowOf(notification).contentTitle)
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashScreenActivity::class.java.name, opened.component?.className)
        // The saved intent is parsed exactly as the splash screen would receive it on tap.
        return RemoteNotificationHelper(opened).getNotificationData()
    }

    @Test
    fun eachPushKindOpensSplashRoutedByItsData() {
        // A real service instance is built by Robolectric and created, so onMessageReceived runs
        // with its normal context.
        val service = Robolectric.buildService(DwellFCMService::class.java).create().get()
        assertEquals("49", (push(service, 101, "notification_type" to "listening_plan_reminder", "listening_plan_id" to "49")
            as DwellNotification.ListeningPlan).listeningPlanId)
        // The track id comes back as the Int 7, parsed from the string "7" in the data.
        assertEquals(7, (push(service, 102, "notification_type" to "daily_listen_reminder", "audio_track_id" to "7")
            as DwellNotification.DailyListen).audioTrackId)
        assertEquals("https://example.org/x", (push(service, 103, "notification_type" to "url", "url" to "https://example.org/x")
            as DwellNotification.DeepLink).url)
        assertEquals("12", (push(service, 104, "notification_type" to "announcement", "announcement_id" to "12")
            as DwellNotification.Announcement).announcementId)
        // This reuses id 104, so the lookup reads the newer content notification, which replaces
        // the announcement posted under the same id.
        val content = push(service, 104, "notification_type" to "dwell_content", "contentId" to "5", "contentType" to "Series")
            as DwellNotification.DwellContent
        // The item's id is the number parsed from "contentId", giving 5L from "5".
        assertEquals(5L, content.item.sourcreObjectId)

        // a data-only push is posted as a notification that opens the splash screen when tapped (no activity start from the background)
        service.onMessageReceived(RemoteMessage(bundleOf("notification_type" to "url", "url" to "https://example.org/y")))
        // Nothing was started directly, so the only way to the splash screen is through the posted
        // notification.
        assertNull(shadowOf(service.application).nextStartedActivity)
        // The data-only url push is read from id 103, the same id the earlier url push used.
        val opened = shadowOf(shadowOf(service.getSystemService(NotificationManager::class.java)).getNotification(103).contentIntent).savedIntent
        assertEquals(SplashScreenActivity::class.java.name, opened.component?.className)
        assertEquals("https://example.org/y", (RemoteNotificationHelper(opened).getNotificationData() as DwellNotification.DeepLink).url)
    }

    /** The daily-listen reminder as the reminder worker posts it (the track's id, no notification type) opens that track. */
    @Test
    fun dailyListenReminderOpensItsTrack() {
        // Posts the reminder as the worker does, with no FCM message involved.
        NotificationSpawner().showDailyListening()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(9433)
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashScreenActivity::class.java.name, opened.component?.className)
        // The test expects the same number as both the notification id and the parsed track id.
        assertEquals(9433, (RemoteNotificationHelper(opened).getNotificationData() as DwellNotification.DailyListen).audioTrackId)
    }

    @Test
    fun tokenReachesTheServerForTheSignedInUser() {
        // The repositories come from the Koin context started by this test's application.
        val auth = GlobalContext.get().get<UserAuthRepo>()
        // A nanoTime suffix gives a fresh account on the shared server for each run.
        val email = "push${System.nanoTime()}@example.org"
        auth.signUp(email, "secret123").executeCall()
        // Storing the access token makes this user the signed-in one whose token upload is
        // checked.
        GlobalContext.get().get<UserLocalRepo>().setUserToken(auth.signIn(email, "secret123").executeCall().body!!.accessToken)
        // The upload runs asynchronously, so the loop below polls the server for up to 10 s.
        NotificationUtils.sendFCMTokenToServerIfNeed("fcm-token-1")
        val end = System.currentTimeMillis() + 10_000
        // Idling the main looper on each pass lets any work the upload posted to the main thread
        // run.
        while (System.currentTimeMillis() < end && !hasToken(email)) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertTrue(hasToken(email))
    }

    /**
     * This reads the stub server's account record directly, so it checks what actually arrived.
     * The !! fails the test if the sign-up never created the account.
     */
    private fun hasToken(email: String) = "fcm-token-1" in server.accounts.byEmail(email)!!.pushTokens
}
