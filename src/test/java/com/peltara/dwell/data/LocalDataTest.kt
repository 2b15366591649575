/*
 * Runs the app's repositories and Room DAOs under Robolectric against a stub server. The server is
 * started once for the class on a free port, and its base URL reaches the app through the
 * dwell.api.baseUrl system property. Tests that need a user wait for the start's sync and then
 * sign in a freshly created account by storing a token the server issues. They store data and
 * check that it reads back and, where it syncs, that the stub account recorded it. The
 * repositories write on other threads, so waitFor polls until the data is visible. tearDown waits
 * for the sync, clears the token and stops Koin, so the next test starts signed out.
 */
package com.peltara.dwell.data

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.daos.v3.ScriptureBooksBackupHelper
import com.peltara.dwell.data.databases.models.UserPlayListLegacy
import com.peltara.dwell.data.databases.models.UserPlaylistItemLegacy
import com.peltara.dwell.data.databases.models.v3.CompletedListeningPlanTrackEntity
import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanTrackEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanSubscriptionEntity
import com.peltara.dwell.data.databases.models.v3.listen_throught.ListenThroughEntity
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderOptions
import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.DwellQueueRepoImpl
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.DownloadsListRepoImpl
import com.peltara.dwell.data.repository.impl.user_playlists.UserPlaylistRepo
import com.peltara.dwell.data.repository.listening_time.ListeningTimeLoggerRepoImpl
import com.peltara.dwell.data.repository.listening_time.listening_time_repo.ListeningTimeRepo
import com.peltara.dwell.data.repository.reminders.RemindersRepository
import com.peltara.dwell.managers.dwell_upgrade_manager.VoiceOverHelper
import com.peltara.dwell.managers.favorites.IFavoritesRepo
import com.peltara.dwell.managers.media_player.providers.DwellAudioSettings
import com.peltara.dwell.managers.recently_listen_manager.IRecentlyListenRepo
import com.peltara.dwell.managers.voice_artists_listening_time.VoiceArtistsListeningTimeRepoImpl
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager
import com.peltara.dwell.screens.settings.SignedIn
import com.peltara.dwell.utils.dwell_cache.DiskDataProvider
import com.peltara.dwell.utils.dwell_cache.FileCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.Account
import stubs.server.DwellServer
import java.lang.reflect.Proxy
import java.util.Date

/** The user's local data stored and read back through the repositories the screens use. */
@RunWith(RobolectricTestRunner::class)
class LocalDataTest {
    /**
     * Holds the one stub server that every test of the class shares; it is started before the
     * first test and stopped after the last.
     */
    companion object {
        /**
         * Set in startServer; any read before that throws.
         */
        private lateinit var server: DwellServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // Prints the stack of anything a thread leaves uncaught, so a failure on a background
            // thread shows in the test output.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in ${t.name}"); e.printStackTrace() }
            com.peltara.dwell.data.DataTestSupport.freshProcessSingletons()
            // Port 0 lets the server take any free port. The base URL it actually got is read back
            // on the next line.
            server = DwellServer.start(0)
            // Set in @BeforeClass so it is already in place when each test's Application starts.
            System.setProperty("dwell.api.baseUrl", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    // the app's session outlives the test's Application: once the start's sync and the app's requests are over, the
    // test's user is signed out, as SettingsTest's are, or the next test's start fetches as this user and stores its
    // token again after that test has signed its own user in
    @After
    fun tearDown() {
        // Waits up to the 10 s default. The Boolean result is ignored here, so a sync still
        // running does not fail the teardown.
        waitFor { !koin.get<UserDataSyncManager>().isSyncDownInProgress.get() }
        SignedIn.requestsAnswered()
        // Must come before stopKoin, which would leave no context to get the repository from.
        koin.get<UserLocalRepo>().setUserToken("")
        stopKoin()
    }

    /**
     * A getter rather than a stored value, so each access reads whichever Koin context is current,
     * namely the one started for this test and stopped in tearDown.
     */
    private val koin get() = GlobalContext.get()

    // as on a device, the user signs in once the start's sync is over: the app's session outlives the test's Application,
    // and a start that finds the last test's user signed in stores that user's token again when its sync ends
    private fun signIn(): Account {
        val sync = koin.get<UserDataSyncManager>()
        // assertTrue turns waitFor's false into a failure if the sync is still running after 10 s.
        assertTrue("the start's sync", waitFor { !sync.isSyncDownInProgress.get() })
        // The nanoTime in the address makes every call sign up a new account on the shared server.
        return server.accounts.signUp("local${System.nanoTime()}@example.org", "secret123").also {
            // The token comes straight from the stub server with no sign-in request. Storing it
            // makes the app's later requests run as this account.
            koin.get<UserLocalRepo>().setUserToken(server.accounts.issueToken(it))
        }
    }

    /**
     * Polls check every 50 ms until it returns true or timeoutMs has passed, and returns whether
     * it succeeded. Callers wrap it in assertTrue where a timeout must fail. A check that throws
     * counts as false and is retried. For example, a !! on a map entry that does not exist yet
     * just waits for the next poll. With the 10,000 ms default that is at most about 200 polls.
     */
    private fun waitFor(timeoutMs: Long = 10_000, check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) { if (runCatching(check).getOrDefault(false)) return true; Thread.sleep(50) }
        return false
    }

    @Test
    fun favouritesRecentsAndDownloads() = runBlocking(Dispatchers.IO) {
        // as on a device, the user signs in once the start's sync is over: one that finds the token already stored fetches
        // every book first, and the favourite's sync below waits behind it on the sync manager's thread
        val sync = koin.get<UserDataSyncManager>()
        assertTrue("the start's sync", waitFor { !sync.isSyncDownInProgress.get() })
        val account = signIn()
        // fetchContainer can give null; the !! fails the test there if track 1001 is not in the
        // stub catalog.
        val chapter = koin.get<ContainerV3Repo>().fetchContainer(PlayableItem("AudioTrack", 1001))!! // Genesis 1
        val favourites = koin.get<IFavoritesRepo>()
        favourites.addToFavorites(chapter)
        // Polled, not read at once, since the add may not be visible when addToFavorites returns.
        assertTrue(waitFor { favourites.isFavoriteItem(chapter) })
        assertEquals(listOf(1001L), favourites.userFavorites().map { it.itemId })
        // the change is synced up to the server
        assertTrue(waitFor { account.data.synced["favorites"]!!.values.any { (it.first["item_id"] as Number).toLong() == 1001L } })
        favourites.removeFromFavorites(chapter)
        assertTrue(waitFor { !favourites.isFavoriteItem(chapter) })
        assertTrue(favourites.userFavorites().isEmpty())
        // adding it again revives the one row
        favourites.addToFavorites(chapter)
        assertTrue(waitFor { favourites.isFavoriteItem(chapter) })
        // Reads the DAO directly, with a limit of 10, so a duplicate row would be counted even if
        // the repository's view hid it.
        assertEquals(1, koin.get<DwellDataBase>().favoritesDao().userFavorites(10).size)

        val recents = koin.get<IRecentlyListenRepo>()
        // The last argument, 3, is what comes back as itemVersePosition below.
        recents.add(RecentListenToEntity(null, chapter.id, chapter.itemType(), 0, 3))
        assertEquals(3, recents.find(PlayableItem(chapter))!!.itemVersePosition)
        assertEquals(listOf(1001L), recents.allRecents().map { it.itemId })

        val db = koin.get<DwellDataBase>()
        // the same item added twice stays one entry of the list
        DownloadsListRepoImpl(DwellAudioSettings(), db, koin.get<DwellQueueRepoImpl>()).apply { add(chapter); add(chapter) }
        // the downloads list of the next start reads back what was stored
        assertTrue(waitFor { db.downloadedItemsDao().findAll().size == 1 })
        // load() fills items() from the stored rows; polled because it may fill them later.
        val reloaded = DownloadsListRepoImpl(DwellAudioSettings(), db, koin.get<DwellQueueRepoImpl>()).apply { load() }
        assertTrue(waitFor { reloaded.items().map { it.id } == listOf(1001L) })
    }

    @Test
    fun playlistsRemindersAndListeningTime() = runBlocking(Dispatchers.IO) {
        val account = signIn()
        val playlists = koin.get<UserPlaylistRepo>()
        // The item added next is tied to this playlist by its id "pl-1". 1001 is the same chapter
        // the other tests use.
        playlists.saveUserPlayList(UserPlayListLegacy("pl-1", "Mornings"))
        playlists.addUserPlaylistItem(UserPlaylistItemLegacy("it-1", "pl-1", 1001, "ScriptureChapter", 0))
        val stored = playlists.fetchUserPlaylist("pl-1")!!
        assertEquals("Mornings", stored.title)
        assertEquals(listOf(1001L), stored.playableItems.map { it.itemId })
        playlists.deletePlaylist("pl-1")
        // Deleting keeps the row and sets its deleted flag, so the fetch still finds it and the !!
        // holds.
        assertTrue(playlists.fetchUserPlaylist("pl-1")!!.deleted)

        val reminders = koin.get<RemindersRepository>()
        // The hour 7 and weekdays [2, 4] given in ReminderOptions are read back below as one pair
        // per reminder.
        val created = reminders.createReminder(Reminder(0, 1, Reminder.ListeningPlanType, "", ReminderOptions(7, 30, listOf(2, 4))))
        assertTrue(created.successful())
        assertEquals(listOf(7 to listOf(2, 4)), reminders.getAllReminders().data()!!.map { it.options.hour to it.options.weekdays })

        val total = koin.get<ListeningTimeRepo>()
        // The earlier total is read first because the start or earlier tests may have left time
        // there. Only the +30 difference is checked.
        val before = total.totalListeningTime()
        total.addToTotalListeningTime(30)
        assertEquals(before + 30, total.totalListeningTime())
        // Built by hand from the Koin database and the API, so its dao and upload can be inspected
        // directly.
        val logger = ListeningTimeLoggerRepoImpl(koin.get(), koin.get<DwellAPIInterface>())
        // Three one-second increments for id 1 add up to a single row of 3 seconds, not three
        // rows.
        repeat(3) { logger.incrementListeningTimeByOneSecondFor(1) }
        assertEquals(listOf(3), logger.dao.findAll().map { it.secondsListened.toInt() })
        logger.logListeningTimesToServer()
        assertTrue(logger.dao.findAll().isEmpty())
        // After the upload the local rows are gone, and the stub account's entries for this user
        // sum to the 3 seconds.
        assertEquals(3L, account.data.listeningTimes.sumOf { (it["seconds_listened"] as Number).toLong() })

        // the voices backup shipped in assets (VAs.json), as a fresh install loads it
        val voices = koin.get<DwellDataBase>().voiceArtistsInfoDao()
        // Deleting every row first means the set below can come only from the backup load.
        voices.delete(voices.findAll()); koin.get<VoiceOverHelper>().loadBackupData()
        assertEquals(setOf("Thomas", "Grace", "Samuel"), voices.findAll().map { it.name }.toSet())
    }

    @Test
    fun scriptureBooksSyncAgainAfterAFailedOne() = runBlocking(Dispatchers.IO) {
        val sync = koin.get<UserDataSyncManager>()
        assertTrue("the start's sync", waitFor { !sync.isSyncDownInProgress.get() })
        val books = koin.get<DwellDataBase>().scriptureBooksDao()
        books.delete(books.findAll())
        // Cleared so the static flag does not carry over from the start's sync or from an earlier
        // test.
        ScriptureBooksBackupHelper.wasSyncedFromAPI = false
        val helper = ScriptureBooksBackupHelper(koin.get())
        // the first sync finds the server unreachable; a later one, once it answers, fetches the books
        val port = server.port
        server.stop()
        try { helper.syncDown() } finally { server.start(port) }
        // The failed sync leaves the emptied table empty.
        assertEquals(0, books.count())
        helper.syncDown()
        // The second sync stores every book in the stub catalog.
        assertEquals(server.catalog.books.size, books.count())
    }

    @Test
    fun planTrackFoundByItsOwnId() = runBlocking(Dispatchers.IO) {
        val planTracks = koin.get<DwellDataBase>().listeningPlanTracksDao()
        val track = ListeningPlanTrackEntity(900001, 1001, 1, 0, null, null)
        planTracks.insert(track)
        // findWith looks the track up from the entity passed in, and the row's own id 900001 comes
        // back.
        assertEquals(900001L, planTracks.findWith(track)?.id)
    }

    @Test
    fun listeningTimesStayStoredUntilHandedOn() = runBlocking(Dispatchers.IO) {
        signIn()
        val db = koin.get<DwellDataBase>()
        val api = koin.get<DwellAPIInterface>()
        // the rows stored when each upload starts: those not yet taken by the server are still there if the sync stops
        val storedAtUpload = mutableListOf<Int>()
        // A dynamic proxy forwards every call to the real API. Before each logListeningTime call
        // it also records how many rows the table holds at that moment.
        val watchedApi = Proxy.newProxyInstance(api.javaClass.classLoader, arrayOf(DwellAPIInterface::class.java)) { _, m, args ->
            if (m.name == "logListeningTime") storedAtUpload += db.userListeningTimesDao().findAll().size
            // args is null for a method with no parameters, so an empty array is spread instead.
            m.invoke(api, *(args ?: emptyArray()))
        } as DwellAPIInterface
        val logger = ListeningTimeLoggerRepoImpl(db, watchedApi)
        logger.incrementListeningTimeByOneSecondFor(1)
        logger.incrementAudioBookListeningTimeByOneSecond(2)
        logger.logListeningTimesToServer()
        // The result [2, 1] traces the uploads. Two rows (ids 1 and 2, one second each) were
        // stored before the first upload and one before the second. So rows go up one call at a
        // time, and each is deleted only after its call.
        assertEquals(listOf(2, 1), storedAtUpload)
        assertTrue(logger.dao.findAll().isEmpty())

        // the voice artists' logged seconds are read before they're cleared
        val voices = VoiceArtistsListeningTimeRepoImpl.shared()
        // Logs 7 seconds for artist 5. The filter ignores other artists' rows left by earlier
        // tests.
        voices.increment(5, 7)
        assertEquals(listOf(7), voices.getAllLoggedItems().filter { it.voiceoverArtistId == 5 }.map { it.secondsListened })
    }

    @Test
    fun diskCacheCountsANeverSavedKeyOutdated() {
        val disk = DiskDataProvider(FileCache.userDataCache())
        // The nanoTime makes a key no earlier run can have saved, so the first load is of an
        // absent key.
        val key = "never-saved-${System.nanoTime()}"
        assertTrue(disk.loadObject<String>(key).outDated)
        disk.saveObject(key, "Psalm 23")
        assertFalse(disk.loadObject<String>(key).outDated)
    }

    @Test
    fun syncUpRowsComeOldestUpdateFirst() = runBlocking(Dispatchers.IO) {
        val db = koin.get<DwellDataBase>()
        // t lies a day ahead, so since(t) returns only the rows inserted here and none the app
        // wrote during the test. Each pair is inserted newest first: for example, done-b at t+2000
        // goes in before done-a at t+1000, yet comes back second.
        val t = System.currentTimeMillis() + 86_400_000L
        db.completedListeningPlanTracksDao().insert(listOf(
            CompletedListeningPlanTrackEntity("done-b", 2, Date(t), Date(t + 2000)),
            CompletedListeningPlanTrackEntity("done-a", 1, Date(t), Date(t + 1000))))
        assertEquals(listOf("done-a", "done-b"), db.completedListeningPlanTracksDao().since(t).map { it.uuid })
        db.userPlaylistItemsDao().insert(listOf(
            UserPlaylistItemLegacy("it-b", "pl-2", 2, "ScriptureChapter", 1, Date(t + 2000)),
            UserPlaylistItemLegacy("it-a", "pl-2", 1, "ScriptureChapter", 0, Date(t + 1000))))
        assertEquals(listOf("it-a", "it-b"), db.userPlaylistItemsDao().since(t).map { it.playlistItemId })
        db.listeningPlanSubscriptionsDao().insert(listOf(
            ListeningPlanSubscriptionEntity("sub-b", 2, Date(t + 2000)), ListeningPlanSubscriptionEntity("sub-a", 1, Date(t + 1000))))
        assertEquals(listOf("sub-a", "sub-b"), db.listeningPlanSubscriptionsDao().since(t).map { it.uuid })
    }

    @Test
    fun aListenThroughNotStoredIsNull() = runBlocking(Dispatchers.IO) {
        val dao = koin.get<DwellDataBase>().listenThroughsDao()
        // 987654 is an id never inserted; both lookups give null rather than throwing.
        assertNull(dao.findById(987654L))
        assertNull(dao.findWith(ListenThroughEntity(987654L, "Not stored", "", null, null, 0f)))
    }
}
