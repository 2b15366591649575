/*
 * Both branches apply the caller's modifier plus fillMaxSize to the outer container, and one
 * placeholder lambda, drawn with the caller's contentScale, serves every fallback state, so the
 * fallback always matches the loaded image's scaling.
 */
package com.peltara.dwell.utils.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.R
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

// Loads remote artwork with Glide; the bundled placeholder drawable is shown when no URL is
// given, while loading, and on failure.
@Composable
fun ArtworkImage(
    artworkUrl: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop
) {
    // The placeholder uses a fresh Modifier rather than the caller's, so padding or clipping
    // passed in is applied once by the parent and not repeated inside it.
    val placeholder = @Composable {
        Image(
            painter = painterResource(R.drawable.ic_artwork_placeholder),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale
        )
    }

    // isNullOrBlank also treats a whitespace-only URL such as " " as missing, so no Glide request
    // is made for it.
    if (artworkUrl.isNullOrBlank()) {
        Box(modifier = modifier.fillMaxSize()) {
            placeholder()
        }
    } else {
        // DiskCacheStrategy.ALL caches images on disk; the loading and failure states are ignored.
        GlideImage(
            imageModel = { artworkUrl },
            modifier = modifier.fillMaxSize(),
            requestOptions = { RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL) },
            loading = { loadingState -> placeholder() },
            failure = { failureState -> placeholder() },
            imageOptions = ImageOptions(
                alignment = Alignment.Center,
                contentScale = contentScale
            )
        )
    }
}
