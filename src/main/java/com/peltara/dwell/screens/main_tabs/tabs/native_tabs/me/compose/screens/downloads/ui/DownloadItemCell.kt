/*
 * Draws one row of a downloads list in Jetpack Compose: a square artwork thumbnail, up to three
 * lines of text, a trailing action button and an optional divider. DownloadItemCell turns the
 * item's percentage and completion flag into an optional 0..1 fraction. It passes that fraction,
 * the artwork URL and a colour string to DownloadArtwork, which draws the thumbnail on a tinted
 * card and lays a progress bar over it. The caller supplies the tap, long-press and action
 * callbacks, and the only state kept is the remembered parsed colour.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.DownloadItemUiModel
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Shows a 60dp artwork card whose background comes from an optional colour string, and overlays a
 * progress bar along its bottom edge only when progress is non-null.
 */
@Composable
private fun DownloadArtwork(
    artworkUrl: String?,
    primaryColor: String?,
    progress: Float?,
) {
    // Keyed on primaryColor, so the string is parsed again only when it changes. A missing or
    // unparseable value gives null, because runCatching absorbs the exception from parseColor, and
    // the card then falls back to the grouped cell background.
    val bgColor = remember(primaryColor) {
        primaryColor?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
    }

    Box(modifier = Modifier.size(60.dp)) {
        Card(
            shape = RoundedCornerShape(8.dp),
            modifier = Modifier.size(60.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            colors = CardDefaults.cardColors(
                containerColor = bgColor ?: DwellColor.groupedCellBackground.toColor(),
            ),
        ) {
            // DiskCacheStrategy.ALL keeps Glide's disk copies of the fetched image for repeat list
            // rows. ContentScale.Fit keeps the whole image visible inside the 60dp square rather
            // than cropping it.
            GlideImage(
                imageModel = { artworkUrl ?: "" },
                modifier = Modifier.size(60.dp),
                requestOptions = { RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL) },
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Fit,
                    alignment = Alignment.Center,
                ),
            )
        }

        // The bar is aligned to the bottom of the Box over the card. Only its bottom corners are
        // clipped to 8dp, so it follows the card's rounded bottom edge.
        if (progress != null) {
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)),
                color = DwellColor.dwellNewPink.toColor(),
                trackColor = Color.Black.copy(alpha = 0.5f),
                strokeCap = StrokeCap.Round,
            )
        }
    }
}

/**
 * Lays out a full-width download row and derives the progress fraction from the item before
 * handing it to DownloadArtwork.
 */
@Composable
fun DownloadItemCell(
    modifier: Modifier = Modifier,
    item: DownloadItemUiModel,
    showDivider: Boolean = true,
    onClick: () -> Unit = {},
    onActionClick: () -> Unit = {},
    onLongPress: () -> Unit = {},
) {
    // Progress is a percentage; the bar is shown only while a download is in flight
    val showProgress = !item.isCompleted && item.progress > 0f && item.progress < 100f
    // For example, progress 42 gives 0.42f. Progress 0, 100, or any completed item gives null, so
    // no bar is drawn.
    val progressValue = if (showProgress) item.progress / 100f else null

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(DwellColor.groupedCellBackground.toColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Tap and long press cover the whole row. Because padding comes after combinedClickable,
        // the touch and ripple area includes the 16dp and 12dp padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(
                    onClick = onClick,
                    onLongClick = onLongPress,
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DownloadArtwork(
                artworkUrl = item.artworkUrl,
                primaryColor = item.primaryColor,
                progress = progressValue,
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the text column only the width left after the artwork, spacer and
            // trailing button. Long titles therefore ellipsize on one line instead of pushing the
            // button out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.title,
                    color = DwellColor.label.toColor(),
                    fontSize = 16.sp,
                    fontFamily = heeboFamily(),
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                )
                // An empty subtitle drops its line entirely, so the row shows only the title and
                // status text.
                if (item.subtitle.isNotEmpty()) {
                    Text(
                        text = item.subtitle,
                        color = DwellColor.secondaryLabel.toColor(),
                        fontSize = 14.sp,
                        fontFamily = heeboFamily(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                    )
                }
                Text(
                    text = item.statusText,
                    color = DwellColor.secondaryLabel.toColor(),
                    fontSize = 12.sp,
                    fontFamily = heeboFamily(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                )
            }
            if (item.isLocked) {
                IconButton(
                    onClick = onActionClick,
                    content = {
                    },
                )
            } else {
                IconButton(
                    onClick = onActionClick,
                    content = {
                    },
                )
            }
        }
        if (showDivider) {
            // The 88dp start inset equals 16dp row padding plus 60dp artwork plus 12dp spacer.
            // This lines the divider up with the start of the text column rather than the row
            // edge.
            HorizontalDivider(
                modifier = Modifier.padding(start = 88.dp),
                thickness = 0.5.dp,
                color = DwellColor.tableViewSeparator.toColor(),
            )
        }
    }
}
