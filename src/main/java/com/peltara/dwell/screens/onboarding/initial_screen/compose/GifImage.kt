package com.peltara.dwell.screens.onboarding.initial_screen.compose

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Shows a raw resource, typically a GIF, through Glide, scaled to fit. rawResId must be a raw
 * resource in this app's own package, because the URI is built from context.packageName.
 */
@Composable
fun GifImageFromRaw(rawResId: Int, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val uri = remember(rawResId) { Uri.parse("android.resource://" + context.packageName + "/" + rawResId) }
    GlideImage(
        imageModel = { uri },
        modifier = modifier,
        imageOptions = ImageOptions(contentScale = ContentScale.Fit)
    )
}
