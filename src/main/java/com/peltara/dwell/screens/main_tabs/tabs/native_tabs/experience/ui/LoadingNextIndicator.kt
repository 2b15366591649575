/*
 * Draws a full-width, 56dp-tall bar in the theme background colour with a small pink loading
 * spinner centred in it.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme

@Composable
fun LoadingNextIndicator() {
    val colors = DwellTheme.colors

    // The fixed 56dp height, combined with centred arrangement and alignment, places the 24dp
    // spinner in the middle of the bar both ways.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(colors.background),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No progress value is passed, so the spinner animates indefinitely.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = colors.dwellNewPink,
            strokeWidth = 2.dp
        )
    }
}
