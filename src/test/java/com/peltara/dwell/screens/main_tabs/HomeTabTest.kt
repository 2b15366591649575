package com.peltara.dwell.screens.main_tabs

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.call
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.openMain
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.server
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.signIn
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.Subscription

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { server }
    }

    @get:Rule val compose = createEmptyComposeRule()

    @After fun tearDown() { stopKoin() }

    @Test
    fun homeShowsTheServerPageAndTheUsersSections() {
        val account = signIn()
        account.data.plans[1L] = Subscription()
        call("POST", "api/v1/user_playlists", "{\"title\": \"Evening psalms\"}")
        openMain()
        // up next holds the subscribed plan's next day (synced down from the server)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Day 1", substring = true).fetchSemanticsNodes().isNotEmpty() }
        val list = compose.onAllNodes(hasScrollToIndexAction()).onFirst()
        for (title in listOf("Up next", "Recent listens", "My playlists", "Evening psalms", "Start a Plan", "Books of the Bible")) {
            list.performScrollToNode(hasText(title))
        }
    }
}
