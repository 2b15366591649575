/*
 * Drives Home's "more options" sheet in Robolectric against the stub server and checks what each
 * action does. home() signs in a user subscribed to plan 1 and opens MainActivity. act() scrolls
 * the Compose list to the first "More options" button and opens the sheet. It then checks that the
 * sheet sits in its host dialog's window, taps the action, waits for the sheet to close and
 * returns the item it acted on. The tests read each effect from the app's Koin objects or
 * Robolectric's shadows: favourites, the share chooser, the audio queue or a paywall dialog.
 */
package com.peltara.dwell.screens.main_tabs

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.DialogFragment
import com.peltara.dwell.R
import com.peltara.dwell.managers.favorites.IFavoritesRepo
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.screens.base.common.dialogs.modal.PayWallDialog
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.openMain
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.server
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.shows
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.signIn
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.tapText
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.waitFor
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionDialog
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Subscription

@RunWith(RobolectricTestRunner::class)
class ActionSheetTest {
    companion object {
        /**
         * Reading the lazy server starts it once per class and sets the API base URL property
         * before any activity is built.
         */
        @BeforeClass @JvmStatic fun startServer() { server }
    }

    /**
     * An empty rule: Robolectric builds the activity, and the rule only finds the Compose content
     * inside it.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @After fun tearDown() { stopKoin() }

    /**
     * Blocks the test thread until block returns on Dispatchers.IO, so a DAO result can be polled
     * inside waitFor.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }  // Room refuses the main thread

    /**
     * Searches the top-level fragments and their direct children, since the sheet is a child of
     * its host DialogFragment; gives null once the sheet has closed.
     */
    private fun sheet(activity: MainActivity): AdditionalActionDialog? = activity.supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<AdditionalActionDialog>().firstOrNull()

    /** A signed-in unpaid user with a plan, so Home shows the plan's next day with its "more" button. */
    private fun home(): MainActivity {
        // The subscription is set in setup, before the sign-in's sync, so that sync brings the
        // plan down.
        signIn { it.data.plans[1L] = Subscription() }
        return openMain().get()
    }

    /** Opens the first "more options" sheet on Home and taps one of its actions. */
    private fun act(activity: MainActivity, action: String): AudioTracksContainer {
        // up next may fill in above the list's first row (see HomeTabTest): scroll to it as the user does
        compose.waitUntil(10_000) { compose.onAllNodes(hasScrollToIndexAction()).onFirst().runCatching { performScrollToNode(hasContentDescription("More options", substring = true)) }.isSuccess }
        compose.onAllNodesWithContentDescription("More options", substring = true).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        assertTrue("the sheet offers $action", waitFor { shows(activity, action) })
        // The sheet is held after it closes so its item can still be returned.
        val sheet = sheet(activity)!!
        val host = sheet.parentFragment as DialogFragment
        // tapText searches window roots, which include a dialog fragment's decor view, so the
        // sheet's rows must sit under that view.
        assertSame("the sheet's rows sit in its bottom-sheet dialog", host.dialog!!.window!!.decorView, sheet.requireView().rootView)
        tapText(activity, action)
        assertTrue("the sheet closes", waitFor { sheet(activity) == null })
        return sheet.container!!.container
    }

    @Test
    fun theSheetAddsTheItemToFavouritesAndSharesIt() {
        val activity = home()
        val container = act(activity, "Add to favorites")
        assertTrue(waitFor { io { GlobalContext.get().get<IFavoritesRepo>().isFavoriteItem(container) } })

        // Share: the server makes the link (POST api/v1/shared_items), the system share sheet carries it
        val shared = act(activity, activity.getString(R.string.action_share))
        var chooser: Intent? = null
        // nextStartedActivity hands out each started intent only once; the elvis keeps the last
        // one, so a later poll that returns null doesn't lose it.
        assertTrue("the share sheet opens", waitFor { chooser = shadowOf(activity.application).nextStartedActivity ?: chooser; chooser?.action == Intent.ACTION_CHOOSER })
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The link text is its own failure message; for an item of type Audiobook with id 1, the
        // link must end in /shared/audiobook-1.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!, send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/shared/${shared.itemType().lowercase()}-${shared.id}"))
    }

    @Test
    fun queueWorksForAnUnpaidUserWhileDownloadAndPlaylistOpenThePaywall() {
        val activity = home()
        val queue = GlobalContext.get().get<AudioQueueManager>()
        val before = io { queue.itemsCount() }
        act(activity, "Add to queue")
        // Any count above the one taken before passes.
        assertTrue("queued", waitFor { io { queue.itemsCount() } > before })

        for (action in listOf(activity.getString(R.string.add_to_play_list_action), "Add to downloads")) {
            act(activity, action)
            assertTrue("$action opens the paywall", waitFor { activity.supportFragmentManager.fragments.any { it is PayWallDialog } })
            // Dismissed at once, so the next action's wait can't be met by this paywall.
            activity.supportFragmentManager.fragments.filterIsInstance<PayWallDialog>().forEach { it.dismissNow() }
        }
        // Neither action opened the playlist dialog, checked by class name.
        assertFalse(activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == "ModalUserPlayListDialog" })
    }
}
