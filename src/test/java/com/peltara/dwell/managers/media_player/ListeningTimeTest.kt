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
        // Sign-up finishes in the background; the time is counted only once the user is signed in.
        waitFor("the sign-up") { koin<UserLocalRepo>().isUserLoggedIn() }
        // John 1 (204 s): under Robolectric the audio sink takes decoded frames at once, so a chapter plays about 17 times
        // faster than the wall clock the listening timer ticks on (Psalm 23's 24 s ended after 1-2 s of listening).
        val aqm = startPlaying(43001)
        val start = System.nanoTime()
        // Waits on the wall clock because the listening timer ticks on it, not on the playback
        // position.
        waitFor("3 s of listening") { System.nanoTime() - start > 3_000_000_000L }
        assertTrue("still playing after 3 s", aqm.trackState.isPlaying)
        UserPlayerControl.shared().pause()
        val account = server.accounts.byEmail("listener@example.org")!!
        // The pause sends the counted time; the account may record it as several entries, so they
        // are summed.
        waitFor("the listening time on the server") { account.data.listeningTimes.isNotEmpty() }
        val seconds = account.data.listeningTimes.sumOf { num(it["seconds_listened"]) }
        // 2..5 allows for a timer tick either side of the 3 s waited.
        assertTrue("sent $seconds s for about 3 s of listening", seconds in 2..5)
        assertTrue(!aqm.trackState.isPlaying)
    }
}
