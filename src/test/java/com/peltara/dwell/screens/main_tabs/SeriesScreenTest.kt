package com.peltara.dwell.screens.main_tabs

import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.selectTab
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.signIn
import com.peltara.dwell.screens.main_tabs.ScreenText.await as waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SeriesScreenTest : MainScreenTestBase() {
    @Test
    fun seriesSubscribesAndPlaysTodaysExperience() {
        val account = signIn()
        selectTab(open().get(), R.id.tab_explore)
        onPage("A short guided reflection on one psalm each day.")
        tap("A short guided reflection on one psalm each day.")
        tap("Start plan")
        // The subscription is checked on the server's account data, not on screen.
        assertTrue(waitFor { 1L in account.data.series })
        // the daily series' last experience is today's: tapping it plays it
        tap("Be Still")
        // Both type and id are checked, so any other experience of the series fails.
        playing("Experience", 1004L)
    }
}
