package com.peltara.dwell.screens.main_tabs

import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.managers.media_player.PlaybackTestBase
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.recently_listen_manager.IRecentlyListenRepo
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.selectTab
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.shows
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.tapText
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.waitFor
import com.peltara.dwell.screens.main_tabs.audio_players.MiniAudioPlayer
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.find
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.recent_listens.RecentListensFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.call
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.openMain
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.server
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.signIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.Subscription

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { server }
    }

    @get:Rule val compose = createEmptyComposeRule()

    @After fun tearDown() { stopKoin() }

    @Test
    fun homeShowsTheServerPageAndTheUsersSections() {
        // The plan subscription and the playlist are made in signIn's block, along with the
        // account.
        signIn {
            it.data.plans[1L] = Subscription()
            call("POST", "api/v1/user_playlists", "{\"title\": \"Evening psalms\"}")
        }
        openMain()
        // up next holds the subscribed plan's next day (synced down from the server); when it fills in after the list
        // shows, the list keeps its first row and up next sits above it: scroll to it as the user does
        val list = compose.onAllNodes(hasScrollToIndexAction()).onFirst()
        // The scroll throws until the plan's day exists, so it is retried within the 10 s.
        compose.waitUntil(10_000) { list.runCatching { performScrollToNode(hasText("Day 1", substring = true)) }.isSuccess }
        // Each title must be reachable by scrolling; one that is missing makes performScrollToNode
        // throw.
        for (title in listOf("Up next", "Recent listens", "My playlists", "Evening psalms", "Start a Plan", "Books of the Bible")) {
            list.performScrollToNode(hasText(title))
        }
    }

    /**
     * A user plays two chapters of a playlist (Explore's Songs in the Night, each by its Listen action) and pauses; Home's
     * Keep Listening header "Recent listens" lists both, the last one first, and a tap on one plays it.
     */
    @Test @Config(qualifiers = "w411dp-h2400dp")   // the playlist's chapters all show without scrolling
    fun recentListensListsTheChaptersLeftInProgressNewestFirstAndATapPlaysOne() {
        signIn()
        // Installs an MP3 decoder so the chapters can actually play here.
        PlaybackTestBase.installMp3Decoder()
        // Each await round sends snapshot notifications and moves the Compose clock 50 ms, so
        // state changes reach the screen.
        ScreenText.pump = { Snapshot.sendApplyNotifications(); compose.mainClock.advanceTimeBy(50) }
        val activity = openMain().get()
        val queue = GlobalContext.get().get<AudioQueueManager>()
        queue.settings.preferedVoiceRepo.setPrefered("2")   // the voice the user chose before
        selectTab(activity, R.id.tab_explore)
        // the curated playlists come down with the app's first sync
        assertTrue(ScreenText.await(30_000) { runBlocking(Dispatchers.IO) { GlobalContext.get().get<DwellDataBase>().playlistsDao().findPlaylist(1L) } != null })
        compose.waitUntil(15_000) { compose.onAllNodes(hasScrollToIndexAction()).onFirst().runCatching { performScrollToNode(hasText("Songs in the Night")) }.isSuccess }
        // The condition is never true, so this only pumps the screen for 1.5 s.
        ScreenText.await(1_500) { false }   // the page throttles taps just after it shows
        ScreenText.tap("Songs in the Night")
        fun listen(chapter: String, enough: () -> Boolean) {
            // The "more" button of this chapter's row: a node whose child has the description and
            // whose sibling shows the title.
            val more = hasAnyChild(hasContentDescription("Show Additional Actions")) and hasAnySibling(hasText(chapter))
            assertTrue(ScreenText.await { compose.onAllNodes(more, true).fetchSemanticsNodes().isNotEmpty() })
            compose.onNode(more, true).performSemanticsAction(SemanticsActions.OnClick)
            assertTrue("$chapter's actions", waitFor { shows(activity, "Listen") })
            tapText(activity, "Listen")
            PlayerScreens.waitFor("$chapter playing") { queue.trackState.isPlaying && queue.currentState()?.container?.title == chapter }
            PlayerScreens.waitFor("$chapter played", 40, enough)
            // Waits until the mini player has a view before tapping pause.
            PlayerScreens.waitFor("the mini player") { activity.find<MiniAudioPlayer>()?.takeIf { it.view != null } }.playPauseBtn.performClick()
            PlayerScreens.waitFor("paused") { !queue.trackState.isPlaying }
        }
        // More than 3,000 ms of Psalms 23 is played.
        listen("Psalms 23") { queue.playerPosition() > 3_000 }
        // the player keeps the place when another chapter starts, and every 15 s while one plays: the last one until then
        val recents = GlobalContext.get().get<IRecentlyListenRepo>()
        // John 3 plays until it is stored among the recents, so it has a place before the pause.
        listen("John 3") { runBlocking(Dispatchers.IO) { recents.allRecents(10) }.any { it.title == "John 3" } }

        selectTab(activity, R.id.tab_home)
        ScreenText.tap("Recent listens")
        fun titles() = activity.find<RecentListensFragment>()?.view?.findViewById<RecyclerView>(R.id.list)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.infoLabel)!!.text.toString() } }
        // John 3 was played last, so it must come first.
        assertTrue("both, the last first: ${titles()}", ScreenText.await { titles() == listOf("John 3", "Psalms 23") })
        tapText(activity, "Psalms 23")
        PlayerScreens.waitFor("Psalms 23 playing") { queue.trackState.isPlaying && queue.currentState()?.container?.title == "Psalms 23" }
    }
}
