package com.peltara.dwell.screens.main_tabs

import android.content.Intent
import android.net.Uri
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.call
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.selectTab
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.signIn
import com.peltara.dwell.screens.main_tabs.ScreenText.await as waitFor
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerScreens.find
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.SeriesDetailsFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.SeriesViewState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Subscription

@RunWith(RobolectricTestRunner::class)
class SeriesScreenTest : MainScreenTestBase() {
    @Test
    fun seriesSubscribesAndPlaysTodaysExperience() {
        val account = signIn()
        selectTab(open().get(), R.id.tab_explore)
        onPage("A short guided reflection on one psalm each day.")
        tap("A short guided reflection on one psalm each day.")
        tap("Start plan")
        assertTrue(waitFor { 1L in account.data.series })
        // the daily series' last experience is today's: tapping it plays it
        tap("Be Still")
        playing("Experience", 1004L)
    }

    /** A reload (here the one a change of the user's subscription starts) gives each row a new copy of its experience. */
    @Test
    fun aReloadShowsACompletionMadeOnAnotherDevice() {
        signIn { it.data.series[1L] = Subscription() }
        val activity = open().get()
        main!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("peltara://show?item_type=Series&item_id=1")))
        check("Be Still")
        check("Mark as completed")
        call("POST", "api/v1/experiences/1004/completion")
        val model = activity.find<SeriesDetailsFragment>()!!.viewModel
        val before = (model.seriesViewState.value as SeriesViewState.Success).experiences
        model.userSubscriptionStateChanged(true)
        // the screen's next frame comes after the reload has ended, so it shows the reloaded rows
        val end = System.currentTimeMillis() + 10_000
        while ((model.seriesViewState.value as? SeriesViewState.Success)?.experiences.let { it == null || it === before } && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(shows("Mark as incomplete"))
    }
}
