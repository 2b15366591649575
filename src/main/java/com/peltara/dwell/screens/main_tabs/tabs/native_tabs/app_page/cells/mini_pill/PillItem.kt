/*
 * Pairs a title with a Compose ImageVector icon for one pill.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.mini_pill

import androidx.compose.ui.graphics.vector.ImageVector

data class PillItem(
    val title: String,
    val icon: ImageVector
)
