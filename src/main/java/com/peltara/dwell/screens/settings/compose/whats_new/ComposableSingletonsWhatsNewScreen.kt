/*
 * Holds three composable lambdas as object-level values, so each is created once and shared
 * instead of being rebuilt on every recomposition. One is an empty content block. The other two
 * fill the failure and loading slots of a landscapist Glide image: failure draws a label-tinted
 * image icon, and loading draws a pink spinner.
 */
package com.peltara.dwell.screens.settings.compose.whats_new

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

internal object ComposableSingletonsWhatsNewScreen {

    val emptyLambda: @Composable () -> Unit = {}

    /**
     * The failure state passed in is not read; every failure shows the same icon.
     */
    val failureIconLambda: @Composable BoxScope.(
        com.skydoves.landscapist.glide.GlideImageState.Failure
    ) -> Unit = {
        Icon(
            imageVector = Icons.Default.Image,
            contentDescription = "",
            tint = DwellColor.label.toColor()
        )
    }

    val loadingIndicatorLambda: @Composable BoxScope.(
        com.skydoves.landscapist.glide.GlideImageState.Loading
    ) -> Unit = {
        Box(modifier = Modifier.fillMaxSize()) {
            // The Box uses its default top-start alignment, so the 24dp spinner sits in the
            // top-left corner of the image slot.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = DwellColor.dwellNewPink.toColor()
            )
        }
    }
}
