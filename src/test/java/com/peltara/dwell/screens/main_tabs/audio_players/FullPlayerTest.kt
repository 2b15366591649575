package com.peltara.dwell.screens.main_tabs.audio_players

import android.view.View
import com.peltara.dwell.R
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.favorites.FavoritesManager
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.sleep_timer.SleepTimerManagerInterface
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.JOHN_1
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.find
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.koin
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.waitFor
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.sleep_timer.SleepTimerFragment
import com.peltara.dwell.screens.main_tabs.read_along.PlaybackSpeedFragment
import com.peltara.dwell.screens.main_tabs.player_settings.PlayerSettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FullPlayerTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { PlayerScreens.server }
    }

    @After fun tearDown() { stopKoin() }

    /** From the mini player to the full player: play/pause, skip forward, favourite, sleep timer and speed. */
    @Test
    fun miniPlayerOpensTheFullPlayerWithWorkingControls() {
        PlayerScreens.signIn("full-player@example.org")
        val activity = PlayerScreens.openFullPlayer()
        val b = activity.find<MaxiAudioPlayer>()!!._binding!!
        val queue = koin<AudioQueueManager>()
        waitFor("John 1 playing") { queue.trackState.isPlaying() && queue.currentState()?.container?.id == JOHN_1 }
        b.playPauseBtn.performClick()
        waitFor("pause") { !queue.trackState.isPlaying() }
        b.playPauseBtn.performClick()
        waitFor("play again") { queue.trackState.isPlaying() }
        val at = queue.playerPosition()
        b.rlNext.performClick()
        waitFor("skipped forward") { queue.playerPosition() > at + 2000 }
        b.mbFavorite.performClick()
        waitFor("John 1 in favourites") { runBlocking(Dispatchers.IO) { koin<FavoritesManager>().isFavoriteItem(queue.currentState()!!.container) } }
        // the sleep timer and the speed, chosen in their sheets
        b.sleepTimerBtn.performClick()
        waitFor("the sleep timer sheet") { activity.find<SleepTimerFragment>()?.view?.findViewById<View>(R.id.sleepTimer15Min) }.performClick()
        waitFor("the timer on") { koin<SleepTimerManagerInterface>().isSleepTimerActive() }
        b.mbPlayerSettings.performClick()
        waitFor("the settings sheet") { activity.find<PlayerSettingsFragment>()?.view }
        activity.find<PlayerSettingsFragment>()!!.onPlaybackSpeedClick()
        val rates = DependencyProvider.playBackRateRepo()
        val rate = rates.rate
        waitFor("the speed sheet") { activity.find<PlaybackSpeedFragment>()?.view?.findViewById<View>(R.id.mbIncreaseSpeed) }.performClick()
        waitFor("a faster speed kept") { rates.rate > rate }
    }
}
