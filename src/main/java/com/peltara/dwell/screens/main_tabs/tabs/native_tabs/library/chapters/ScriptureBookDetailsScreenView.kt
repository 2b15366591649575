package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters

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
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.glide.GlideImageState

// Spinner shown while the image is loading
internal val imageLoadingContent: @Composable BoxScope.(GlideImageState.Loading) -> Unit = { _ ->
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The spinner has a fixed 24 dp size inside a full-size Box with no alignment, so it sits
        // at the top-start corner rather than stretching to fill the image area. The Loading state
        // argument is ignored, so the same spinner shows for every load regardless of progress.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = DwellColor.dwellNewPink.toColor()
        )
    }
}

// Fallback icon shown when the image fails to load
internal val imageFailureContent: @Composable BoxScope.(GlideImageState.Failure) -> Unit = { _ ->
    Icon(
        imageVector = Icons.Default.PlayArrow,
        contentDescription = "Back",
        tint = DwellColor.label.toColor()
    )
}
