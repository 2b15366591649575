package com.peltara.dwell.screens.main_tabs.main_activity.navigation

/**
 * A request for the main activity (or a tab's own host) to open a screen or dialog: the case names
 * the target, data carries its argument.
 */
class NavigationActon(
    val case: NavigationCase,
    val data: Any? = null,
    val animate: Boolean = true,
    val closeAllScreen: Boolean = false,
) {
    /** A title shown instead of the case's default, as for a named group. */
    var displayName: String = ""
}
