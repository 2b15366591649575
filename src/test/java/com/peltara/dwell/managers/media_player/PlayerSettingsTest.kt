package com.peltara.dwell.managers.media_player

import androidx.media3.exoplayer.ExoPlayer
import com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo.RepeatMode
import com.peltara.dwell.managers.media_player.controls.UserPlayerControl
import com.peltara.dwell.managers.media_player.states.TrackState
import com.peltara.dwell.managers.sleep_timer.SleepTimerManagerInterface
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.sleep_timer.SleepTimerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Background music and its volume, speed, repeat mode and the sleep timer on a playing chapter (Psalm 23, 24 s). */
@RunWith(RobolectricTestRunner::class)
class PlayerSettingsTest : PlaybackTestBase() {
    @Test
    fun musicSpeedRepeatAndSleepTimerTakeEffect() {
        val aqm = startPlaying(19023)
        val player = aqm.dwellPlayer as DwellPlayer
        // bgPlayer is private, so it is read by reflection.
        val music = DwellPlayer::class.java.getDeclaredField("bgPlayer").apply { isAccessible = true }.get(player) as ExoPlayer
        // repeat one first: under Robolectric the chapter plays many times faster than the wall clock and would finish
        // (the music stops with it) while the music waits below still run
        aqm.settings.repeatModeRepo.activate(true)
        aqm.settings.repeatModeRepo.setMode(RepeatMode.REPEAT_ONE)
        // the background music plays beside the voice at the volume of the settings, and as the volume screen sets it
        val volumes = aqm.settings.volumeSettingsRepo
        // The volume is compared exactly: the player must hold the same float the settings give.
        waitFor("music beside the voice") { onPlayer { music.isPlaying && player.trackPlayer.isPlaying && music.volume == volumes.getMusicVolume() } }
        volumes.setMusicVolume(0.6f)
        // The setting is stored and also sent to the player, as the volume screen does both.
        UserPlayerControl.shared().setMusicVolume(0.6f)
        waitFor("the music volume") { onPlayer { music.isPlaying && music.volume == 0.6f } }

        UserPlayerControl.shared().setPlayBackRate(2f)
        waitFor("the rate") { onPlayer { player.trackPlayer.playbackParameters.speed } == 2f }

        // Past 20 s of the 24 s chapter, so a short position after it can only come from the
        // chapter starting again.
        waitFor("near the end") { onPlayer { player.trackPlayer.currentPosition } > 20_000 }
        // Up to 30 s; a position in 1..5000 while playing shows repeat one restarted the chapter.
        waitFor("the chapter again", 30) { aqm.trackState.isPlaying && onPlayer { player.trackPlayer.currentPosition } in 1..5000 }
        assertTrue(aqm.currentState()!!.source().hlsSource.contains("Psalms%2023"))

        koin<SleepTimerManagerInterface>().changeTimerState(SleepTimerState.Minutes(1))
        // Up to 90 s, which leaves room for the one-minute timer.
        waitFor("the sleep timer", 90) { aqm.trackState.status == TrackState.TrackStatus.PAUSED }
        // Both the voice and the music must stop; the music is checked by playWhenReady so a
        // pending start counts too.
        assertEquals(false, onPlayer { player.isPlaying || music.playWhenReady })
    }
}
