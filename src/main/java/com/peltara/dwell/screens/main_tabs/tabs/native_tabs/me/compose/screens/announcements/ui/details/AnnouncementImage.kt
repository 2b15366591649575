/*
 * Shows an announcement image as a fixed-height rounded banner, loaded through the Landscapist
 * Glide wrapper. The outer box sets the size of the slot, and the inner image fills that slot.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.ui.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun AnnouncementImage(imageUrl: String?) {
    // The 200dp height includes 16dp of padding on every side. So the image area is 168dp tall and
    // 32dp narrower than the full width.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(200.dp)
                .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Clipping comes after fillMaxSize, so the corners are rounded on the padded area. Crop
        // fills that area without letterboxing. DiskCacheStrategy.ALL lets Glide keep both the
        // source image and the resized image on disk. A null URL is passed to the loader as it is.
        GlideImage(
            imageModel = { imageUrl },
            modifier =
                Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(16.dp)),
            requestOptions = {
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            },
            imageOptions =
                ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                ),
        )
    }
}
