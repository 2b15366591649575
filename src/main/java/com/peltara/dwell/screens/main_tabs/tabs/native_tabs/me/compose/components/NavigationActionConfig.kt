/*
 * Bundles a navigation case, an optional label and payload, and the click callback for one action.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase

/**
 * Only case and onClick must be passed; displayName and data have defaults.
 */
data class NavigationActionConfig(
    val case: NavigationCase,
    val displayName: String = "",
    val data: Any? = null,
    val onClick: () -> Unit
)
