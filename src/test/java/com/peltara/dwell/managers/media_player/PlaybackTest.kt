package com.peltara.dwell.managers.media_player

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.scripture_book.asAudioTracksContainer
import com.peltara.dwell.managers.media_player.controls.UserPlayerControl
import com.peltara.dwell.managers.media_player.providers.TriggerState
import com.peltara.dwell.managers.media_player.states.TrackState
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.screens.main_tabs.LoadViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.IMainActivityInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Plays chapters (the chosen voice; pause, seek, next from the notification, previous, saved and restored position; a chapter of the bundled books) through the app's AudioQueueManager, DwellPlayer and player service, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest : PlaybackTestBase() {
    @Test
    fun playsAChapterWithTheServiceAndControls() {
        val aqm = startPlaying(43001, 43002)
        // The cast reaches DwellPlayer's own isPlaying and trackPlayer, read below on the player
        // thread.
        val player = aqm.dwellPlayer as DwellPlayer
        val control = UserPlayerControl.shared()
        // The voice preferred by startPlaying, "2", shows as vaid=2 in the chapter's source.
        assertEquals("https://audio.example/audio/v1/hls?q=John%201&vaid=2", aqm.currentState()!!.source().hlsSource)
        // PlayerServiceMediator asked for DwellPlayerService; the system starts it
        val intent = shadowOf(DwellApplication.appContext as android.app.Application).nextStartedService
        assertEquals(DwellPlayerService::class.java.name, intent.component!!.className)
        // Robolectric does not run started services, so the test creates the service with the
        // intent the app sent.
        val service = Robolectric.buildService(DwellPlayerService::class.java, intent).create().startCommand(0, 1)
        val notification = shadowOf(service.get()).lastForegroundNotification!!
        // The next button's PendingIntent is read back so it can be delivered as the system would
        // on a tap.
        val nextAction = notification.actions.map { shadowOf(it.actionIntent).savedIntent }.first { it.action!!.endsWith("NEXT") }

        control.pause()
        // The state may read PAUSED before the player, on its own thread, has stopped, so both are
        // checked.
        waitFor("paused") { aqm.trackState.status == TrackState.TrackStatus.PAUSED && !onPlayer { player.isPlaying } }
        control.seekToPosition(60_000)
        // 1 s of slack for the position the player reports after a seek.
        waitFor("seek") { aqm.playerPosition() in 60_000..61_000 }
        control.resume()
        // A position past 61_000 shows playback moved on from the seek, not just that the state
        // says playing.
        waitFor("resumed past the seek") { aqm.trackState.isPlaying && aqm.playerPosition() > 61_000 }

        service.withIntent(nextAction).startCommand(0, 2)   // the notification's next button
        // A track change posts a pause of the old track before the queue names the new one, and the
        // old track's start may still set PLAYING after it: the player itself tells when the new one plays.
        waitFor("next chapter") { aqm.currentState()?.source()?.hlsSource?.contains("John%202") == true && onPlayer { player.isPlaying } }
        control.previous()
        waitFor("previous chapter") { aqm.currentState()?.source()?.hlsSource?.contains("John%201") == true && onPlayer { player.isPlaying } }

        control.seekToPosition(30_000)
        waitFor("seek") { aqm.playerPosition() in 30_000..32_000 }
        control.pause()
        waitFor("paused") { !onPlayer { player.isPlaying } }
        // The pause stores the position in the queue repository; the restore below reads it back
        // from there.
        assertTrue("saved " + aqm.audioQueueRepo.getElapsedTime(), aqm.audioQueueRepo.getElapsedTime() in 30_000..32_000)
        // The app is closed and started again: the chapter comes back paused where it was left, and plays on from there
        koin<IMainActivityInteractor>().applicationDidFinished()
        waitFor("closed") { aqm.trackState.status == TrackState.TrackStatus.FINISHED }
        // Runs on the player's executor, as startPlaying does at the app's start.
        aqm.playerExecutor.execute { aqm.setupLastPlayedTrack() }
        waitFor("restored") { koin<IMainActivityInteractor>().restoreTrackState().value == TriggerState.SUCESS }
        assertTrue(aqm.currentState()!!.source().hlsSource.contains("John%201") && !onPlayer { player.isPlaying })
        assertTrue("restored at " + aqm.playerPosition(), aqm.playerPosition() in 30_000..32_000)
        control.resume()
        // Beyond 32_000 shows playback went on from the restored position rather than from the
        // start.
        waitFor("playing on") { onPlayer { player.isPlaying && player.trackPlayer.currentPosition > 32_000 } }

        // A chapter as the Bible tab's list builds it from the database, here from the bundled books the start copies in (LoadViewModel)
        koin<LoadViewModel>()
        var bundled: com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterWithBookAndTracks? = null
        // Polled because the copy runs in the background; the query runs on IO because Room
        // refuses the main thread.
        waitFor("the bundled chapters") { bundled = runBlocking(Dispatchers.IO) { koin<DwellDataBase>().scriptureChaptersDao().scriptureChapterByChapterId(43003) }; bundled != null }
        koin<IMainActivityInteractor>().addAndPlayAll(listOf(bundled!!.asAudioTracksContainer()))
        waitFor("the bundled chapter") { aqm.currentState()?.source()?.hlsSource?.contains("John%203") == true && onPlayer { player.isPlaying } }
    }
}
