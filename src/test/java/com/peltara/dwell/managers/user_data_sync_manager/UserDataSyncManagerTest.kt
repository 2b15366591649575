package com.peltara.dwell.managers.user_data_sync_manager

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.AppPageEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.data.databases.models.v3.FavoriteEntity
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.impl.network.UserAuthRepo
import com.peltara.dwell.events.EventSender
import com.peltara.dwell.events.LogoutEvent
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.DwellServer
import stubs.server.j
import stubs.server.nowSeconds
import java.util.Date

/** The user's data goes up and comes down on the sync schedule and on reconnect; logging out wipes it. */
@RunWith(RobolectricTestRunner::class)
class UserDataSyncManagerTest {
    companion object {
        private lateinit var server: DwellServer
        val uncaught = java.util.concurrent.CopyOnWriteArrayList<Throwable>()

        @BeforeClass @JvmStatic
        fun startServer() {
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in " + t.name); e.printStackTrace(); uncaught += e }
            server = DwellServer.start(0)
            System.setProperty("dwell.api.baseUrl", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun tearDown() = stopKoin()

    private fun waitFor(what: String, seconds: Long = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            assertTrue("a thread threw: " + uncaught.firstOrNull(), uncaught.isEmpty())
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(); Thread.sleep(50)
        }
    }

    /** Room refuses the main thread, as in the app. */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Items that come down without ids get ids of their own, so each section of pages saved at once keeps all its items. */
    @Test
    fun itemsWithoutIdsKeepTheirRowsInEverySection() {
        val db = GlobalContext.get().get<DwellDataBase>()
        fun page(id: Long) = AppPageEntity(id, "page$id", "Page $id").apply {
            sections = listOf(AppPageSectionEntity(sectionId = id * 100, layout = "square_tiles", title = "Section $id").apply {
                items = (1L..100L).map { AppPageSectionItemEntity(itemId = 0, sourceObjectType = "AudioTrack", sourceObjectId = it, title = "Track $it") }
            })
        }
        val save = { id: Long -> AppPagesDbHelper(db).saveAppPagesToDb(listOf(page(id))) }
        io { save(91) }   // saved once before, as at an earlier start
        // two tabs' pages loading together
        listOf(91L, 92L).map { Thread { save(it) }.apply { start() } }.forEach { it.join() }
        assertEquals(listOf(100, 100), listOf(9100L, 9200L).map { io { db.appPageSectionItemsDao().findAppPageSectionItems(it) }.size })
    }

    @Test
    fun pushesAndPullsOnScheduleAndReconnectThenLogoutWipes() {
        val koin = GlobalContext.get()
        val auth = koin.get<UserAuthRepo>()
        val email = "sync${System.nanoTime()}@example.org"
        auth.signUp(email, "secret123").executeCall()
        koin.get<UserLocalRepo>().setUserToken(auth.signIn(email, "secret123").executeCall().body!!.accessToken)
        val sync = koin.get<UserDataSyncManager>()
        val favorites = koin.get<DwellDataBase>().favoritesDao()
        val account = server.accounts.byEmail(email)!!

        // a local change goes up when the schedule's 15 minutes have passed (from the end of the start's own pull, which
        // stamps lastSyncedAt too)
        // the start's pull, with the books' texts downloading beside it, took up to 7 s here on one core beside another test JVM
        waitFor("the start's pull", 60) { !sync.isSyncDownInProgress.get() }
        io { favorites.insert(FavoriteEntity("fav-local", 43001, "AudioTrack", updatedAt = Date())) }
        sync.lastSyncedAt = 0
        sync.syncIfNeed("test")
        waitFor("the favourite on the server") { account.data.synced["favorites"]?.containsKey("fav-local") == true }
        // to its end: a reconnect while it runs finds a pull in progress and drops its own
        waitFor("the pull after the push") { sync.lastSyncedAt > 0 && !sync.isSyncDownInProgress.get() }

        // the server's change comes down on reconnect
        val record = account.data.synced["favorites"]!!["fav-local"]!!.first
        account.data.synced["favorites"]!!["fav-server"] = j(*record.toList().toTypedArray()).apply { put("id", "fav-server"); put("item_id", 43002) } to nowSeconds() + 1
        sync.lastSyncedAt = 0
        sync.newtorkStateChanged()   // as NetworkState hands on a reconnect (its receiver belongs to the first app of the JVM)
        waitFor("the server's favourite in the database") { io { favorites.findByIdentifier("fav-server") } != null }

        // signing out as the settings do (the main screen takes the event) wipes the user's tables
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the start's sync") { !sync.isUserDataSyncRunning() }
        EventSender.INSTANCE.post(LogoutEvent(true))
        waitFor("the user tables wiped") { io { favorites.userFavorites() }.isEmpty() }
        main.pause().stop().destroy()   // the last activity stopping logs to Crashlytics, which isn't set up here
    }
}
