/*
 * Starts the app at its launcher screen against the server replacement, then builds whatever
 * screen the splash opens and prints the view trees of both. The companion starts one server for
 * the whole class and publishes its address through the dwell.api.baseUrl system property before
 * any activity is built. Each test then stops Koin, so the next Application start can start Koin
 * again. nextScreen pumps the paused main looper until an activity start is recorded, and tree
 * renders a view hierarchy as indented text.
 */
package com.peltara.dwell

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.screens.auth.main.AuthActivity
import com.peltara.dwell.screens.splash.SplashScreenActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowLooper
import stubs.server.DwellServer
import java.time.Duration

/** Starts the app as the launcher does, against the server replacement, and prints what is on the screen. */
@RunWith(RobolectricTestRunner::class)
class StartAppTest {
    companion object {
        private lateinit var server: DwellServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // Port 0 is passed to the server, and the address that is actually used is read back
            // from baseUrl.
            server = DwellServer.start(0)
            System.setProperty("dwell.api.baseUrl", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun tearDown() = stopKoin()

    // The splash waits for its minimum delay and for the components it loads on background threads.
    private fun nextScreen(activity: android.app.Activity): Intent? {
        // The limit is ten seconds of wall-clock time. Returning null makes the caller's
        // assertNotNull fail with its message.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Moves Robolectric's main-looper clock on by 100 ms and runs what falls due, so the
            // splash's delay passes in simulated time. The sleep below gives the background
            // loaders real time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // nextStartedActivity takes the recorded intent off Robolectric's queue, so each
            // started activity is seen once.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * Gives one line per view: two spaces per level, the class name, "#entry" when the id has a
     * resource name (empty if the lookup throws), and a TextView's text in quotes, followed by the
     * children one level deeper. For example, a FrameLayout holding TextView #title "Hi" prints
     * "FrameLayout", then "  TextView #title \"Hi\"".
     */
    private fun tree(view: View, depth: Int = 0): String = "  ".repeat(depth) + view.javaClass.simpleName +
        (if (view.id != View.NO_ID) " #" + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else "") +
        ((view as? android.widget.TextView)?.text?.let { " \"$it\"" } ?: "") + "\n" +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { tree(g.getChildAt(it), depth + 1) } } ?: "")

    @Test
    fun splashOpensTheNextScreen() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val next = nextScreen(splash)
        println(tree(splash.window.decorView))
        assertNotNull("the splash opens sign-in or the main screen", next)
        println("next: " + next!!.component?.className)
        // The test's fresh app data holds no signed-in user, so sign-in is expected.
        assertEquals("no user is stored: sign-in opens", AuthActivity::class.java.name, next.component?.className)
        // Passes the captured intent as well, so the next screen receives the same extras the
        // splash gave it.
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next).setup().get()
        ShadowLooper.idleMainLooper()
        println(tree(screen.window.decorView))
    }
}
