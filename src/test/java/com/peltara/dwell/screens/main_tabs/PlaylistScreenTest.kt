/*
 * Signs in, opens the Explore tab and waits for curated playlist 1 to be in the local database,
 * then opens that playlist from the page and starts it playing.
 */
package com.peltara.dwell.screens.main_tabs

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.selectTab
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.signIn
import org.junit.Assert.assertTrue
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.screens.main_tabs.ScreenText.await as waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaylistScreenTest : MainScreenTestBase() {
    @Test
    fun curatedPlaylistOpensFromExploreAndPlays() {
        signIn()
        selectTab(open().get(), R.id.tab_explore)
        // the curated playlists come down with the app's first sync, which the screen reads them from
        val db = KoinJavaComponent.get<DwellDataBase>(DwellDataBase::class.java)
        // Polls for up to 30 s; the database query runs through runBlocking on Dispatchers.IO, off
        // the main thread the test runs on.
        assertTrue(waitFor(30_000) { runBlocking(Dispatchers.IO) { db.playlistsDao().findPlaylist(1L) } != null })
        onPage("Songs in the Night")
        tap("Songs in the Night")
        check("Three chapters to end the day.")
        tap("Play")
        playing("Playlist")
    }
}
