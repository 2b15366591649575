/*
 * Drives the app under Robolectric from the splash activity through sign-in, the main tabs,
 * downloads, the Bible library and the player, and checks every visible app control after each
 * step. Each touch is a MotionEvent sent to a window root. Windows and texts come from ScreenText,
 * whose pump hook is set here to flush Compose snapshots and advance the empty Compose rule's
 * clock, so each ScreenText.await moves both the Compose clock and the looper clock. Launched
 * activities are kept in started, so close can tear them down before the signed-in half restarts
 * from the splash and again after each test, when stopKoin also clears the dependency container.
 */
package com.peltara.dwell.screens

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.MainScreenSupport
import com.peltara.dwell.screens.main_tabs.ScreenText
import com.peltara.dwell.screens.splash.SplashScreenActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Walks the app on a phone of 360 by 740 dp, with native graphics, from its start by touch: each touch is a finger's
 * down and up on the screen at the control's place, so a control that is 0 px, off the screen or covered isn't reached.
 * On each screen every control of the app's layouts that shows must have a size and lie on the screen (or in a list
 * that scrolls).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class ScreenWalkTest {
    companion object {
        /**
         * MainScreenSupport.server is read only to have it initialized once before any test runs;
         * the value itself is discarded.
         */
        @BeforeClass @JvmStatic fun startServer() { MainScreenSupport.server }
    }

    /**
     * The empty rule starts no activity itself; it supplies the mainClock that pump advances while
     * Robolectric builds the activities.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Set in the constructor, so every ScreenText wait in this test first applies pending snapshot
     * changes and then steps the Compose clock by 50 ms, letting recompositions and animations
     * progress without waiting for idle.
     */
    init { ScreenText.pump = { androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications(); compose.mainClock.advanceTimeBy(50) } }

    /**
     * Every controller built by start, in launch order; close walks the list backwards, so the
     * last-opened activity is destroyed first.
     */
    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /**
     * Each teardown is wrapped in runCatching, so one activity failing to pause, stop or destroy
     * doesn't keep the others open.
     */
    private fun close() { started.reversed().forEach { runCatching { it.pause().stop().destroy() } }; started.clear() }

    @After fun tearDown() { close(); stopKoin() }

    private fun windows() = ScreenText.windows().filter { it.isShown }

    /**
     * Falls back to the class name when the id has no resource name, for example NO_ID, because
     * getResourceName throws then.
     */
    private fun name(v: View) = runCatching { v.resources.getResourceName(v.id) }.getOrDefault(v.javaClass.simpleName)

    /**
     * Returns v and its descendants depth-first, pruning any subtree whose root isn't shown, so
     * hidden branches are never checked or touched.
     */
    private fun views(v: View): List<View> = if (!v.isShown) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * True when any ancestor is a scroll container or pager, whose children may lie outside the
     * window until scrolled to.
     */
    private fun inScrollingList(v: View): Boolean = generateSequence(v.parent as? View) { it.parent as? View }
        .any { it is androidx.recyclerview.widget.RecyclerView || it is android.widget.ScrollView || it is androidx.core.widget.NestedScrollView || it is android.widget.HorizontalScrollView || it is androidx.viewpager2.widget.ViewPager2 || it is androidx.viewpager.widget.ViewPager }

    /** Every control of the app's layouts on screen (a view with the app's id that takes a tap, less an empty container, or shows a word) has a size and lies on its window. */
    private fun checkControls(screen: String) {
        // Only visible views whose id belongs to the app's own package count, so framework and
        // library ids are skipped.
        val faults = windows().flatMap { w ->
            views(w).filter { v ->
                v.id != View.NO_ID && runCatching { v.resources.getResourcePackageName(v.id) }.getOrNull() == "com.peltara.dwell" &&
                    ((v.isClickable && !(v is ViewGroup && v.childCount == 0)) || (v is TextView && v.text.isNotEmpty()))
            }.mapNotNull { v ->
                val at = IntArray(2).also { v.getLocationInWindow(it) }
                when {
                    // Size is tested before position, so a 0 px view yields one fault, not two;
                    // the next case flags a view wholly outside the window, e.g. x -200 with width
                    // 150 ends at -50.
                    v.width == 0 || v.height == 0 -> "${name(v)} is ${v.width}x${v.height} px"
                    (at[0] + v.width <= 0 || at[0] >= w.width || at[1] + v.height <= 0 || at[1] >= w.height) && !inScrollingList(v) ->
                        "${name(v)} is off the screen at ${at[0]},${at[1]}"
                    else -> null
                }
            }
        }
        // Faults from all windows are gathered first, so one failure names every broken control on
        // that screen.
        if (faults.isNotEmpty()) throw AssertionError("$screen: " + faults.joinToString("; "))
    }

    /** A finger's down and up at (x, y) of the window root. */
    private fun touch(root: View, x: Float, y: Float) {
        // Both events share the down time, and the up comes 50 ms later, so the gesture reads as a
        // tap rather than a long press.
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        // The check never holds, so this always pumps the clocks for 600 ms of real time, letting
        // click handlers, navigation and animations settle.
        ScreenText.await(600) { false }
    }

    /** A finger's drag up the middle of the window, as the user scrolls a list down. */
    private fun drag(root: View) {
        val down = SystemClock.uptimeMillis()
        val x = root.width / 2f
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, root.height * 0.7f, 0))
        // Ten moves of 4% of the height, 20 ms apart, take the finger from 70% to 30% of the
        // window, so a list moves its content up by about 40% of the window height.
        for (i in 1..10) root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20L, MotionEvent.ACTION_MOVE, x, root.height * (0.7f - i * 0.04f), 0))
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, root.height * 0.3f, 0))
        ScreenText.await(600) { false }
    }

    /** Touches the middle of the view (or Compose node) showing label, wherever it is; fails when nothing shows it. */
    private fun touch(label: String) {
        // reach may scroll Compose lists until the label shows; if it never does, the test fails
        // and the message lists every visible text.
        check(ScreenText.reach(label)) { "'$label' not on screen: ${ScreenText.texts()}" }
        // Windows are searched last-first, so a dialog or sheet above the activity wins over the
        // same label beneath it.
        for (w in windows().reversed()) {
            // Views match only on their exact whole text, while reach accepted a substring.
            views(w).firstOrNull { it is TextView && it.text.toString() == label }?.let { v ->
                val at = IntArray(2).also { v.getLocationInWindow(it) }
                return touch(w, at[0] + v.width / 2f, at[1] + v.height / 2f)
            }
            ScreenText.composeNodes(w).firstOrNull { label in ScreenText.labels(it) }?.let { n ->
                val b = generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }?.boundsInWindow ?: n.boundsInWindow
                return touch(w, b.center.x, b.center.y)
            }
        }
    }

    /** Touches the view with id (the topmost window's) at its middle. */
    private fun touch(id: Int) {
        // last picks the topmost window where the id is shown and throws NoSuchElementException
        // when no window shows it.
        val w = windows().last { it.findViewById<View>(id)?.isShown == true }
        val v = w.findViewById<View>(id)!!
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        touch(w, at[0] + v.width / 2f, at[1] + v.height / 2f)
    }

    /**
     * Reads the app's string resource, so the walk follows the app's current wording.
     */
    private fun text(id: Int) = org.robolectric.RuntimeEnvironment.getApplication().getString(id)

    private fun shows(text: String) = check(ScreenText.reach(text)) { "'$text' not on screen: " + ScreenText.texts().joinToString("|").replace("\n", " ") }

    private fun start(): Activity {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).create().start().postCreate(null).resume().also { started += it }
        var next: Intent? = null
        // nextStartedActivity removes the recorded intent, so it is captured into next on the poll
        // where it first appears.
        check(ScreenText.await(10_000) { shadowOf(splash.get()).nextStartedActivity?.also { next = it } != null }) { "the splash opened nothing" }
        // The captured intent builds and fully sets up the next activity, and its controller joins
        // started for close.
        return Robolectric.buildActivity(Class.forName(next!!.component!!.className).asSubclass(Activity::class.java), next).setup().also { started += it }.get()
    }

    @Test
    fun everyScreenWithinThreeTouchesIsUsable() {
        com.peltara.dwell.managers.media_player.PlaybackTestBase.installMp3Decoder()
        start()
        ScreenText.await(2_000) { false }
        checkControls("first screen")
        touch(text(R.string.have_an_account_login))
        checkControls("sign-in")
        // touch matches a view's exact text, so the label is uppercased to match what the button
        // shows.
        touch(text(R.string.sign_in_with_email).uppercase())
        check(ScreenText.await { ScreenText.texts().any { it.equals(text(R.string.sign_in), ignoreCase = true) } }) { "the sign-in form shows" }
        checkControls("sign-in form")

        // The signed-out activities are closed before signing in, so the second start goes through
        // the splash again.
        close()
        MainScreenSupport.signIn()
        val main = start()
        ScreenText.await(3_000) { false }
        // A second shown window within 5 s means something covers the main screen, and it is
        // dismissed before the check.
        if (ScreenText.await(5_000) { windows().size > 1 }) touch(text(R.string.close))  // the What's New sheet of the first start
        checkControls("main screen")
        for (tab in listOf(R.id.tab_explore, R.id.tab_search, R.id.tab_me)) {
            touch(tab)
            // The bottom navigation's selection proves that the touch reached the tab and not
            // whatever lay over it.
            check(main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation)!!.selectedItemId == tab) { "the tab took the touch" }
            ScreenText.await(2_000) { false }
            checkControls(main.resources.getResourceEntryName(tab))
        }
        touch(text(R.string.title_my_downloads))
        ScreenText.await(2_000) { false }
        checkControls("downloads")
        touch(R.id.tab_library)
        shows("New testament")
        checkControls("Bible")
        touch("New testament")
        // Loading the books may take long, so this waits up to 60 s of real time.
        check(ScreenText.await(60_000) { ScreenText.onScreen("Matthew") }) { "the New Testament's books show" }
        // Drags at most ten times and stops as soon as 'John' appears anywhere on screen.
        repeat(10) { if (!ScreenText.onScreen("John")) drag(main.window.decorView) }
        touch("John")
        shows("Chapters")
        checkControls("book")
        touch("1")
        // The mini player counts as shown only once it has children and a nonzero height.
        check(ScreenText.await(60_000) { main.findViewById<ViewGroup>(R.id.mini_player)!!.let { it.childCount > 0 && it.height > 0 } }) { "the mini player shows" }
        ScreenText.await(1_000) { false }
        checkControls("playing")
        touch(R.id.mini_player)
        // The full player is recognized by its sleep timer button being shown in any window.
        check(ScreenText.await { windows().any { it.findViewById<View>(R.id.sleepTimerBtn)?.isShown == true } }) { "the full player shows" }
        checkControls("full player")
    }
}
