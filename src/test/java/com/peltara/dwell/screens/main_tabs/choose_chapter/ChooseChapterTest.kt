package com.peltara.dwell.screens.main_tabs.choose_chapter

import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.screens.base.common.dialogs.modal.PayWallDialog
import com.peltara.dwell.screens.main_tabs.audio_players.MaxiAudioPlayer
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.JOHN_1
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.find
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.waitFor
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChooseChapterTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { PlayerScreens.server }
    }

    @After fun tearDown() { stopKoin() }

    /** The full player's chapter chooser plays the chosen chapter; a chapter of a book locked for an unpaid user opens the paywall. */
    @Test
    fun chapterChooserChangesTheChapterAndKeepsLockedChaptersLocked() {
        PlayerScreens.signIn("chapters@example.org")
        val activity = PlayerScreens.openFullPlayer()
        val queue = PlayerScreens.koin<AudioQueueManager>()
        // as the user does: the books button of the full player, a book, one of its chapters (the chooser then closes)
        fun pick(bookName: String, numeral: String) {
            // The previous pick's chooser must have closed, or find would return that stale one.
            waitFor("no chooser open") { activity.find<ChooseChaptersFragment>() == null }
            activity.find<MaxiAudioPlayer>()!!._binding!!.clLibrary.performClick()
            val chooser = waitFor("the chapter chooser") { activity.find<ChooseChaptersFragment>()?.takeIf { it.view != null } }
            val adapter = chooser.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.peltara.dwell.R.id.rvList)!!.adapter as ChooseChapterAdapter
            val header = waitFor("$bookName in the chooser") { adapter.items.filterIsInstance<BookHeader>().firstOrNull { it.book.name == bookName } }
            // Books start collapsed; toggling one adds its ChaptersRow to the adapter items.
            chooser.toggleChapterForBook(header.book)
            // The row must belong to this book and hold the wanted numeral, since other books'
            // rows may already be present.
            val row = waitFor("$bookName's chapters") { adapter.items.filterIsInstance<ChaptersRow>().firstOrNull { it.book.uid == header.book.uid && it.chapters.any { c -> c.chapterName == numeral } } }
            chooser.onChapterClick(row.book, row.chapters.first { it.chapterName == numeral })
        }
        pick("John", "3")
        // Chapter ids run on from JOHN_1, so John 3 is JOHN_1 + 2.
        waitFor("John 3 playing") { queue.currentState()?.container?.id == JOHN_1 + 2 }
        // Exodus is no sample book: for this unpaid user its chapters open the paywall and John 3 plays on.
        pick("Exodus", "1")
        waitFor("the paywall") { activity.find<PayWallDialog>() }
        // The paywall must leave the queue on John 3.
        assertEquals(JOHN_1 + 2, queue.currentState()?.container?.id)
    }
}
