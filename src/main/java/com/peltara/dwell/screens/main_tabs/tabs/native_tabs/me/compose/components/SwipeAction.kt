/*
 * Describes one swipe action as a label, a background color and a callback to invoke.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.ui.graphics.Color

data class SwipeAction(
    val label: String,
    val backgroundColor: Color,
    val onAction: () -> Unit
)
