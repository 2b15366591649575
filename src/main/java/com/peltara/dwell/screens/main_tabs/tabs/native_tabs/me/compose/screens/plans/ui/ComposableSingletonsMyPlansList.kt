/*
 * Supplies a composable lazy-list item that draws only a blank 100 dp tall gap, held in one
 * top-level value.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.plans.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Draws nothing visible; the empty height leaves space after the last list entry.
 */
internal val myPlansSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(100.dp))
}
