/*
 * Checks that links open their screens both when a link starts the app and when one reaches the
 * running MainActivity. startBy resolves the link's activity from the manifest, builds it, waits
 * for it to start the next screen and builds MainActivity from that intent into main. link then
 * hands further links to that running activity as new intents. The order is required: startBy must
 * set main before any link call, since link dereferences main with !!.
 */
package com.peltara.dwell.screens.main_tabs

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.fragment.app.Fragment
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.call
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.signIn
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import com.peltara.dwell.screens.splash.SplashScreenActivity
import com.peltara.dwell.screens.main_tabs.ScreenText.await as waitFor
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.MyPlansFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Links (peltara://, https://peltara.io) that start the app or reach the running MainActivity open their screens. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : MainScreenTestBase() {
    /**
     * Walks the fragment tree depth first, each fragment followed by its children's fragments, so
     * fragments nested in child managers are found too.
     */
    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /**
     * Delivers the link to the activity already running, as the system does for one already
     * started; this fails with a null pointer if main has not been set yet.
     */
    private fun link(url: String) = main!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /** The activity the system opens for a link, by the manifest's filters. */
    private fun handler(url: String) = ApplicationProvider.getApplicationContext<android.app.Application>().packageManager
        .resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE), PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.name

    /** Starts the app by a link as the system does: the activity named for it (the splash) hands it on to the main screen. */
    private fun startBy(url: String) {
        // The handler's class name is loaded as an Activity class and built with the link's
        // intent; setup takes it through create, start and resume as a launch would. If no filter
        // matches, handler returns null and this line fails.
        val first = Robolectric.buildActivity(Class.forName(handler(url)!!).asSubclass(Activity::class.java), Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()
        var next: Intent? = null
        // The intent is read inside the wait and kept in next as soon as it appears, because the
        // shadow hands each started intent out only once.
        assertTrue("the splash opens the next screen", waitFor { shadowOf(first).nextStartedActivity?.also { next = it } != null })
        // The splash must pass the link on to MainActivity, not to another screen.
        assertEquals(MainActivity::class.java.name, next!!.component?.className)
        // MainActivity is built from the intent the splash started, so whatever the splash put in
        // it reaches the main screen as on a real launch.
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    /**
     * The order matters: the user signs in and the playlist is created before its link is used,
     * and startBy sets main, which every later link call needs.
     */
    @Test
    fun linksOpenTheirScreens() {
        signIn()
        // Creates a playlist on the server and takes the first "id" in the JSON answer by regex,
        // so an answer with "id": 17 gives "17".
        val playlistId = Regex("\"id\":\\s*(\\d+)").find(call("POST", "api/v1/user_playlists", "{\"title\": \"Evening psalms\"}"))!!.groupValues[1]
        // Only the routing is checked here: the https link resolves to the splash through the
        // manifest filters, and the test then delivers it through link instead of starting it.
        assertEquals(SplashScreenActivity::class.java.name, handler("https://peltara.io/user_playlists/$playlistId"))
        startBy("peltara://openmyplans")
        // The plans screen may sit inside other fragments, so the whole tree is searched until it
        // appears.
        assertTrue(waitFor { fragments(main!!.get().supportFragmentManager.fragments).any { it is MyPlansFragment } })
        link("peltara://show?item_type=Series&item_id=2")
        check("Walk through the Sermon on the Mount")
        // The same playlist id is used, so the screen must show the title given when the playlist
        // was created.
        link("https://peltara.io/user_playlists/$playlistId")
        check("Add new track") // the user playlist screen
        check("Evening psalms") // with its title
        link("peltara://open?tab=explore&path=group_content")
        check("From your group")
        link("peltara://x-callback-url?x-source=Mail") // an x-callback link without an action opens nothing
        // The group content text is still shown, so the x-callback link replaced nothing.
        check("From your group")
    }
}
