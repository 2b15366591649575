/*
 * Top-level composable lambdas for the loading and failure slots of a Glide-backed search-result
 * thumbnail. Each val is built once, so every use gets the same lambda instance. Neither slot
 * reads the GlideImageState it receives.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.glide.GlideImageState

/** Cached loading placeholder for the search-result thumbnail. */
val searchItemLoadingPlaceholder: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    Box(modifier = Modifier.fillMaxSize()) {
        // The Box sets no contentAlignment, so Compose's default top-start placement applies to
        // this 24 dp spinner inside the full-size area.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = DwellColor.dwellNewPink.toColor(),
        )
    }
}

/** Cached failure placeholder for the search-result thumbnail. */
val searchItemFailurePlaceholder: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    Icon(
        imageVector = Icons.Default.Image,
        contentDescription = "Back",
        tint = DwellColor.label.toColor(),
    )
}
