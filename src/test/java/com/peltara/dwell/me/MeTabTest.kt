/*
 * Robolectric tests of the Me tab: each test signs a fresh user up against the class-wide stub
 * server, puts its state there or in the app's repositories, opens MainActivity on the fifth
 * bottom-bar item, and polls the Compose tree or the server until the expected result appears. The
 * bg helper runs blocking app calls on a separate thread while the test thread keeps idling the
 * main looper. The until helper drives every wait, and most other helpers build on it. Within a
 * test, signIn must run before openMe, because the app has to start with the session already
 * stored. The database and the server outlive each test, so tests clear what earlier ones left
 * behind.
 */
package com.peltara.dwell.me

import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.user_playlist_repository.UserPlaylistRepository
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.data.repository.impl.network.UserAuthRepo
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.events.AddTrackToPlayListEvent
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.managers.favorites.IFavoritesRepo
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.protocols.asRecentListenTo
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.managers.recently_listen_manager.IRecentlyListenRepo
import com.peltara.dwell.screens.main_tabs.LoadViewModel
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.MainScreenSupport
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.shows
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.tapText
import com.peltara.dwell.screens.main_tabs.audio_queue.QueueListViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.settings.SignedIn
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.AddNewPlaylistViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation.UserNamePromptViewModel
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.DwellServer
import stubs.server.Subscription
import stubs.server.num

/** The Me tab's jobs, reached from MainActivity's bottom bar by a signed-in user against stubs/server. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h2400dp")
class MeTabTest {
    /**
     * One server serves every test of the class. It is started before the first test, and its
     * address is published before any test's app is launched.
     */
    companion object {
        lateinit var server: DwellServer
        @BeforeClass @JvmStatic fun startServer() {
            // Exceptions not caught on any thread are printed with the thread's name, so a failure
            // off the test thread still shows in the output.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("UNCAUGHT in ${t.name}"); e.printStackTrace() }
            // dwell.api.baseUrl is set to this server's baseUrl right after it starts.
            server = DwellServer.start(0); System.setProperty("dwell.api.baseUrl", server.baseUrl)
        }
        /**
         * Runs once, after the last test of the class.
         */
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    /**
     * The rule launches no activity. Each test launches MainActivity itself through
     * ActivityScenario, and the rule works on whatever Compose content is showing.
     */
    @get:Rule val compose = createEmptyComposeRule()
    // A test that ends while Compose's AndroidUiDispatcher has a post on the main looper leaves it for Robolectric to clear:
    // the dispatcher then waits for it for good, Compose's global state changes are never applied and no later test of the
    // class gets Compose idle. The looper runs once after each test's Compose teardown.
    @get:Rule(order = -2) val mainLooper = TestRule { base, _ ->
        object : Statement() { override fun evaluate() = try { base.evaluate() } finally { shadowOf(Looper.getMainLooper()).idle() } }
    }
    /**
     * Stays null until openMe launches the activity, and tearDown closes it only if it is set.
     * keepListeningItemRemovedFromItsActionSheet replaces it with a second launch and closes the
     * first launch by hand.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    /**
     * Resolved from GlobalContext on each access rather than held, so every call reads the Koin
     * instance that is current at that moment. tearDown stops Koin after each test.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Set by signIn. It is later used to find this test's account on the server, for example to
     * check the saved first name or to grant a group or a subscription.
     */
    private lateinit var email: String

    // The activity is closed (one left open stays on the app's EventBus, where a later test's 401 makes it sign that test's
    // user out) and its requests end before the user is signed out, so the next test's app starts with no user, as before
    // a sign-in: nothing it starts (the sync, the user's refresh) can bring this user's session back.
    @After fun tearDown() { scenario?.close(); SignedIn.end(); stopKoin(); DwellUserRepo.shared().setUserToken("") }

    /**
     * Signs the previous test's user out as the app does, signs up through the app's auth repository, lets setup put the
     * test's state on the server, stores the session and waits for the sync it starts, as AuthViewModel does.
     */
    private fun signIn(name: String, setup: () -> Unit = {}) {
        email = "$name-${System.nanoTime()}@example.org"
        // Every step here blocks, and several of them touch Room, so they all run through bg
        // instead of on the main thread.
        bg {
            // Logs out whatever user the previous app start left, before the new account exists.
            runBlocking { koin.get<UserRepository>().processLogout() }
            // body!! fails the test at once if the sign-up returns no body.
            val user = koin.get<UserAuthRepo>().signUp(email, "secret1").executeCall().body!!
            // setup runs after the account exists but before the token is stored. Server state it
            // adds, such as a granted group, is therefore already in place when the app first
            // reads the user.
            setup()
            DwellUserRepo.shared().setUserToken(user.accessToken)
            DwellUserRepo.shared().updateCurrentUser(user)
        }
        // Runs after bg returns, so the token and the user are both stored before the sync begins.
        MainScreenSupport.syncAsSignInDoes()
    }

    /** Genesis' chapters, after the bundled books' load that the app's start runs (LoadViewModel; the splash is skipped here). */
    private fun genesis(): List<AudioTracksContainer> =
        bg { runBlocking { koin.get<LoadViewModel>().loadBackupData() }; koin.get<ContainerV3Repo>().fetchScriptureBookChaptersContainers(1) }

    /** Runs blocking app calls off the main thread (Room refuses it), idling the main looper meanwhile. */
    private fun <T> bg(work: () -> T): T {
        // The Callable keeps the work's result or exception in the Future. Each call gets a new
        // single-thread executor.
        val f = java.util.concurrent.Executors.newSingleThreadExecutor().submit(java.util.concurrent.Callable { work() })
        // A bare f.get() would block the main thread the test runs on. Work that waits on
        // something posted to the main looper would then never finish. Polling with until keeps
        // that looper idling while the work runs.
        until("background work", 20_000) { f.isDone }
        // The future is done at this point, so get returns at once. It either gives the result or
        // rethrows the work's failure wrapped in an ExecutionException.
        return f.get()
    }

    /**
     * Posted looper tasks run first, then Compose is given the chance to settle on the state they
     * produced.
     */
    private fun idle() { shadowOf(Looper.getMainLooper()).idle(); compose.waitForIdle() }

    /**
     * The condition is checked before any sleep, so a condition that is already true returns
     * without idling. Otherwise the helper sleeps 50 ms and idles between checks until the
     * deadline passes.
     */
    private fun until(what: String, timeoutMs: Long = 20_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            if (System.currentTimeMillis() > end) {
                // Before failing, it prints every root's unmerged semantics tree at full depth, so
                // the log shows what was on screen instead of the awaited text.
                println(compose.onAllNodes(androidx.compose.ui.test.isRoot(), true).printToString(Int.MAX_VALUE))
                throw AssertionError("timed out waiting for $what")
            }
            Thread.sleep(50); idle()
        }
    }

    /**
     * Substring matching lets a short text match inside a longer label. The unmerged tree exposes
     * texts that a merged parent would otherwise hide.
     */
    private fun texts(text: String): SemanticsNodeInteractionCollection =
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true)

    /**
     * The parameter is nullable because chapter titles are String?. A null throws from inside the
     * condition and fails the test at once rather than at the timeout.
     */
    private fun waitText(text: String?) = until("'$text'") { texts(text!!).fetchSemanticsNodes().isNotEmpty() }
    private fun waitGone(text: String?) = until("'$text' gone") { texts(text!!).fetchSemanticsNodes().isEmpty() }

    /**
     * If several nodes contain the text, the first in tree order receives the click.
     */
    private fun tap(text: String?) { waitText(text); texts(text!!)[0].performClick(); idle() }

    /** Taps the icon button described so, once it shows. */
    private fun tapIcon(description: String) {
        // Matches the content description exactly and waits for it in the same way as waitText.
        until("'$description' button") { compose.onAllNodesWithContentDescription(description, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription(description, useUnmergedTree = true)[0].performClick(); idle()
    }

    private fun openMe() {
        // Each call launches a new MainActivity and overwrites scenario. A test that calls it
        // twice has to close the earlier one itself.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario!!.onActivity { a ->
            val nav = a.findViewById<BottomNavigationView>(R.id.navigation)!!
            // Menu items count from zero, so index 4 selects the fifth item on the bottom bar.
            nav.selectedItemId = nav.menu.getItem(4).itemId
        }
        idle()
        // "My plans" serves as the sign that the Me screen has composed.
        waitText("My plans")
    }

    /** Starts the services the app asked for, as the system would. */
    private val services = mutableMapOf<String, android.app.Service>()
    /**
     * Each service class is built and created once, then reused for later intents. This mirrors a
     * running service that receives another start.
     */
    private fun startServices() {
        val app = shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>())
        // Drains every start request queued so far. Each one is then delivered through
        // onStartCommand with flags 0 and startId 1.
        generateSequence { app.nextStartedService }.forEach { intent ->
            val cls = Class.forName(intent.component!!.className).asSubclass(android.app.Service::class.java)
            services.getOrPut(cls.name) { org.robolectric.Robolectric.buildService(cls, intent).create().get() }.onStartCommand(intent, 0, 1)
        }
    }

    /**
     * Reads the stub server directly with the user's token, bypassing the app's own cache and
     * repositories, and returns the raw response body. On an error status, HttpURLConnection's
     * inputStream throws, and the exception propagates out of any until condition that made the
     * call.
     */
    private fun serverGet(path: String): String =
        (java.net.URL(server.baseUrl + path).openConnection() as java.net.HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer " + DwellUserRepo.shared().getUserToken())
            inputStream.bufferedReader().readText()
        }

    private fun mainViewModel(): MainActivityViewModel {
        var vm: MainActivityViewModel? = null
        // onActivity runs the block on the main thread before returning, so vm is already set on
        // the next line.
        scenario!!.onActivity { vm = it.viewModel }
        return vm!!
    }

    @Test
    fun meMainScreenShowsBannerSectionsAndTiles() {
        signIn("main")
        val chapters = genesis()
        // Chapter 0 becomes a favorite and chapter 1 a recent listen with itemVersePosition 3.
        // This is the same shape the later tests find among inProgressRecents.
        bg { koin.get<IFavoritesRepo>().addToFavorites(chapters[0]); koin.get<IRecentlyListenRepo>().add(chapters[1].asRecentListenTo()!!.copy(itemVersePosition = 3)) }
        openMe()
        // The banner's totals are checked first, then the four tiles, then the two sections fed by
        // the favorite and the recent.
        waitText("Total"); waitText("This month")
        listOf("My favorites", "My downloads", "My playlists", "My queue").forEach { waitText(it) }
        waitText("Recent Favorites"); waitText("Keep Listening")
        tap("My favorites")
        waitText(chapters[0].title)
    }

    @Test
    fun favoritesListUpdatesWhenOneIsRemoved() {
        signIn("fav")
        val chapters = genesis()
        val favorites = koin.get<IFavoritesRepo>()
        bg { favorites.addToFavorites(chapters[2]); favorites.addToFavorites(chapters[3]) }
        openMe()
        tap("My favorites")
        waitText(chapters[2].title); waitText(chapters[3].title)
        // The removal goes straight through the repository while the list is on screen. The list
        // passes only if it observes the repository.
        bg { favorites.removeFromFavorites(chapters[2]) }
        waitGone(chapters[2].title); waitText(chapters[3].title)
    }

    @Test
    fun recentListensSwipeRemovesItem() {
        signIn("recent")
        val chapters = genesis()
        val recents = koin.get<IRecentlyListenRepo>()
        // The database (DwellDataBaseProvider.INSTANCE) outlives each test's app in this JVM: the queue test's restored track
        // was saved in progress when its queue was cleared. Reset what earlier tests left, so only this test's item keeps listening.
        bg { recents.inProgressRecents().forEach { p -> recents.find(PlayableItem(p.itemType, p.itemId))?.let(recents::resetProgress) } }
        bg { recents.add(chapters[4].asRecentListenTo()!!.copy(itemVersePosition = 3)) }
        openMe()
        waitText("Keep Listening")
        // "See all" is hidden on the main screen; the list is the RecentListens route the VM pages.
        val vm = koin.get<com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.recents.RecentListensViewModel>()
        // The added recent is awaited in the repository before removal, because the view model is
        // given the entry read back from there.
        until("in-progress recent") { bg { recents.inProgressRecents() }.any { it.itemId == chapters[4].id } }
        // Removal goes through the view model's own call with a ContainerItemDataModel built from
        // that entry, not through a gesture.
        vm.removeFromKeepListening(com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel(
            bg { recents.inProgressRecents() }.first { it.itemId == chapters[4].id }))
        until("recent removed") { bg { recents.inProgressRecents() }.none { it.itemId == chapters[4].id } }
        // The section disappears because this test's item was its only entry once earlier progress
        // was reset.
        waitGone("Keep Listening")
    }

    /** Whether Me's first section, Keep Listening (above Listening History, where a finished item goes), shows title. */
    private fun keepListeningShows(title: String): Boolean {
        // Without a visible "Keep Listening" header, nothing counts as inside the section. Without
        // a "Listening History" header, the section runs to the bottom.
        val from = texts("Keep Listening").fetchSemanticsNodes().firstOrNull()?.boundsInRoot?.bottom ?: return false
        val to = texts("Listening History").fetchSemanticsNodes().firstOrNull()?.boundsInRoot?.top ?: Float.MAX_VALUE
        // A title counts as shown when its top lies between the header's bottom and the next
        // header's top. For example, with bounds 400 and 900, a title at 520 counts and one at 950
        // does not.
        return texts(title).fetchSemanticsNodes().any { it.boundsInRoot.top in from..to }
    }

    @Test
    fun keepListeningItemRemovedFromItsActionSheet() {
        signIn("keep")
        // subList(7, 9) yields chapters 7 and 8, which are destructured into the item to remove
        // and the item to keep.
        val (gone, kept) = genesis().subList(7, 9)
        val recents = koin.get<IRecentlyListenRepo>()
        // Same reset as in recentListensSwipeRemovesItem, so only this test's two items are in
        // progress.
        bg { recents.inProgressRecents().forEach { p -> recents.find(PlayableItem(p.itemType, p.itemId))?.let(recents::resetProgress) } }
        bg { listOf(gone, kept).forEach { recents.add(it.asRecentListenTo()!!.copy(itemVersePosition = 3)) } }
        openMe()
        until("both keep listening") { keepListeningShows(gone.title!!) && keepListeningShows(kept.title!!) }
        // The long click opens the item's action sheet. That sheet is found through
        // MainScreenSupport on the activity, not through the compose rule.
        texts(gone.title!!)[0].performTouchInput { longClick() }; idle()
        var activity: MainActivity? = null
        scenario!!.onActivity { activity = it }
        until("the sheet") { shows(activity!!, "Remove from keep listening") }
        tapText(activity!!, "Remove from keep listening")
        // Also requires the kept item to remain, so removing both items would not pass.
        until("removed") { !keepListeningShows(gone.title!!) && keepListeningShows(kept.title!!) }
        // Held before openMe overwrites scenario, so the first activity can still be closed.
        val first = scenario!!
        openMe()
        first.close()  // the new MainActivity keeps the app started, so closing the first one leaves it in the foreground
        until("still out when Me opens again") { keepListeningShows(kept.title!!) }
        // Checked after the kept item shows, so a screen that has not loaded yet cannot pass this
        // assertion.
        assertTrue(!keepListeningShows(gone.title!!))
    }

    @Test
    fun downloadsListAndRemoveOneAndAll() {
        signIn("dl")
        val chapters = genesis()
        val offline = OfflineManager.shared()
        openMe()
        // "Download" in an item's actions: the main view model downloads it in the preferred voice.
        // With no preferred voice the app opens the voice picker; picking the first voice downloads it.
        chapters.subList(5, 7).forEach {
            // The view model is fetched again for each call, each time through onActivity on the
            // live activity.
            mainViewModel().handleAdditionalOnContainer(AdditionalAction.ADD_TO_DOWNLOADS, it)
            mainViewModel().didSelectVAToDownload("1")
        }
        // Both chapters must be registered with OfflineManager before the queued services are run.
        until("downloads queued") { offline.allDownloadContainers().size == 2 }
        // The download work the app asked for runs only once its services are started here.
        startServices()
        tap("My downloads")
        waitText(chapters[5].title); waitText(chapters[6].title)
        // Both removals call OfflineManager directly while the downloads list is open. The list
        // has to drop each entry on its own.
        offline.removeContainer(chapters[5])
        waitGone(chapters[5].title)
        offline.removeAllDownloads()
        waitGone(chapters[6].title)
    }

    @Test
    fun queueShowsCurrentAndNextReordersDeletesAndClears() {
        signIn("queue")
        val chapters = genesis()
        val queue = koin.get<AudioQueueManager>()
        // Each of the first three chapters is queued with its first track.
        bg { chapters.take(3).forEach { queue.audioQueueRepo.addToQueue(it, it.audioTracks.first().trackId) } }
        openMe()
        tap("My queue")
        chapters.take(3).forEach { waitText(it.title) }
        val vm = koin.get<QueueListViewModel>()
        // Compares the queue's items by their string forms, taken from the first part of what
        // allPlayableItems returns.
        fun titles() = bg { queue.allPlayableItems() }.first.map { it.toString() }
        val before = titles()
        // moveItem(1, 2) changes the order, which is detected only as a change against the earlier
        // snapshot.
        vm.moveItem(1, 2)
        until("reordered") { titles() != before }
        // Deleting one of the three items leaves two.
        vm.deleteItem(2)
        until("deleted") { bg { queue.allPlayableItems() }.first.size == 2 }
        vm.clearQueue()
        until("cleared") { bg { queue.allPlayableItems() }.first.isEmpty() }
    }

    @Test
    fun myPlansShowInProgressAndCompletedAndOpenDetails() {
        signIn("plans")
        // The account's data is changed on the server after sign-in and before openMe, so the Me
        // tab's first load sees it.
        val account = server.accounts.byEmail(email)!!
        account.data.plans[1L] = Subscription()
        account.data.plans[2L] = Subscription()
        // Marks every day of plan 2 completed. Day numbers start at 1, so a plan with 3 days adds
        // the ids of days 1, 2 and 3.
        server.catalog.plan(2L).let { p -> server.catalog.days(p).indices.forEach { account.data.completedDays += server.catalog.dayId(p, it + 1) } }
        account.data.series[1L] = Subscription()
        openMe()
        tap("My plans")
        val plans = server.catalog.list("plans")
        // The test expects the catalog's first plan and first series under In progress.
        waitText(plans[0]["name"] as String); waitText(server.catalog.list("series")[0]["title"] as String)
        tap("Completed")
        // On Completed, the catalog's second plan shows and the first plan must be gone.
        waitText(plans[1]["name"] as String); waitGone(plans[0]["name"] as String)
        tap("In progress")
        tap(plans[0]["name"] as String)
        waitText(plans[0]["description"] as String)
    }

    @Test
    fun userPlaylistCreateAddReorderRenameShareDelete() {
        signIn("pl")
        val chapters = genesis()
        openMe()
        tap("My playlists")
        // The parameter 0L creates a new playlist instead of editing a saved one.
        val create = koin.get<AddNewPlaylistViewModel> { parametersOf(0L) }
        create.updatePlaylistName(""); create.save()
        // Saving with an empty name only sets the message state. The later save of "Morning" is
        // what creates the playlist.
        until("empty name refused") { create.msgState().value == AddNewPlaylistViewModel.Message.EMPTY_NAME_ERROR }
        create.updatePlaylistName("Morning"); create.save()
        until("created") { create.observeSavedAction().value == true }
        // Search hands picked tracks to the open playlist editor through the event bus.
        chapters.take(2).forEach { EventBus.getDefault().post(AddTrackToPlayListEvent(PlayableItem(it.sourceObjectType(), it.id))) }
        until("tracks added") { create.viewState().value?.second?.size == 2 }
        // This new user has only one playlist, so the first "id" in the list response is its id.
        val id = Regex("\"id\":(\\d+)").find(serverGet("api/v1/user_playlists"))!!.groupValues[1].toLong()
        // Confirms both tracks reached the server before the reorder is tested against the
        // server's order.
        until("both on server") { serverGet("api/v1/user_playlists/$id/items").contains("\"total\":2") }
        val before = create.viewState().value!!.second.map { it.originalId.toString() }
        // Moving item 0 to position 1 reverses a two-track list. The second save writes the new
        // order, which itemIds then reads back.
        create.moveItem(0, 1); create.save()
        until("reordered") { itemIds(id) == before.reversed() }
        // Rename the saved playlist and share it after giving a display name.
        val edit = koin.get<AddNewPlaylistViewModel> { parametersOf(id) }
        // A view model created with the saved id loads the playlist from the server. Its title has
        // to arrive before the rename.
        until("loaded") { edit.playListState().value?.title == "Morning" }
        edit.updatePlaylistName("Evening"); edit.save()
        until("renamed") { serverGet("api/v1/user_playlists/$id").contains("\"Evening\"") }
        val prompt = koin.get<UserNamePromptViewModel>()
        val info = edit.playListState().value!!
        // The second argument true makes the prompt lead to sharing. Setting the name should then
        // produce sharePlaylistAction.
        prompt.showPrompt(info, true); prompt.updateUserName("Ann", "Lee")
        until("share after name") { prompt.sharePlaylistAction.value != null }
        mainViewModel().handleAdditionalOnContainer(AdditionalAction.SHARE, prompt.sharePlaylistAction.value!!.asAudioTrackContainer())
        // MainActivity hands the playlist's link to the system's share sheet.
        val app = shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>())
        var shared: android.content.Intent? = null
        // Drains started activities until one carries an EXTRA_INTENT, which is how a chooser
        // wraps the intent it shares.
        until("share sheet") { shared = generateSequence { app.nextStartedActivity }.firstNotNullOfOrNull { it.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT) }; shared != null }
        // The shared text must equal the share_link the server reports for this playlist.
        assertEquals(Regex("\"share_link\":\"([^\"]+)\"").find(serverGet("api/v1/user_playlists/$id"))!!.groupValues[1], shared!!.getStringExtra(android.content.Intent.EXTRA_TEXT))
        val deleted = edit.deletePlaylist()
        // deletePlaylist returns an observable result, and only a Success whose data is true
        // counts.
        until("deleted") { (deleted.value as? com.peltara.dwell.data.models.RequestResult.Success)?.data == true }
        assertTrue(!serverGet("api/v1/user_playlists").contains("Evening"))
        // The name given in the prompt is saved on the server's account as well.
        assertEquals("Ann", server.accounts.byEmail(email)!!.firstName)
    }

    @Test
    fun namePromptWithoutShareSavesTheNameOnly() {
        signIn("pl-name")
        val id = playlist("Morning")
        // The cast to Success throws, and fails the test, if the repository reports an error.
        val info = bg { runBlocking { (koin.get<UserPlaylistRepository>().getPlaylistInfo(id) as RequestResult.Success).data } }
        // The playlist header's own name button asks for a name without sharing.
        val prompt = koin.get<UserNamePromptViewModel>()
        // False asks only for the name, so sharePlaylistAction is expected to stay null
        // afterwards.
        prompt.showPrompt(info, false); prompt.updateUserName("Ann", "Lee")
        // Waits for the prompt to stop loading, then idles so the saved name's effects settle
        // before the server is checked.
        until("name saved") { !prompt.loadingState.value }; idle()
        assertEquals("Ann", server.accounts.byEmail(email)!!.firstName)
        assertEquals(null, prompt.sharePlaylistAction.value)
    }

    /** A subscriber: the server replacement's test hook grants the subscription, and the app reads it with the user. */
    private fun subscribe() {
        server.accounts.grantSubscription(email)
        // Each poll asks the app to refresh the user again until the granted subscription is read
        // back.
        until("subscribed") { DwellUserRepo.shared().update(); UserState.hasSubscription() }
    }

    /** A playlist of the user's own on the server, made through the app's repository; returns its id. */
    private fun playlist(title: String, tracks: List<AudioTracksContainer> = emptyList()): Long = bg {
        runBlocking {
            val repo = koin.get<UserPlaylistRepository>()
            // Any result other than Success throws a ClassCastException and fails the test.
            val id = (repo.createPlaylist(title) as RequestResult.Success).data.id
            // The tracks are added one at a time in list order, and itemIds later reads back that
            // order.
            tracks.forEach { repo.add(ItemIdentifier(PlayableItem(it.sourceObjectType(), it.id)), id) }
            id
        }
    }

    /**
     * Only an "id" that is directly followed by "item_id" is matched, which gives each entry's own
     * id in the server's order. For example, {"id":7,"item_id":… yields "7".
     */
    private fun itemIds(id: Long) = Regex("\"id\":(\\d+),\"item_id\"").findAll(serverGet("api/v1/user_playlists/$id/items")).map { it.groupValues[1] }.toList()

    @Test
    fun myPlaylistRenamedAndReorderedFromItsActions() {
        signIn("pl-edit"); subscribe()
        val tracks = genesis().take(2)
        val id = playlist("Morning", tracks)
        val before = itemIds(id)
        openMe()
        tap("My playlists")
        waitText("Morning")
        // The long click on the playlist opens its actions, which include Edit.
        texts("Morning")[0].performTouchInput { longClick() }; idle()
        tap("Edit")
        waitText("Edit playlist")
        // A blank name is refused; the name typed next is saved.
        compose.onAllNodesWithContentDescription("Clear", useUnmergedTree = true)[0].performClick(); idle()
        tap("Save")
        until("blank name refused") { ShadowToast.getTextOfLatestToast() == "Add new playlist empty name error msg" }
        // Targets the only node that accepts text input, which is the emptied name field.
        compose.onNode(hasSetTextAction()).performTextInput("Evening"); idle()
        // The first track's handle dragged below the second.
        val handles = compose.onAllNodesWithContentDescription("Drag to reorder", useUnmergedTree = true)
        // step is the vertical distance between the two handles' centres, which is one row of the
        // list.
        val step = handles[1].fetchSemanticsNode().boundsInRoot.center.y - handles[0].fetchSemanticsNode().boundsInRoot.center.y
        handles[0].performTouchInput { down(center) }
        // Twelve moves of step/8 carry the first handle one and a half rows down. With an 80 px
        // row, that is 120 px, past the second row's centre.
        repeat(12) { handles[0].performTouchInput { moveBy(Offset(0f, step / 8)) }; idle() }
        handles[0].performTouchInput { up() }; idle()
        fun top(title: String) = texts(title)[0].fetchSemanticsNode().boundsInRoot.top
        // Checks the order on screen before Save, so the later server check covers only what Save
        // writes.
        assertTrue("the list shows the new order", top(tracks[1].title!!) < top(tracks[0].title!!))
        tap("Save")
        // After Save the screen returns to the playlists list showing the new name.
        waitText("My playlists"); waitText("Evening")
        until("renamed") { serverGet("api/v1/user_playlists/$id").contains("\"Evening\"") }
        until("reordered") { itemIds(id) == before.reversed() }
    }

    @Test
    fun openedPlaylistShowsItsTitle() {
        signIn("pl-open")
        // Two playlists are created so that opening one can be told apart from the list staying
        // open.
        playlist("Morning"); playlist("Evening")
        openMe()
        tap("My playlists")
        waitText("Morning")
        tap("Evening")
        // "Add new track" appears only on the opened playlist. Morning disappearing shows that the
        // list screen has been left.
        waitText("Add new track"); waitGone("Morning")
        waitText("Evening")
    }

    @Test
    fun announcementsListWithUnreadAndDetailActions() {
        signIn("ann")
        openMe()
        tapIcon("Announcements")
        // Picks the first announcement with a button, so the detail's action can be tapped later.
        val first = server.catalog.announcements.first { it["button"] != null }
        server.catalog.announcements.forEach { waitText(it["title"] as String) }
        val readIds = com.peltara.dwell.managers.announcements.AnnouncementManager.shared().readItemsIds
        // The announcement is unread until it is opened. The same set is checked again after the
        // tap.
        assertTrue(num(first["id"]) !in readIds)
        tap(first["title"] as String)
        waitText(first["body_text"] as String)
        assertTrue(num(first["id"]) in readIds)
        @Suppress("UNCHECKED_CAST") val button = first["button"] as Map<String, Any?>
        tap(button["text"] as String)
        val app = shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>())
        // Drains every activity started so far and expects a view intent whose data is the
        // button's url.
        val started = generateSequence { app.nextStartedActivity }.toList()
        assertTrue(started.toString(), started.any { it.action == android.content.Intent.ACTION_VIEW && it.dataString == button["url"] })
    }

    @Test
    fun announcementDetailsLoadByIdOrCloseWhenUnknown() {
        signIn("ann-id")
        val first = server.catalog.announcements[0]
        // Opened from a notification or after recreation, the details have only the id.
        fun details(id: String?) = koin.get<com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.presentation.AnnouncementDetailsViewModel> { parametersOf(null, id) }
        // The first argument is null, so the view model has only the id and must load the
        // announcement from the server.
        val known = details(num(first["id"]).toString())
        until("loaded by id") { known.announcementState.value?.title == first["title"] }
        // "999" is an id the test expects the catalog to lack. Like a null id, it ends in
        // closeAllAction instead of a screen.
        val unknown = details("999")
        until("unknown closes all") { unknown.closeAllAction.value == true }
        val none = details(null)
        until("no id closes all") { none.closeAllAction.value == true }
    }

    @Test
    fun groupMemberSeesTheGroupEntryUntilLeavingTheGroup() {
        // The group is granted inside signIn's setup, so the first load of the user already has
        // it.
        signIn("group") { server.accounts.grantGroup(email, "Berea Fellowship") }
        openMe()
        tap("Berea Fellowship")
        waitText("Group Content")
        tap("Back")
        tapIcon("Settings")
        tap("Subscription")
        tap("Leave Group")
        // The confirmation repeats the "Leave Group" label, so at least two matching nodes mean
        // that the dialog is up.
        until("the confirmation") { compose.onAllNodesWithText("Leave Group").fetchSemanticsNodes().size >= 2 }
        // The last match is clicked, which is taken to be the dialog's button rather than the one
        // on the page behind it.
        compose.onAllNodesWithText("Leave Group").run { get(fetchSemanticsNodes().lastIndex) }.performClick(); idle()
        waitText("You have left the group plan.")
        // Opened again, the subscription page refreshes the user as the app does.
        tapIcon("Back"); tap("Subscription")
        // After the subscription page is reopened and the user is refreshed, it shows the free
        // plan instead of the group's.
        waitText("Dwell Free")
        tapIcon("Back"); tapIcon("Back")
        // Back on Me, the group entry must have gone along with the membership.
        waitText("My plans"); waitGone("Berea Fellowship")
    }
}
