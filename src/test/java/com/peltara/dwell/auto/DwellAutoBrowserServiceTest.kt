/*
 * A Robolectric end-to-end test of the Android Auto browse service against a stub DwellServer. It
 * first checks that a signed-out car sees only a sign-in prompt. It then signs up a new user,
 * creates a playlist and two subscriptions over raw HTTP, syncs the user's data down and walks
 * every browse folder. Playback is driven through DwellPlayerService's search and media-id hooks
 * and confirmed from AudioQueueManager's current state. waitFor polls while pumping the main
 * looper, and it fails at once if any thread threw.
 */
package com.peltara.dwell.auto

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import androidx.media.CapturingResult
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.impl.network.UserAuthRepo
import com.peltara.dwell.managers.media_player.DwellPlayerService
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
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
import org.robolectric.shadows.ShadowLooper
import stubs.server.DwellServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/** Android Auto as the car connects: the root, each folder from the server's data, and play by id or by voice. */
@RunWith(RobolectricTestRunner::class)
class DwellAutoBrowserServiceTest {
    companion object {
        private lateinit var server: DwellServer
        /**
         * A copy-on-write list, because background threads add to it while the test thread reads
         * it.
         */
        val uncaught = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        /**
         * The package name the test passes to onGetRoot as the connecting car app.
         */
        private const val CAR = "com.google.android.projection.gearhead"

        @BeforeClass @JvmStatic
        fun startServer() {
            // what a thread throws (the app's handler would end the JVM when none was installed before it)
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in " + t.name); e.printStackTrace(); uncaught += e }
            server = DwellServer.start(0)
            // Published as a system property before any test builds the service.
            System.setProperty("dwell.api.baseUrl", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun tearDown() = stopKoin()

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // A thread's failure is reported before the timeout it would otherwise cause.
            assertTrue("a thread threw: " + uncaught.firstOrNull(), uncaught.isEmpty())
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // Idling the main looper runs the tasks posted there, and the sleep gives background
            // threads time to progress.
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
    }

    private fun DwellAutoBrowserService.children(parentId: String): List<MediaItem> {
        val result = CapturingResult<MutableList<MediaItem>>()
        onLoadChildren(parentId, result)
        waitFor("children of $parentId") { result.sent != null }
        // Non-null here, since waitFor returns only once a result was sent.
        return result.sent!!
    }

    /**
     * The token goes as a query parameter. HttpURLConnection throws when reading the body of a 4xx
     * or 5xx answer, so a failed request fails the test.
     */
    private fun post(path: String, token: String, body: String) = (URL(server.baseUrl + path + "?access_token=" + token).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true; outputStream.write(body.toByteArray()); inputStream.readBytes().decodeToString()
    }

    @Test
    fun carGetsSignInRootThenBrowsesEachFolderAndPlays() {
        val service = Robolectric.buildService(DwellAutoBrowserService::class.java).create().get()
        // A caller package other than CAR gets no root.
        assertNull(service.onGetRoot("com.example.stranger", 1000, null))
        val signedOut = service.onGetRoot(CAR, 1000, null)!!
        assertEquals("DWELL_EMPTY_ROOT", signedOut.rootId)
        assertEquals(listOf("login_required"), service.children(signedOut.rootId).map { it.mediaId })

        val auth = GlobalContext.get().get<UserAuthRepo>()
        // nanoTime makes the email unique, so repeated sign-ups on the same server do not clash.
        val email = "car${System.nanoTime()}@example.org"
        auth.signUp(email, "secret123").executeCall()
        val token = auth.signIn(email, "secret123").executeCall().body!!.accessToken
        // The token is stored locally, as the app does after sign-in.
        GlobalContext.get().get<UserLocalRepo>().setUserToken(token)
        post("api/v1/user_playlists", token, "title=Road")
        post("api/v1/listening_plans/1/subscription", token, "")
        post("api/v1/content_subscriptions/series/2", token, "")
        var synced = false   // as after sign-in: the user's data comes down
        GlobalContext.get().get<UserDataSyncManager>().forceSyncDownUserData { synced = true }
        waitFor("the user's data") { synced }

        // Asked again after sign-in and sync, the same caller now gets the full root.
        val root = service.onGetRoot(CAR, 1000, null)!!
        assertEquals("DWELL_ROOT", root.rootId)
        assertEquals(listOf("DAILY_LISTEN", "UP_NEXT", "MY_STUFF"), service.children(root.rootId).map { it.mediaId })
        assertEquals(listOf("USER_PLAYLISTS", "FAVOURITES", "PLANS"), service.children("MY_STUFF").map { it.mediaId })
        // today's Scripture and today's experience of the daily series; the subscribed plan's next day
        val daily = service.children("DAILY_LISTEN")
        assertEquals(listOf("Today's Scripture", "Be Still"), daily.map { it.description.title.toString() })
        assertTrue(daily.all { it.isPlayable })
        assertEquals(setOf("In the Beginning: Day 1 of 7", "On the Mount: Day 1 of 3"),
            service.children("UP_NEXT").map { "${it.description.title}: ${it.description.subtitle}" }.toSet())
        // This folder only has to load; its contents are not checked.
        service.children("FAVOURITES")
        val plan = service.children("PLANS").single()
        assertEquals("In the Beginning", plan.description.title.toString())
        val days = service.children(plan.mediaId!!)
        // All seven days of the plan are playable items.
        assertEquals(7, days.count { it.isPlayable })
        val playlist = service.children("USER_PLAYLISTS").single()
        assertEquals("Road", playlist.description.title.toString())

        // "play my plan" by voice, then the car plays another day by its id
        val queue = AudioQueueManager.shared()
        DwellPlayerService.onPlayFromSearch!!("play my plan", Bundle())
        waitFor("the plan's next day in the queue") { queue.currentState()?.container?.sourceObjectType() == SourceType.ListeningPlanDay.value }
        // Kept so the next wait needs a state that differs from this one by identity.
        val byVoice = queue.currentState()
        // days[2] is the third day, and the wait below expects it as a new ListeningPlanDay
        // container.
        DwellPlayerService.onPlayFromMediaId!!(days[2].mediaId!!, Bundle())
        waitFor("day 3 in the queue") { queue.currentState().let { it !== byVoice && it?.container?.sourceObjectType() == SourceType.ListeningPlanDay.value } }

        // a phone in Arabic writes its digits as Arabic-Indic ones; the daily listens are stored under Latin-digit dates
        val phoneLocale = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("ar"))
        try {
            val today = service.children("DAILY_LISTEN").single { it.description.title.toString() == "Today's Scripture" }
            // The voice request must put the track id decoded from today's media id in the queue.
            val (_, trackId) = DwellAutoMediaIds.parseDailyItemId(today.mediaId!!)!!
            DwellPlayerService.onPlayFromSearch!!("play today's scripture", Bundle())
            waitFor("today's Scripture in the queue") { queue.currentState()?.container?.let { it.sourceObjectType() == SourceType.AudioTrack.value && it.id == trackId } == true }
        } finally {
            // Restored so later tests run in the original locale.
            Locale.setDefault(phoneLocale)
        }
    }
}
