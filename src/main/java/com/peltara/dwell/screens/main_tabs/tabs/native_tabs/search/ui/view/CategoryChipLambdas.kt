package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Cached [CategoryChip] slot content for the default (`selected = false`)
 * state.
 */
val categoryChipDefault: @Composable () -> Unit = {
    CategoryChip(
        modifier = Modifier,
        isSelected = false,
        text = "Category",
        onClick = {},
    )
}

/**
 * Cached [CategoryChip] slot content for the selected (`selected = true`) state.
 */
val categoryChipSelected: @Composable () -> Unit = {
    CategoryChip(
        modifier = Modifier,
        isSelected = true,
        text = "Category",
        onClick = {},
    )
}
