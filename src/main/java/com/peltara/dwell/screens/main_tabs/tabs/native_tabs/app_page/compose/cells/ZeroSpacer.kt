package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A row that takes no space, for sections the page cannot show. */
@Composable
fun ZeroSpacer(modifier: Modifier = Modifier) {
    // The caller's modifier is applied before the zero height, so any padding it carries still
    // takes space.
    Spacer(modifier.height(0.dp))
}
