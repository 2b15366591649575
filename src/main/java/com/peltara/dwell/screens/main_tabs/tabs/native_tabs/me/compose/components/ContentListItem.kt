/*
 * Renders one row for an AppPageSectionItemEntity with artwork, up to three text lines, an
 * optional playback progress bar and an optional play button. The item's artwork URL is computed
 * once per item. Its lock state comes from UserState and is recomputed when the observed
 * subscription state changes. That lock state drives three things: the lock overlay on the
 * artwork, whether the duration may replace a missing subSubTitle, and whether the play button can
 * show. Taps and long-presses on the row go to onClick and onLongPress, while the play button has
 * its own onPlayClick, with its icon supplied by the lambda at the end.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import android.graphics.Color
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkURL
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow

/**
 * Content list row.
 *
 * 60×60 artwork thumbnail, title, subtitle, subSubtitle (or formatted duration),
 * lock icon overlay for locked content, progress bar at bottom of artwork,
 * and a 0.5dp separator below.
 *
 * Tapping the play button invokes [onPlayClick]; long-press invokes [onLongPress].
 *
 * @param item The content data.
 * @param progress Playback progress 0.0–1.0, or null if not in progress.
 * @param showPlayButton If true, shows a play button on the right for unlocked content.
 * @param showDivider If true, shows a separator below the row.
 * @param onClick Tap handler.
 * @param onLongPress Long-press handler.
 * @param onPlayClick Play button handler.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContentListItem(
        modifier: Modifier = Modifier,
        item: AppPageSectionItemEntity,
        progress: Float? = null,
        showPlayButton: Boolean = false,
        showDivider: Boolean = true,
        onClick: () -> Unit = {},
        onPlayClick: () -> Unit = {},
        onLongPress: () -> Unit = {},
) {
    // 60x60 artwork
    val artworkUrl = remember(item) { item.artworkURL(ArtworkSize.TILE).toString() }

    // Observe subscriptionState so the lock state is recomputed when it changes.
    val subscriptionState by UserState.subscriptionState
    // The item is also a key, so a new entity instance is checked again even when the subscription
    // state has not changed.
    val isUnlocked = remember(item, subscriptionState) { UserState.isUnLocked(item) }

    // Duration is a Float, so zero or negative values hide it; a locked item never shows it, even
    // with a positive duration.
    val hasDuration = isUnlocked && item.duration > 0f
    // Only values strictly between 0 and 1 count. Null, 0f and 1f all hide the bar, while 0.4f
    // draws it 40% full.
    val isInProgress = progress != null && progress > 0f && progress < 1f

    // The column background also fills the 88dp indent beside the divider, so the separator
    // appears inset against the cell colour.
    Column(modifier = modifier.fillMaxWidth().background(DwellColor.groupedCellBackground.toColor())) {
        // combinedClickable comes before the padding, so the touch target includes the 16dp and
        // 12dp padding around the content.
        Row(
                modifier =
                        Modifier.fillMaxWidth()
                                .combinedClickable(onClick = onClick, onLongClick = onLongPress)
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
        ) {
            // --- 60x60 Artwork Container ---
            Box(modifier = Modifier.size(60.dp)) {
                // Card with primaryColor fills entire 60x60 frame
                // Cover image is aspect-fit
                val cardColor = try {
                    // A null primaryColor falls to the default through the elvis operator, while a
                    // string that Color.parseColor rejects throws and lands in the catch below.
                    // This value is not remembered, so it is parsed again on every recomposition.
                    item.primaryColor?.let { androidx.compose.ui.graphics.Color(Color.parseColor(it)) }
                        ?: DwellColor.groupedCellBackground.toColor()
                } catch (e: Exception) {
                    DwellColor.groupedCellBackground.toColor()
                }
                // The Fit scaling below letterboxes artwork that is not square, so this card
                // colour fills the bands beside or above the image.
                Card(
                        modifier = Modifier.size(60.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = cardColor
                        ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    // The image model reads the remembered artworkUrl, so the request stays the
                    // same across recompositions of the same item.
                    GlideImage(
                            imageModel = { artworkUrl },
                            imageOptions =
                                    ImageOptions(
                                            contentScale = ContentScale.Fit,
                                            alignment = Alignment.Center
                                    ),
                            requestOptions = { RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL) },
                            modifier = Modifier.size(60.dp)
                    )
                }

                // --- Lock icon overlay (top-right) for locked content ---
                if (!isUnlocked) {
                    // Declared after the Card inside the Box, so it draws on top of the artwork in
                    // the top-right corner.
                    Icon(
                            painter = androidx.compose.ui.res.painterResource(R.drawable.ic_lock),
                            contentDescription = "Locked content",
                            modifier = Modifier.align(Alignment.TopEnd).padding(2.dp).size(16.dp),
                            tint = androidx.compose.ui.graphics.Color.White
                    )
                }

                // --- Progress bar at bottom of artwork ---
                if (isInProgress && progress != null) {
                    // The extra null check smart-casts progress to Float for the lambda. The clip
                    // rounds only the bottom corners by 8dp to match the card's shape, so the bar
                    // follows the artwork's lower edge.
                    LinearProgressIndicator(
                            progress = { progress },
                            modifier =
                                    Modifier.align(Alignment.BottomCenter)
                                            .fillMaxWidth()
                                            .clip(
                                                    RoundedCornerShape(
                                                            topStart = 0.dp,
                                                            topEnd = 0.dp,
                                                            bottomStart = 8.dp,
                                                            bottomEnd = 8.dp
                                                    )
                                            ),
                            color = DwellColor.dwellNewPink.toColor(),
                            trackColor = androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.5f),
                            strokeCap = StrokeCap.Round
                    )
                }
            }

            // 16dp of row padding, plus the 60dp artwork, plus this 12dp gap gives the 88dp
            // divider indent used below.
            Spacer(modifier = Modifier.width(12.dp))

            // --- Text Column (Title / Subtitle / SubSubtitle / Duration) ---
            Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
            ) {
                // Title — semantic: label
                Text(
                        text = item.title ?: "",
                        fontSize = 16.sp,
                        fontFamily = heeboFamily(),
                        fontWeight = FontWeight.Medium,
                        color = DwellColor.label.toColor(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                )

                // Subtitle — semantic: secondaryLabel
                item.subTitle?.let {
                    // A subtitle that is present but empty is skipped as well, so no blank line
                    // takes up space.
                    if (it.isNotEmpty()) {
                        Text(
                                text = it,
                                fontSize = 14.sp,
                                fontFamily = heeboFamily(),
                                color = DwellColor.secondaryLabel.toColor(),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                        )
                    }
                }

                // At most one text shows in this row: the subSubTitle when it is non-empty,
                // otherwise the duration when hasDuration allows it.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // SubSubtitle — semantic: secondaryLabel
                    item.subSubTitle?.let {
                        if (it.isNotEmpty()) {
                            Text(
                                    text = it,
                                    fontSize = 12.sp,
                                    fontFamily = heeboFamily(),
                                    color = DwellColor.secondaryLabel.toColor(),
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                            )
                        }
                    }

                    // Duration — shown only when no subSubtitle
                    if (hasDuration && item.subSubTitle.isNullOrEmpty()) {
                        // For example, an unlocked item with a null subSubTitle and a duration of
                        // 90f shows prettyDuration(90f) here, while the same item with a
                        // subSubTitle shows only that text.
                        Text(
                                text = prettyDuration(item.duration),
                                fontSize = 12.sp,
                                fontFamily = heeboFamily(),
                                color = DwellColor.secondaryLabel.toColor()
                        )
                    }
                }
            }

            // --- Right side: Play button ---
            if (showPlayButton && isUnlocked) {
                // The IconButton gets a click target, onPlayClick and the play icon. It appears
                // only when showPlayButton is set and the item is unlocked, so a locked row never
                // exposes a play action.
                IconButton(onClick = onPlayClick) {
                    contentListPlayIconLambda()
                }
            }
        }

        // --- 0.5dp Separator ---
        if (showDivider) {
            // The divider is left out entirely when showDivider is false, so the caller decides
            // whether a row ends with a line.
            HorizontalDivider(
                    modifier = Modifier.padding(start = 88.dp), // indent past artwork (16+60+12)
                    thickness = 0.5.dp,
                    color = DwellColor.tableViewSeparator.toColor()
            )
        }
    }
}

/**
 * Play icon
 */
 val contentListPlayIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.PlayArrow,
        contentDescription = "Play",
        modifier = Modifier.size(32.dp),
        tint = DwellColor.dwellNewPink.toColor()
    )
}
