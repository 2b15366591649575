/*
 * Collects what every window shows, both view texts and Compose semantics labels, by reading the
 * window manager's list of root views through reflection. await drives time by alternating the
 * pump hook with 50 ms of main-looper time until a check holds or a real-time deadline passes.
 * reach combines await with scrollTo, which scrolls Compose lists row by row. tap then invokes the
 * OnClick action of the matched node or of its nearest clickable ancestor. pump does nothing until
 * a test installs one.
 */
package com.peltara.dwell.screens.main_tabs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * Reads what every window shows (views and Compose semantics) without Compose's idle waits, which an endless
 * animation (a spinner, a playing item) would never end; taps Compose nodes by their click action.
 */
object ScreenText {
    /**
     * Reflection on WindowManagerGlobal's mViews yields every root view in the order it was added;
     * toList copies it, so later window changes don't alter the caller's list.
     */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { c ->
        val global = c.getMethod("getInstance").invoke(null)
        (c.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
    }

    /**
     * Inside a Compose root, generateSequence walks the unmerged semantics tree level by level and
     * ends at the first level with no children; plain view groups are searched for nested Compose
     * roots.
     */
    fun composeNodes(v: View): List<SemanticsNode> = when (v) {
        is ViewRootForTest -> generateSequence(listOf(v.semanticsOwner.unmergedRootSemanticsNode)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
        is ViewGroup -> (0 until v.childCount).flatMap { composeNodes(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Both text and content description count as labels, so an icon button matches by its
     * description.
     */
    fun labels(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun viewTexts(v: View): List<String> = if (!v.isShown) emptyList() else when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(): List<String> = windows().flatMap { w -> viewTexts(w) + composeNodes(w).flatMap { labels(it) } }

    /**
     * Matches substrings, so 'John' also matches '1 John'.
     */
    fun onScreen(text: String) = texts().any { it.contains(text) }

    /** Runs with each step of the clock: the Compose test rule's clock, where a test has one. */
    var pump: () -> Unit = {}

    /**
     * One clock step: the pump hook, then 50 ms of main-looper time.
     */
    private fun idle() { pump(); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }

    /** Moves the clocks on until check holds (true) or timeoutMs of real time passes (false). */
    fun await(timeoutMs: Long = 10_000, check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Two steps per poll advance 100 ms of test time, while the deadline is measured in
            // real time.
            idle(); idle()
            // A check that throws counts as not yet true.
            if (runCatching(check).getOrDefault(false)) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Scrolls the lists on screen, row by row as a user would, until something labelled label shows. */
    private fun scrollTo(label: String): Boolean = windows().flatMap { composeNodes(it) }
        .filter { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null && it.config.getOrNull(SemanticsProperties.CollectionInfo) != null }
        .any { list ->
            val scroll = list.config[SemanticsActions.ScrollToIndex].action!!
            (0 until list.config[SemanticsProperties.CollectionInfo].rowCount).any { scroll(it); idle(); onScreen(label) }
        }

    /** Waits (scrolling the lists) until something labelled label shows. */
    fun reach(label: String, timeoutMs: Long = 20_000) = await(timeoutMs) { onScreen(label) || scrollTo(label) }

    private fun clickable(n: SemanticsNode): SemanticsNode? =
        if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else n.parent?.let { clickable(it) }

    /** Taps the first Compose node labelled label that takes a tap (itself or its nearest clickable ancestor). */
    fun tap(label: String) {
        if (!reach(label)) throw AssertionError("'$label' not on screen: ${texts()}")
        // Among the nodes labelled label, the first that is clickable or has a clickable ancestor
        // wins.
        val n = windows().flatMap { composeNodes(it) }.filter { label in labels(it) }.firstNotNullOfOrNull { clickable(it) }
            ?: throw AssertionError("'$label' takes no tap: ${texts()}")
        n.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
