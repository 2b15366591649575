/*
 * Checks that listening time is counted and reported. A user signs up through AuthViewModel, a
 * chapter plays for about three seconds, and pausing sends the counted seconds to the stub server.
 * The server's record is then summed and checked against the time played. The server, Koin lookup,
 * polling and player start all come from PlaybackTestBase.
 */
package com.peltara.dwell.managers.media_player

import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.managers.media_player.controls.UserPlayerControl
import com.peltara.dwell.screens.auth.main.AuthViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.num

/** The seconds a signed-in user listens are counted while a chapter plays and sent to the server on pause. */
@RunWith(RobolectricTestRunner::class)
class ListeningTimeTest : PlaybackTestBase() {
    @Test
    fun listeningTimeIsCountedAndSent() {
        koin<AuthViewModel>().attemptToSignUp("listener@example.org", "secret12")
        // Playback is only counted for a signed-in user, so the test waits for the session before
        // starting.
        waitFor("the sign-up") { koin<UserLocalRepo>().isUserLoggedIn() }
        // John 1 (204 s). The listening timer ticks on the wall clock; the player waits on Robolectric's clock, which the
        // main looper's waits run many times faster, by how fast the machine is (a CI machine reached John 1's end within
        // 3 s). A plain sleep leaves that clock standing, so the chapter is still playing when it's paused.
        val aqm = startPlaying(43001)
        Thread.sleep(3_000)
        // If the chapter had already ended, the pause below would report a different span, so the
        // test checks that it is still running first.
        assertTrue("still playing after 3 s", aqm.trackState.isPlaying)
        // Pausing is what triggers sending the counted time to the server.
        UserPlayerControl.shared().pause()
        val account = server.accounts.byEmail("listener@example.org")!!
        waitFor("the listening time on the server") { account.data.listeningTimes.isNotEmpty() }
        // The server may hold more than one entry, so their seconds_listened values are added up.
        val seconds = account.data.listeningTimes.sumOf { num(it["seconds_listened"]) }
        // The range 2..5 allows for timer rounding and scheduling around the 3 s sleep.
        assertTrue("sent $seconds s for about 3 s of listening", seconds in 2..5)
        assertTrue(!aqm.trackState.isPlaying)
    }
}
