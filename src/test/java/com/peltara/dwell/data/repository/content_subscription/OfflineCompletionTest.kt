/*
 * Checks that plan-day completions made while the stub server is stopped and Robolectric reports
 * no network are stored in pending_completion and sent once both come back. setNetwork changes the
 * shadow ConnectivityManager, broadcasts CONNECTIVITY_ACTION and runs the main looper so receivers
 * see it. waitUntil keeps the main looper moving while background work reaches the server.
 * Database reads go through runBlocking on the IO dispatcher. A second test checks that an
 * experience's complete and un-complete each reach the server when the call returns.
 */
package com.peltara.dwell.data.repository.content_subscription

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepository
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.server.DwellServer
import java.time.Duration

/** A plan day completed offline waits in pending_completion and reaches the server when the network is back. */
@RunWith(RobolectricTestRunner::class)
class OfflineCompletionTest {
    companion object {
        private lateinit var server: DwellServer

        @BeforeClass @JvmStatic
        fun startServer() {
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in ${t.name}"); e.printStackTrace() }
            com.peltara.dwell.data.DataTestSupport.freshProcessSingletons()
            server = DwellServer.start(0)
            System.setProperty("dwell.api.baseUrl", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * A null active network reads as offline and a connected Wi-Fi one as online. The broadcast is
     * delivered on the main looper, so idle() runs its receivers before setNetwork returns.
     */
    private fun setNetwork(connected: Boolean) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val cm = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(if (!connected) null else ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun dayCompletedOfflineIsReplayedWhenOnline() {
        val koin = GlobalContext.get()
        val account = server.accounts.signUp("plan${System.nanoTime()}@example.org", "secret123")
        koin.get<UserLocalRepo>().setUserToken(server.accounts.issueToken(account))
        val pending = koin.get<DwellDataBase>().pendingCompletionDao()
        val plans = koin.get<ListeningPlanRepository>()
        val dayId = 1001L // plan 1, day 1

        val port = server.port
        server.stop()
        setNetwork(false)
        // The cast throws, failing the test, if completeDay returned anything but a Failure.
        val offline = runBlocking(Dispatchers.IO) { plans.completeDay(dayId) }
        assertTrue((offline as RequestResult.Failure).isNetworkError)
        // Exactly one pending row, for this day, with complete set to true.
        assertEquals(listOf(dayId to true), runBlocking(Dispatchers.IO) { pending.all() }.map { it.itemId to it.complete })

        server.start(port)
        setNetwork(true)
        // waitUntil gives up silently after 10 s; the asserts that follow are what fail.
        waitUntil { dayId in account.data.completedDays && runBlocking(Dispatchers.IO) { pending.all() }.isEmpty() }
        assertTrue("the server got the completion", dayId in account.data.completedDays)
        assertTrue(runBlocking(Dispatchers.IO) { pending.all() }.isEmpty())

        // an un-complete made offline is replayed as one; a day the server rejects is not kept for ever
        server.stop()
        setNetwork(false)
        val completions = koin.get<CompletionManager>()
        runBlocking(Dispatchers.IO) {
            // Both changes are made offline with the server stopped, so each one stays as a
            // pending row, two in all.
            completions.setLpDayComplete(false, ItemIdentifier(dayId, SourceType.ListeningPlanDay), true)
            completions.setLpDayComplete(true, ItemIdentifier(1999L, SourceType.ListeningPlanDay), true)
        }
        assertEquals(2, runBlocking(Dispatchers.IO) { pending.all() }.size)
        server.start(port)
        setNetwork(true)
        // Both rows must leave the table: the un-complete reaches the server and the rejected day
        // is dropped.
        waitUntil { dayId !in account.data.completedDays && runBlocking(Dispatchers.IO) { pending.all() }.isEmpty() }
        assertTrue(dayId !in account.data.completedDays)
        assertTrue(runBlocking(Dispatchers.IO) { pending.all() }.isEmpty())
    }

    @Test
    fun experienceUncompletedOnServer() {
        val koin = GlobalContext.get()
        // as on a device, the user signs in once the start's sync is over (a start that finds the last test's user
        // signed in stores that user's token again when its sync ends)
        val sync = koin.get<UserDataSyncManager>()
        waitUntil { !sync.isSyncDownInProgress.get() }
        val account = server.accounts.signUp("exp${System.nanoTime()}@example.org", "secret123")
        koin.get<UserLocalRepo>().setUserToken(server.accounts.issueToken(account))
        val completions = koin.get<CompletionManager>()
        val experience = ItemIdentifier(1001L, SourceType.DwellExperience) // series 1, experience 1
        // Not polled: the assert right after it expects setComplete to have reached the server by
        // the time it returns.
        runBlocking(Dispatchers.IO) { completions.setComplete(true, experience, true) }
        assertTrue(1001L in account.data.completedExperiences)
        runBlocking(Dispatchers.IO) { completions.setComplete(false, experience, true) }
        assertTrue("the server got the un-complete", 1001L !in account.data.completedExperiences)
    }

    /**
     * For up to 10 s, advances the main looper's clock by 100 ms and then sleeps 50 ms, so
     * main-thread callbacks and background threads both make progress. It returns without failing
     * on timeout.
     */
    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !check()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }
}
