package com.peltara.dwell.me

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.playable_data.asPlayableItemInfo
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.data.repository.impl.network.UserAuthRepo
import com.peltara.dwell.data.repository.user_playlist_repository.UserPlaylistRepository
import com.peltara.dwell.managers.media_player.PlaybackTestBase
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.offline_mode.DwellDownloadService
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The Me tab's downloads list while a download runs and once it is done: progress, then a tap playing the offline copy. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h2400dp")
class MeDownloadsTest : PlaybackTestBase() {
    /**
     * An empty rule: ActivityScenario launches the activity and the rule finds its Compose
     * content.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private var service: ServiceController<DwellDownloadService>? = null
    /**
     * Intents for the download service not handed on yet, kept between calls of
     * runDownloadService.
     */
    private val held = mutableListOf<Intent>()

    /** Signs up and opens the Me tab on a validated network (DownloadManager requires one). */
    private fun openMe() {
        val connectivity = DwellApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // The sign-up is a network call, so it runs off the main thread.
        bg {
            val user = koin<UserAuthRepo>().signUp("dl-${System.nanoTime()}@example.org", "secret1").executeCall().body!!
            // Both the token and the user are stored, so the Me tab opens signed in.
            DwellUserRepo.shared().setUserToken(user.accessToken); DwellUserRepo.shared().updateCurrentUser(user)
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Selects the fifth bottom-navigation item; the wait for "My downloads" below shows the Me
        // tab opened.
        scenario.onActivity { a -> a.findViewById<BottomNavigationView>(R.id.navigation)!!.let { it.selectedItemId = it.menu.getItem(4).itemId } }
        waitText("My downloads")
    }

    /** "Download" in an item's actions; with no preferred voice the app opens the voice picker, where voice 2 is picked. */
    private fun download(container: AudioTracksContainer) = scenario.onActivity {
        it.viewModel.handleAdditionalOnContainer(AdditionalAction.ADD_TO_DOWNLOADS, container)
        it.viewModel.didSelectVAToDownload("2")
    }

    /** Hands the intents the app sent to DwellDownloadService to it, as the system does; [adds] caps the downloads handed on. */
    private fun runDownloadService(adds: Int = Int.MAX_VALUE) {
        // Drains every started service, keeping only the download service's intents.
        generateSequence { shadowOf(DwellApplication.appContext as android.app.Application).nextStartedService }
            .filter { it.component?.className == DwellDownloadService::class.java.name }.forEach { held += it }
        for (intent in held.toList()) {
            // An add beyond the cap stays held for a later call, in its order; every other action
            // always goes through.
            if (intent.action == DownloadService.ACTION_ADD_DOWNLOAD && addsHanded >= adds) continue
            if (intent.action == DownloadService.ACTION_ADD_DOWNLOAD) addsHanded++
            held -= intent
            service = service?.withIntent(intent) ?: Robolectric.buildService(DwellDownloadService::class.java, intent).create()
            service!!.startCommand(0, 1)
        }
    }
    /**
     * Counts across calls and for the whole test, so adds = 1 lets one add through in all.
     */
    private var addsHanded = 0

    // The download service's helper is process-wide: the next test's service may attach only once this one is gone.
    @After fun stopService() { service?.destroy() }

    /**
     * Polled with waitFor so the main looper keeps running while the work runs on its own thread.
     */
    private fun <T> bg(work: () -> T): T {
        val f = java.util.concurrent.Executors.newSingleThreadExecutor().submit(java.util.concurrent.Callable { work() })
        waitFor("background work", 20) { f.isDone }
        return f.get()
    }

    /**
     * Substring matches in the unmerged tree, so text inside a merged row is found too.
     */
    private fun texts(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true)
    /** Waits for a text, moving the screens' clock too (the downloads list refreshes each row's state once a second). */
    private fun waitText(text: String) = waitFor("'$text'", 20) { compose.mainClock.advanceTimeBy(100); texts(text).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Clicks the first node that matches.
     */
    private fun tap(text: String) { waitText(text); texts(text)[0].performClick(); compose.waitForIdle() }

    @Test
    fun progressShowsWhileAPlaylistDownloads() {
        openMe()
        val repo = koin<UserPlaylistRepository>()
        val container = bg {
            runBlocking {
                // The !! fails the test when the playlist is not created.
                val id = repo.createPlaylist("Night").data()!!.id
                listOf(19121L, 43003L).forEach { repo.add(ItemIdentifier(chapter(it).asPlayableItemInfo()), id) }
                repo.getPlaylistInfo(id).data()!!.asAudioTrackContainer()
            }
        }
        download(container)
        // The system delivers the first track's download; the second waits: the list shows the playlist half done.
        waitFor("first track downloaded", 30) { runDownloadService(adds = 1); OfflineManager.shared().stateForGroup(container).first == 1 }
        tap("My downloads")
        // One of two tracks done shows as 50%.
        waitText("Night"); waitText("50%")
        waitFor("all downloaded", 30) { runDownloadService(); OfflineManager.shared().stateForGroup(container).first == 2 }
        waitText("Downloaded")
        // Once both are done the 50% row must go; the clock moves on so the list refreshes.
        waitFor("progress gone", 20) { compose.mainClock.advanceTimeBy(100); texts("50%").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun tappingADownloadPlaysItsOfflineCopy() {
        installMp3Decoder()
        openMe()
        val psalm = chapter(19023)
        download(psalm)
        val aqm = koin<AudioQueueManager>()
        waitFor("the download", 30) { runDownloadService(); OfflineManager.shared().state(psalm) == Download.STATE_COMPLETED }
        // Offline: no network, no server.
        server.stop()
        shadowOf(DwellApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        tap("My downloads")
        tap(psalm.title!!)
        // With no preferred voice (random) the player takes the downloaded voice, 2, and plays its offline copy.
        waitFor("playing offline", 30) { aqm.trackState.isPlaying && aqm.playerPosition() > 1000 }
        // The played item is the downloaded chapter, in the downloaded voice, from its offline
        // source.
        assertEquals(psalm.id, aqm.currentState()!!.container.id)
        assertEquals(2, aqm.currentState()!!.version)
        assertTrue(OfflineManager.shared().isDownloaded(aqm.currentState()!!.offlineSource().hlsSource))
        // startServer makes a new server on a free port and sets the base-URL property again.
        startServer()   // for the next test
    }
}
