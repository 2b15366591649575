/*
 * Checks that an unpaid user's Explore tab shows the server's page and that a plan tile opens its
 * plan. The stub server starts once per class, and Koin is stopped after each test. When any step
 * fails, every Compose root's semantics tree is printed before the error is rethrown.
 */
package com.peltara.dwell.screens.main_tabs

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.openMain
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.selectTab
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.server
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.signIn
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreTabTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { server }
    }

    @get:Rule val compose = createEmptyComposeRule()

    @After fun tearDown() { stopKoin() }

    /**
     * Prints the semantics tree of each Compose root, one root after another.
     */
    private fun dump() = compose.onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach {
        println(compose.onAllNodes(isRoot())[it].printToString())
    }

    @Test
    fun exploreShowsTheServerPageAndOpensAnItem() {
        signIn()
        // selectTab clicks the bottom-navigation item and idles the main looper.
        selectTab(openMain().get(), R.id.tab_explore)
        try {
            // an unpaid user gets the sample page (107): its sections, then a plan tile opens the plan
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Try a Plan").fetchSemanticsNodes().isNotEmpty() }
            // Each scroll throws if its text never appears in the first scrollable list, which
            // fails the test through the catch below.
            compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("Books of the Bible"))
            compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("Try a Plan"))
            compose.onAllNodesWithText("In the Beginning").onFirst().performClick()
            // A substring match, since the text only has to contain this phrase.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Seven days", substring = true).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) { dump(); throw e }
    }
}
