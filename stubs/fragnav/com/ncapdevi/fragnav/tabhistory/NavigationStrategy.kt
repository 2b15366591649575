// Small working replacement for the FragNav library (com.ncapdevi:frag-nav): own code, called members only.
package com.ncapdevi.fragnav.tabhistory

import com.ncapdevi.fragnav.FragNavSwitchController

/** What popping the root of a tab does: nothing (no strategy) or go back through the tab history. */
interface NavigationStrategy

/**
 * Keeps every tab switch; popping the root of a tab goes back to the tab visited before it,
 * through [fragNavSwitchController] so the host can update its tab bar.
 */
class UnlimitedTabHistoryStrategy(val fragNavSwitchController: FragNavSwitchController) : NavigationStrategy {
    internal val history = ArrayList<Int>()
}
