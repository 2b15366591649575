package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Loading indicator for pagination
 */
 val paginatedLoadingLambda: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // The Box fills the width with 16.dp padding so the indicator takes a full row of its own
        // in the lazy list.
        InlineLoadingIndicator()
    }
}

/**
 * Loading indicator for load more
 */
 val paginatedLoadingAltLambda: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // Same layout as paginatedLoadingLambda, but a separate value, so editing one leaves the
        // other unchanged.
        InlineLoadingIndicator()
    }
}

/**
 * Spacer for content bottom
 */
 val paginatedSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(100.dp))
}
