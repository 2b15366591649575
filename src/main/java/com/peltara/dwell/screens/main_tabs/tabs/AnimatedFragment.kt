package com.peltara.dwell.screens.main_tabs.tabs

/**
 * A screen that follows the player sheet as it is dragged: offset runs from 0 (collapsed) to 1
 * (expanded).
 */
interface AnimatedFragment {
    fun animate(offset: Float)
}
