/*
 * Supplies the placeholder content an image loaded through Landscapist's Glide integration shows
 * while loading and after failing. The parameter types pair a BoxScope with a
 * GlideImageState.Loading or GlideImageState.Failure, so each lambda can fill the slot for that
 * state. Loading shows a pink spinner, and failure shows a fixed icon.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.glide.GlideImageState

/**
 * The loading state is ignored, so the same spinner shows however far the load has gone.
 */
internal val imageLoadingIndicator: @Composable (BoxScope, GlideImageState.Loading) -> Unit = @Composable { boxScope, _ ->
    boxScope.run {
        // The Box fills the image's bounds, and its default top-start alignment places the 24 dp
        // spinner in that corner.
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = DwellColor.dwellNewPink.toColor()
            )
        }
    }
}
/**
 * Both arguments are ignored, so every failure shows the same play-arrow icon tinted with the
 * label color, whatever the error.
 */
internal val imageFailureIcon: @Composable (BoxScope, GlideImageState.Failure) -> Unit = @Composable { _, _ ->
    Icon(
        imageVector = Icons.Default.PlayArrow,
        contentDescription = "Back",
        tint = DwellColor.label.toColor()
    )
}
