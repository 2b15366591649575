/*
 * Drives the full player's read-along tab under Robolectric. Each reader test signs a user in
 * through PlayerScreens, opens the full player and selects tab 1. It then polls until
 * ReaderFragment's list has bound a ReaderParagraphCell that holds the chapter text. Later steps
 * go through the reader's own entry points: font settings, advanced settings, the verse picker and
 * the translation chooser. After each step, waitFor polls until the view, ReaderSettings or
 * AudioQueueManager shows the change. Koin is stopped after every test, so the next sign-in starts
 * from an empty global context. The last test checks Book equality alone.
 */
package com.peltara.dwell.screens.main_tabs.audio_players

import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.peltara.dwell.R
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.screens.custom_views.SwitcherSettingsWidget
import com.peltara.dwell.screens.custom_views.VersePickerToolbarWidget
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.find
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.koin
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.waitFor
import com.peltara.dwell.screens.main_tabs.read_along.PlayerAndReadAlongFragment
import com.peltara.dwell.screens.main_tabs.reader.ReaderFragment
import com.peltara.dwell.screens.main_tabs.reader.change_translation.ChangeTranslationFragment
import com.peltara.dwell.screens.main_tabs.reader.reader_adapter.cells.ReaderHeaderCell
import com.peltara.dwell.screens.main_tabs.reader.reader_adapter.cells.ReaderParagraphCell
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.AdvancedReaderSettingsFragment
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.MainReaderSettingsDialog
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderModalCardSettingsFragment
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.utils.usx_parser.models.Book
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")   // the plain stand-in layouts stack every view: room for the text below them
class ReaderTest {
    companion object {
        /**
         * Reading the property is the whole body: it makes PlayerScreens and its server initialize
         * before the first test runs.
         */
        @BeforeClass @JvmStatic fun startServer() { PlayerScreens.server }
    }

    /**
     * Clears Koin's global context after each test, so the next test's setup starts from none.
     */
    @After fun tearDown() { stopKoin() }

    /** The full player's Read tab: John 1 (KJV, voice 2) from the server, the heard verse, theme and size, the verse picker, WEB chosen. */
    @Test
    fun readerShowsTheChapterFollowsTheAudioSettingsPickerAndTranslation() {
        PlayerScreens.signIn("reader@example.org")
        val activity = PlayerScreens.openFullPlayer()
        val queue = koin<AudioQueueManager>()
        // The reader's fragment appears only after the tab change is handled, which is why the
        // next step polls until ReaderFragment exists with a non-null view.
        activity.find<PlayerAndReadAlongFragment>()!!.requireView().findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        val reader = waitFor("the reader") { activity.find<ReaderFragment>()?.takeIf { it.view != null } }
        val rv = reader.requireView().findViewById<RecyclerView>(R.id.rvList)!!
        // Only rows attached right now: childCount counts laid-out child views, not the adapter's
        // whole list, so text must fit in the tall window set on the class.
        fun holders() = (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }
        // Null until a paragraph row is bound; it is called again after each change because rows
        // may be rebound.
        fun text() = holders().filterIsInstance<ReaderParagraphCell>().firstOrNull()?.tvTitle
        // Waits until the first verse's reference is in the text, which shows the server's chapter
        // has been bound.
        val tv = waitFor("John 1's text") { text()?.takeIf { it.text.contains("John 1:1 (KJV)") } }
        // verse numbers before the verses, the chapter heading, the verse being heard marked
        assertTrue(tv.text.toString(), tv.text.contains("\u00A02\u00A0John 1:2 (KJV)"))
        // The header row is a separate cell type from the paragraph that carries the verses.
        assertEquals("John 1", holders().filterIsInstance<ReaderHeaderCell>().first().tvTitle.text.toString())
        // Either a background colour span or an underline span counts as the marking, so the two
        // counts are added. The wait allows the marking to arrive after the text first binds.
        waitFor("the heard verse marked") { (tv.text as? Spanned)?.let { s -> (s.getSpans(0, s.length, BackgroundColorSpan::class.java).size + s.getSpans(0, s.length, UnderlineSpan::class.java).size) > 0 } }
        // theme and font size from the reader settings
        val color = tv.currentTextColor
        val size = tv.textSize
        reader.onFontSettingsTap()
        val settings = waitFor("the reader settings") { activity.find<MainReaderSettingsDialog>()?.view }
        settings.findViewById<View>(R.id.mbDarkTheme)!!.performClick()
        waitFor("dark text colours") { text()?.takeIf { it.currentTextColor != color } }
        // On an AbsSeekBar, a DPAD_RIGHT key-down moves progress up by one key increment in a
        // left-to-right layout, reaching the change listener as a user's move would.
        settings.findViewById<SeekBar>(R.id.fontSeekBar)!!.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        // text() is read again on each poll, because the settings change may rebind the row.
        waitFor("bigger text") { text()?.takeIf { it.textSize > size } }
        (activity.find<MainReaderSettingsDialog>()!!.parentFragment as ReaderModalCardSettingsFragment).dismiss()
        // the verse picker: verse 5 tapped, then Listen jumps the audio there (4 s a verse)
        val t = text()!!
        val s = t.text as Spanned
        // The start offset of verse 5's reference inside the one Spanned paragraph.
        val at = s.indexOf("John 1:5 (KJV)")
        // getSpans returns every ClickableSpan overlapping that single character, and the last one
        // is clicked on the TextView. If there were none, last() would throw
        // NoSuchElementException.
        s.getSpans(at, at + 1, ClickableSpan::class.java).last().onClick(t)
        // The picker counts as ready only once its title reads the tapped verse.
        val picker = waitFor("the verse picker") { reader.requireView().findViewById<VersePickerToolbarWidget>(R.id.versePickerWidget)?.takeIf { it.binding.tvReferenceTitle.text.toString() == "John 1:5" } }
        picker.binding.mbListenBtn.performClick()
        // At 4 s a verse, verse 5 starts after four verses: 4 × 4,000 = 16,000 ms. The upper bound
        // of 19,000 allows for playback moving on before the poll sees it.
        waitFor("the audio at verse 5") { queue.playerPosition() in 16_000..19_000 }
        // another translation: WEB's text, read by WEB's voice (1)
        reader.onChooseTranslationTap()
        val list = waitFor("the translation chooser") { activity.find<ChangeTranslationFragment>()?.view?.findViewById<RecyclerView>(R.id.rvList) }
        // Scans the attached rows for the one whose abbreviation reads WEB, then clicks the row
        // itself.
        waitFor("WEB offered") { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvAbbr)?.text?.toString() == "WEB" } }.performClick()
        waitFor("the WEB text") { text()?.text?.contains("John 1:1 (WEB)") }
        // The choice is held in ReaderSettings as id 1. The queue's switch to version 1 follows
        // asynchronously, so it is polled.
        assertEquals(1L, ReaderSettings.translationId)
        waitFor("WEB's voice") { queue.currentState()?.version == 1 }
    }

    /** Auto-scroll, off in the user's settings, turned on in the advanced reader settings: the chapter stays on screen. */
    @Test
    fun turningAutoScrollOnKeepsTheText() {
        PlayerScreens.signIn("reader-scroll@example.org")
        // Set before the player opens, so the switch click below turns auto-scroll on rather than
        // off.
        ReaderSettings.textAudioAutoScroll = false
        val activity = PlayerScreens.openFullPlayer()
        activity.find<PlayerAndReadAlongFragment>()!!.requireView().findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        val reader = waitFor("the reader") { activity.find<ReaderFragment>()?.takeIf { it.view != null } }
        val rv = reader.requireView().findViewById<RecyclerView>(R.id.rvList)!!
        // Null while the list is hidden or while no bound paragraph holds John 1's first verse.
        // The final assertion therefore fails if turning auto-scroll on hid or replaced the
        // chapter.
        fun text() = rv.takeIf { it.isShown }?.let { (0 until it.childCount).map { i -> it.getChildViewHolder(it.getChildAt(i)) } }
            ?.filterIsInstance<ReaderParagraphCell>()?.firstOrNull()?.tvTitle?.text?.takeIf { it.contains("John 1:1 (KJV)") }
        waitFor("John 1's text") { text() }
        reader.onAdvancedSettingsTap()
        // The wait returns the settings widget, and its switcher is clicked as a user toggle would
        // be.
        waitFor("the advanced settings") { activity.find<AdvancedReaderSettingsFragment>()?.view?.findViewById<SwitcherSettingsWidget>(R.id.useAutoScrollWidget) }
            .switcher.performClick()
        waitFor("auto-scroll on") { ReaderSettings.textAudioAutoScroll }
        val end = System.currentTimeMillis() + 1_000   // the switch's work goes on in the background: let it end
        // A fixed one-second pause, expressed as a wait on the clock.
        waitFor("a second") { System.currentTimeMillis() > end }
        assertNotNull("the chapter's text after auto-scroll is turned on", text())
    }

    /** Parsed books are equal by their code alone: as keys of a set or map, one book whatever its title. */
    @Test
    fun booksWithTheSameCodeAreOneKey() {
        // Two Books with code JHN and different titles (the verse lists are both empty) give a set
        // of size 1, so titles take no part in equals and hashCode.
        assertEquals(1, setOf(Book("JHN", "John", listOf()), Book("JHN", "The Gospel of John", listOf())).size)
    }
}
