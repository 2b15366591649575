/*
 * Turns on the full player's read-along and checks that its marked row is the verse the playback
 * position says is being heard. This is checked first while it plays and again after the
 * next-verse button. The marked row is taken to be the one whose scripture text has full alpha.
 */
package com.peltara.dwell.screens.main_tabs.read_along

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.screens.main_tabs.audio_players.MaxiAudioPlayer
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.find
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.koin
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.waitFor
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h10000dp")   // the plain stand-in layouts stack every view: room for the text below them
class ReadAlongTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { PlayerScreens.server }
    }

    @After fun tearDown() { stopKoin() }

    /** The full player's read-along: the verse playing is the marked one, and the mark follows a skip to the next verse. */
    @Test
    fun readAlongFollowsThePlayingVerse() {
        PlayerScreens.signIn("read-along@example.org")
        val activity = PlayerScreens.openFullPlayer()
        val maxi = activity.find<MaxiAudioPlayer>()!!._binding!!
        // The read-along must start hidden, so the toggle below shows it rather than hiding it.
        waitFor("playing, the read-along off") { koin<AudioQueueManager>().trackState.isPlaying() && maxi.flReadAlong.visibility == View.GONE }
        maxi.mbReadAlongToggle.performClick()
        waitFor("the read-along shown") { maxi.flReadAlong.visibility == View.VISIBLE }
        val list = waitFor("the read-along list") { activity.find<ReadAlongFragment>()?.view?.findViewById<RecyclerView>(R.id.list) }
        // Searches only the laid-out rows, and is null when none has full alpha.
        fun current() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.scriptureText)!!.alpha == 1f }?.findViewById<TextView>(R.id.scriptureVerse)?.text?.toString()
        // For example, a position of 9,500 ms gives 9500 / 4000 = 2, plus 1, which is John 1:3.
        fun heard() = "John 1:" + (koin<AudioQueueManager>().playerPosition() / 4000 + 1)   // 4 s a verse
        // Waits until the mark and the position agree, and keeps that verse.
        val verse = waitFor("the heard verse marked") { current()?.takeIf { it == heard() } }
        // From John 1:3 this gives John 1:4.
        val next = "John 1:" + (verse.substringAfter(':').toInt() + 1)
        maxi.ivNextVerse.performClick()
        // Both the mark and the playback must have moved to the next verse.
        waitFor("the mark on $next") { current() == next && heard() == next }
    }
}
