/*
 * Supplies the fallback content for the playlist cover while Glide loads it: a play icon if
 * loading fails, and a small spinner while loading is under way, both colored from the app theme.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.skydoves.landscapist.glide.GlideImageState

internal val playlistCoverFailureContent: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    Icon(
        imageVector = Icons.Default.PlayArrow,
        contentDescription = "Back",
        tint = DwellTheme.colors.label,
    )
}

internal val playlistCoverLoadingContent: @Composable BoxScope.(GlideImageState.Loading) -> Unit = { loading ->
    Box(modifier = Modifier.fillMaxSize()) {
        // The spinner is fixed at 24dp, so it does not stretch to fill the box. The box fills the
        // whole slot and, by default, places the spinner at its top-start corner.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = DwellTheme.colors.dwellNewPink
        )
    }
}
