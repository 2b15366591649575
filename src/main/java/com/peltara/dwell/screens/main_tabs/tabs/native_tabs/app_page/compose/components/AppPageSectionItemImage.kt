/*
 * Draws an app page section item's artwork as a clipped image over a solid background taken from
 * the item's primary color, loaded through Glide with full disk caching. The URL and parsed color
 * are remembered, so recomposing with the same item reuses them. The background is visible
 * wherever the image draws nothing, such as while it loads. parseColorSafe turns a hex string,
 * with or without a leading "#", into a Compose Color and falls back to transparent.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components

import android.annotation.SuppressLint
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkURL
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

@SuppressLint("CheckResult")
@Composable
fun AppPageSectionItemImage(
    modifier: Modifier = Modifier,
    item: AppPageSectionItemEntity,
    artworkSize: ArtworkSize = ArtworkSize.TILE,
    contentScale: ContentScale = ContentScale.Crop,
    shape: Shape = RoundedCornerShape(8.dp)
) {
    // Keyed on item alone, so the URL is rebuilt only when the item changes by equality.
    val url = remember(item) { item.artworkURL(artworkSize).toString() }

    // Keyed on the color string, so items sharing a color skip re-parsing.
    val artworkColor = remember(item.artworkPrimaryColor) {
        parseColorSafe(item.artworkPrimaryColor)
    }

    Box(
        modifier = modifier
            .clip(shape)
            .background(artworkColor)
    ) {
        GlideImage(
            imageModel = { url },
            modifier = Modifier.fillMaxSize(),
            imageOptions = ImageOptions(
                contentScale = contentScale,
                alignment = Alignment.Center
            ),
            requestOptions = {
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            }
        )
    }
}

fun parseColorSafe(value: String?): Color {
    if (value.isNullOrEmpty()) return Color.Transparent
    return try {
        // For example, "FF0000" becomes "#FF0000" before parsing.
        val hex = if (value.startsWith("#")) value else "#$value"
        Color(AndroidColor.parseColor(hex))
    } catch (_: Exception) {
        Color.Transparent
    }
}

@Preview(showBackground = true)
@Composable
private fun AppPageSectionItemImagePreview() {
    AppPageSectionItemImage(
        item = AppPageSectionItemEntity(
            sourceObjectType = "DwellSeries",
            sourceObjectId = 1L,
            title = "Sample Item"
        )
    )
}
