/*
 * Drives the Compose search tab end to end. It waits for the idle page, types a query to get
 * autocomplete from the server, submits it for categorised results, then clears the field and
 * expects the idle page to list the query among recent searches. On any failure it prints every
 * root's semantics tree before rethrowing.
 */
package com.peltara.dwell.screens.main_tabs

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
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
class SearchTabTest {
    companion object {
        /**
         * Reads the shared server once, before any test, so it is up before the first activity is
         * built.
         */
        @BeforeClass @JvmStatic fun startServer() { server }
    }

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Koin's global context is stopped after each test, so the next test's application can start
     * it again.
     */
    @After fun tearDown() { stopKoin() }

    /**
     * Polls for up to 10 s until at least one node shows the text, either whole or, with substring
     * set, as part of a longer text.
     */
    private fun waitText(text: String, substring: Boolean = false) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun typingSuggestsSubmittingGivesCategoriesAndTheQueryIsKept() {
        signIn()
        selectTab(openMain().get(), R.id.tab_search)
        try {
            // the page as it opens, before the user types: its answer, were it later, would replace the suggestions
            // (SearchViewModel.onQueryChanged does not cancel the page's load)
            waitText("Popular Searches")
            val field = compose.onAllNodes(hasSetTextAction()).onFirst()
            field.performTextInput("wisdom")
            waitText("Wisdom for Each Day")                 // autocomplete from the server
            field.performImeAction()
            waitText("Plans")                               // categorised results
            field.performTextClearance()
            waitText("Recent searches")                     // the idle page, with the query kept
            waitText("wisdom")
        } catch (e: Throwable) {
            // Dumps each root's tree, dialogs included, so a timeout shows what was on screen.
            compose.onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach { println(compose.onAllNodes(isRoot())[it].printToString()) }
            throw e
        }
    }
}
