package com.peltara.dwell.screens.main_tabs

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.android.controller.ActivityController

/**
 * The main-screen tests of the detail screens, links and notifications: MainActivity against the server replacement,
 * read and tapped through ScreenText while the clocks move on (ScreenText.await), so delayed posts, click throttles and
 * endless animations run as in the app; the server's app pages (Home, Explore) are first waited for through the
 * Compose test rule, which alone brings them on screen here. One test a class (each class gets its own JVM, as under Maven).
 */
abstract class MainScreenTestBase {
    companion object {
        /**
         * Starts the shared server once per JVM, before the first test of the class.
         */
        @BeforeClass @JvmStatic fun startServer() { MainScreenSupport.server }
    }

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * JUnit makes one instance per test, so ScreenText's steps advance this test's Compose clock;
     * snapshot changes made off the main thread are applied first.
     */
    init { ScreenText.pump = { androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications(); compose.mainClock.advanceTimeBy(50) } }

    protected var main: ActivityController<MainActivity>? = null
    /**
     * Kept in main so that tearDown can end the activity.
     */
    protected fun open() = MainScreenSupport.openMain().also { main = it }

    // the activity goes at the end, or its endless animations (a playing item) keep the rule's last idle waiting
    @After fun tearDown() { runCatching { main?.pause()?.stop()?.destroy() }; stopKoin() }

    /** Waits for text on the server's app page on screen, scrolling its list as the user would. */
    protected fun onPage(text: String) {
        // A list that cannot scroll to the text throws; runCatching turns that into a miss, and
        // the next list is tried.
        compose.waitUntil(15_000) {
            compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() || compose.onAllNodes(hasScrollToIndexAction()).let { lists ->
                lists.fetchSemanticsNodes().indices.any { runCatching { lists[it].performScrollToNode(hasText(text)) }.isSuccess }
            }
        }
        // the rule's waits leave the clock where it was: let a user's second pass (the pages throttle taps) go by
        ScreenText.await(1_500) { false }
    }

    /** Whether text shows (in a view or Compose) within timeoutMs. */
    protected fun shows(text: String, timeoutMs: Long = 10_000) = ScreenText.await(timeoutMs) { ScreenText.onScreen(text) }

    /**
     * The failure lists every text on screen.
     */
    protected fun check(text: String) { if (!ScreenText.reach(text)) throw AssertionError("'$text' not on screen: ${ScreenText.texts()}") }

    protected fun tap(label: String) = ScreenText.tap(label)

    private val queue get() = KoinJavaComponent.get<AudioQueueManager>(AudioQueueManager::class.java)

    /** Checks that the queue comes to play an item of type (and id). */
    protected fun playing(type: String, id: Long? = null) {
        // The container is read on every step; an id of null matches any item of that type.
        if (!ScreenText.await { queue.currentState()?.container?.let { it.itemType() == type && (id == null || it.id == id) } == true })
            throw AssertionError("playing ${queue.currentState()?.container?.let { it.itemType() + " " + it.id }}, not $type $id; on screen: ${ScreenText.texts()}")
    }
}
