/*
 * Shows a remote artwork image through Glide, keeping it invisible until a load for the current
 * URL succeeds and then animating it to full opacity. A remembered flag keyed on the URL sets the
 * target of an animated alpha, which is passed into the image options on each recomposition, while
 * the image state callback sets the flag.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.GlideImageState

@Composable
fun FadingGlideArtwork(
    artworkUrl: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center
) {
    // Artwork stays transparent until Glide reports a successful load, then fades in.
    var loaded by remember(artworkUrl) { mutableStateOf(false) }
    // A new URL recreates the flag as false, so alpha animates back toward 0 instead of jumping.
    val alpha by animateFloatAsState(
        targetValue = if (loaded) 1f else 0f,
        animationSpec = tween(durationMillis = FADE_DURATION_MS),
        label = "artwork-fade"
    )
    GlideImage(
        imageModel = { artworkUrl },
        modifier = modifier,
        requestOptions = { RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL) },
        imageOptions = ImageOptions(
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha
        ),
        onImageStateChanged = { state ->
            if (state is GlideImageState.Success) {
                // Only success sets the flag, so a failed load stays transparent.
                loaded = true
            }
        }
    )
}

private const val FADE_DURATION_MS = 220
