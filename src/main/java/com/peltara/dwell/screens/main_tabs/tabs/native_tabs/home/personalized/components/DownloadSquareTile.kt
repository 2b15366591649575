/*
 * Draws one square download tile: a card tinted with the item's own color or a themed fallback,
 * its artwork on top, an optional lock badge in the corner, and a title and subtitle below.
 * Everything sits in a column exactly one tile wide, so text wraps and ellipsizes within the
 * artwork's width. A tap or long press anywhere on the column goes to the caller's callbacks. The
 * parsed color is remembered per primaryColor string, so parsing re-runs only when that string
 * changes.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.DownloadItemUiModel
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * The size value sets both the column width and the square artwork box, so a 140 dp tile is 140 dp
 * wide with a 140 × 140 dp card.
 */
@Composable
fun DownloadSquareTile(
    modifier: Modifier = Modifier,
    item: DownloadItemUiModel,
    size: Dp = 140.dp,
    onClick: () -> Unit = {},
    onLongPress: () -> Unit = {}
) {
    // Falls back to the themed background when the color is missing or unparsable
    val color = remember(item.primaryColor) {
        item.primaryColor?.let {
            // parseColor accepts forms such as "#FF0000" or "#80FF0000", and throws on input like
            // "ff0000" without the hash. The catch turns that into null, so the tile uses the
            // fallback.
            try { Color(android.graphics.Color.parseColor(it)) } catch (e: Exception) { null }
        }
    }
    val cardColor = color ?: DwellColor.groupedCellBackground.toColor()

    // The click modifier sits on the whole column, so the title and subtitle respond to taps as
    // well as the artwork.
    Column(
        modifier = modifier
            .width(size)
            .combinedClickable(
                onClick = onClick,
                onLongClick = onLongPress
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Box stacks its children in order, so the lock icon declared after the card draws on top
        // of the artwork.
        Box(
            modifier = Modifier.size(size)
        ) {
            Card(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = cardColor),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                // With a null or empty URL, no image request is made and the card shows only its
                // color.
                if (!item.artworkUrl.isNullOrEmpty()) {
                    // ContentScale.Fit keeps the whole image inside the square, so non-square
                    // artwork leaves bands of the card color showing. DiskCacheStrategy.ALL caches
                    // both the original and the resized image on disk.
                    GlideImage(
                        imageModel = { item.artworkUrl },
                        modifier = Modifier.fillMaxSize(),
                        requestOptions = {
                            RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        },
                        imageOptions = ImageOptions(
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Fit
                        )
                    )
                }
            }

            if (item.isLocked) {
                // Outer 4 dp padding offsets the badge from the corner, and inner 4 dp pads around
                // a 16 dp icon. The result is a 24 dp dark square.
                Icon(
                    painter = painterResource(R.drawable.ic_lock),
                    contentDescription = "Locked content",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                        .background(
                            color = Color.Black.copy(alpha = 0.6f),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(4.dp)
                        .size(16.dp),
                    tint = Color.White
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Setting minLines equal to maxLines always reserves two lines of height. Short and long
        // titles then give tiles of equal height, and rows stay aligned.
        Text(
            text = item.title,
            color = DwellColor.label.toColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = heeboFamily(),
            lineHeight = 18.sp,
            maxLines = 2,
            minLines = 2,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center
        )

        // The single fixed line does the same for the subtitle, so every tile ends at the same
        // height.
        Text(
            text = item.subtitle,
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 12.sp,
            fontFamily = heeboFamily(),
            maxLines = 1,
            minLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center
        )
    }
}
