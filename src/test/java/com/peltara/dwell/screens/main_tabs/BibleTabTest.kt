package com.peltara.dwell.screens.main_tabs

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager
import com.peltara.dwell.screens.base.common.dialogs.modal.PayWallDialog
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.openMain
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.selectTab
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.server
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.shows
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.signIn
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.tapText
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.waitFor
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.adapter.LibraryAdapter
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data.ScriptureBookDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")  // the book screen shows its first chapters without scrolling
class BibleTabTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { server }
    }

    @get:Rule val compose = createEmptyComposeRule()

    @After fun tearDown() { stopKoin() }

    private val queue get() = GlobalContext.get().get<AudioQueueManager>()

    /**
     * Right after a fresh sign-up, opens the Bible tab, picks the testament and the book as the user does, and taps the chapter.
     * As on a device, the start's sync runs before sign-in (so it fetches no books) and the books are the bundled ones the
     * start copies in: their flags decide what is free.
     */
    private fun playChapter(testament: String, book: String, chapter: String): MainActivity {
        val sync = GlobalContext.get().get<UserDataSyncManager>()
        sync.newtorkStateChanged()  // as NetworkState hands on the network at the start (its receiver belongs to the first app of the JVM)
        assertTrue("the start's sync", waitFor(20_000) { !sync.isSyncDownInProgress.get() })
        signIn()
        val activity = openMain().get()
        val chapters = GlobalContext.get().get<DwellDataBase>().scriptureChaptersDao()
        assertTrue("the bundled books copied in", waitFor(40_000) { runBlocking(Dispatchers.IO) { chapters.scriptureChapterByChapterId(1001L) } != null })
        selectTab(activity, R.id.tab_library)
        assertTrue(waitFor { shows(activity, testament) })
        tapText(activity, testament)
        val list = MainScreenSupport.roots(activity).flatMap { all(it) }.filterIsInstance<RecyclerView>().first { it.adapter is LibraryAdapter }
        val adapter = list.adapter as LibraryAdapter
        assertTrue("$book is listed", waitFor { adapter.items.any { (it as? ScriptureBookDataModel)?.name == book } })
        list.scrollToPosition(adapter.items.indexOfFirst { (it as? ScriptureBookDataModel)?.name == book })
        assertTrue(waitFor { shows(activity, book) })
        compose.mainClock.autoAdvance = false  // the book screen's spinners never end: frames only as the test moves the clock
        tapText(activity, book)
        assertTrue(waitFor { compose.mainClock.advanceTimeBy(100); compose.onAllNodes(hasText("Chapters")).fetchSemanticsNodes().isNotEmpty() })
        assertTrue("no paywall before the tap", activity.supportFragmentManager.fragments.none { it is PayWallDialog })
        compose.onAllNodesWithText(chapter).onFirst().performClick()
        return activity
    }

    private fun all(v: android.view.View): List<android.view.View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** A start whose copy of the bundled chapters fails (as on a full disk) leaves them to the next start to copy. */
    @Test
    fun theNextStartCopiesTheBundledChaptersThatTheLastFailedToCopy() {
        val db = GlobalContext.get().get<DwellDataBase>()
        val sql = db.openHelper.writableDatabase
        sql.execSQL("DELETE FROM scripture_book_v4"); sql.execSQL("DELETE FROM scripture_chapter_v4")   // as on a fresh install
        sql.execSQL("CREATE TRIGGER full_disk BEFORE INSERT ON scripture_chapter_v4 BEGIN SELECT RAISE(ABORT, 'database or disk is full'); END")
        fun start() = GlobalContext.get().get<LoadViewModel>().let { assertTrue("the start ready", waitFor(40_000) { it.isReady() }) }
        start()
        sql.execSQL("DROP TRIGGER full_disk")
        start()
        assertNotNull("Genesis 1 copied", runBlocking(Dispatchers.IO) { db.scriptureChaptersDao().findByIdentifier(1001L) })
    }

    @Test
    fun aSampleBookOpensItsChaptersAndAChapterPlays() {
        playChapter("New testament", "John", "11")
        assertTrue("John 11 plays", waitFor(20_000) { queue.currentState()?.container?.id == 43011L })
    }

    @Test
    fun aChapterOfABookOutsideTheSampleOpensThePaywallForAnUnpaidUser() {
        val activity = playChapter("Old testament", "Exodus", "1")
        assertTrue("the paywall", waitFor { activity.supportFragmentManager.fragments.any { it is PayWallDialog } })
        assertNotEquals(2001L, queue.currentState()?.container?.id)  // Exodus 1 doesn't play
    }
}
