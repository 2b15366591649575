package com.peltara.dwell.managers.media_player

import com.peltara.dwell.managers.media_player.controls.UserPlayerControl
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.providers.TriggerState
import com.peltara.dwell.managers.media_player.states.TrackState
import com.peltara.dwell.DwellApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Plays chapters (the chosen voice; pause, seek, next from the notification, previous, saved and restored position) through the app's AudioQueueManager, DwellPlayer and player service, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest : PlaybackTestBase() {
    @Test
    fun playsAChapterWithTheServiceAndControls() {
        val aqm = startPlaying(43001, 43002)
        val player = aqm.dwellPlayer as DwellPlayer
        val control = UserPlayerControl.shared()
        assertEquals("https://audio.example/audio/v1/hls?q=John%201&vaid=2", aqm.currentState()!!.source().hlsSource)
        // PlayerServiceMediator asked for DwellPlayerService; the system starts it
        val intent = shadowOf(DwellApplication.appContext as android.app.Application).nextStartedService
        assertEquals(DwellPlayerService::class.java.name, intent.component!!.className)
        val service = Robolectric.buildService(DwellPlayerService::class.java, intent).create().startCommand(0, 1)
        val notification = shadowOf(service.get()).lastForegroundNotification!!
        val nextAction = notification.actions.map { shadowOf(it.actionIntent).savedIntent }.first { it.action!!.endsWith("NEXT") }

        control.pause()
        waitFor("paused") { aqm.trackState.status == TrackState.TrackStatus.PAUSED && !onPlayer { player.isPlaying } }
        control.seekToPosition(60_000)
        waitFor("seek") { aqm.playerPosition() in 60_000..61_000 }
        control.resume()
        waitFor("resumed past the seek") { aqm.trackState.isPlaying && aqm.playerPosition() > 61_000 }

        service.withIntent(nextAction).startCommand(0, 2)   // the notification's next button
        waitFor("next chapter") { aqm.currentState()?.source()?.hlsSource?.contains("John%202") == true && aqm.trackState.isPlaying }
        control.previous()
        waitFor("previous chapter") { aqm.currentState()?.source()?.hlsSource?.contains("John%201") == true && aqm.trackState.isPlaying }

        control.seekToPosition(30_000)
        waitFor("seek") { aqm.playerPosition() in 30_000..32_000 }
        control.pause()
        waitFor("paused") { !onPlayer { player.isPlaying } }
    }
}
