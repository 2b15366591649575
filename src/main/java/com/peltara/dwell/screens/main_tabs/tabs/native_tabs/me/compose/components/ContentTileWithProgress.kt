/*
 * Draws a fixed-width square artwork tile for an AppPageSectionItemEntity, with its title and
 * optional subtitles stacked beneath it. Over the artwork it places a duration badge, a lock icon,
 * a partial progress bar or a completion badge, chosen from the caller's progress fraction and the
 * item's unlock state in UserState. The composable works these flags out on each composition,
 * caching only the artwork URL and the unlock result. The two private previews pass progress 1 and
 * 0.65 so the completed and in-progress looks can be checked side by side.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.models.v2.artworkURL
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Content tile with a progress indicator
 */
@ExperimentalFoundationApi
@Composable
fun ContentTileWithProgress(
    modifier: Modifier = Modifier,
    item: AppPageSectionItemEntity,
    progress: Float = 0f, // 0.0 to 1.0
    size: Dp = 140.dp,
    onClick: () -> Unit = {},
    onLongPress: () -> Unit = {}
) {
    // Keyed on item alone, so recompositions caused only by a new progress value reuse the URL
    // instead of rebuilding it.
    val artworkUrl = remember(item) {
        item.artworkURL(ArtworkSize.TILE).toString()
    }

    // The subscription value is read here so it can key the remember below; after it changes,
    // isUnLocked runs again and the lock can disappear without a new item.
    val subscriptionState = UserState.subscriptionState.value
    val isUnlocked = remember(item, subscriptionState) {
        UserState.isUnLocked(item)
    }

    // The duration badge needs an unlocked item, and the lock icon needs a locked one, so the two
    // never share the TopEnd corner at the same time.
    val showDuration = isUnlocked && item.duration > 0f
    // Both ends are excluded: 0 (not started) shows nothing, and 1 or more shows the check badge
    // below instead of a bar; 0.65 draws a bar 65% full, while a negative value shows neither.
    val showProgress = progress > 0f && progress < 1f

    // Width is pinned to size so the text below wraps within the tile; the click and long-press
    // targets cover the whole column, text included, and combinedClickable is why the function
    // carries the experimental opt-in annotation.
    Column(
        modifier = modifier
            .width(size)
            .combinedClickable(
                onLongClick = onLongPress,
                onClick = onClick
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Children are drawn in declaration order, so every overlay after the Card sits above the
        // artwork.
        Box(modifier = Modifier.size(size)) {
            Card(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = item.primaryColor?.let {
                        // parseColor throws on strings it can't read, so a malformed primaryColor
                        // falls back to the same grouped cell background used when it is null.
                        try {
                            ComposeColor(android.graphics.Color.parseColor(it))
                        } catch (e: Exception) {
                            DwellColor.groupedCellBackground.toColor()
                        }
                    } ?: DwellColor.groupedCellBackground.toColor()
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                // Fit keeps the whole image visible, so any letterboxed area shows the card colour
                // chosen above; DiskCacheStrategy.ALL lets Glide reuse cached files when the tile
                // scrolls back into view.
                GlideImage(
                    imageModel = { artworkUrl },
                    modifier = Modifier.fillMaxSize(),
                    imageOptions = ImageOptions(
                        contentScale = ContentScale.Fit,
                        alignment = Alignment.Center,
                    ),
                    requestOptions = {
                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    }
                )
            }
            // prettyDuration receives the raw item duration; zero or negative values never reach
            // it because of the check in showDuration.
            if (showDuration) {
                Text(
                    text = prettyDuration(item.duration),
                    fontSize = 10.sp,
                    fontFamily = heeboFamily(),
                    color = ComposeColor.White,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                        .background(
                            color = ComposeColor.Black.copy(alpha = 0.6f),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp)
                )
            }
            // The lock shows whenever the item is not unlocked, whatever the progress, so a locked
            // tile can still show a bar or a check badge.
            if (!isUnlocked) {
                Icon(
                    painter = painterResource(R.drawable.ic_lock),
                    contentDescription = "Locked content",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                        .size(24.dp),
                    tint = ComposeColor.White
                )
            }
            // The clip rounds only the bottom corners to match the card's 8dp radius, so the bar
            // doesn't stick out past the card's rounded edge.
            if (showProgress) {
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(4.dp)
                        .clip(RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp)),
                    color = DwellColor.dwellNewPink.toColor(),
                    trackColor = ComposeColor.Black.copy(alpha = 0.5f),
                    strokeCap = StrokeCap.Round
                )
            }
            // This uses the opposite bound to showProgress, so for any value at least 1 the check
            // badge replaces the bar instead of appearing with it.
            if (progress >= 1f) {
                // Completed indicator
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(4.dp)
                        .background(
                            color = DwellColor.dwellNewPink.toColor(),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    // The 12dp icon plus the padding keeps the badge small enough to sit in the
                    // corner without covering much artwork.
                    Icon(
                        painter = painterResource(R.drawable.ic_check),
                        contentDescription = "Completed",
                        modifier = Modifier.size(12.dp),
                        tint = ComposeColor.White
                    )
                }
            }
        }
        // Fixed gap between the square and the title.
        Spacer(modifier = Modifier.height(8.dp))
        // A null title still emits an empty Text rather than skipping it, so the title slot is
        // always present.
        Text(
            text = item.title ?: "",
            fontSize = 14.sp,
            fontFamily = heeboFamily(),
            fontWeight = FontWeight.Medium,
            color = DwellColor.label.toColor(),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp
        )

        // The subtitle is dropped when it is null or empty, so tiles in one row can end up with
        // different heights.
        item.subTitle?.let {
            if (it.isNotEmpty()) {
                Text(
                    text = it,
                    fontSize = 12.sp,
                    fontFamily = heeboFamily(),
                    color = DwellColor.secondaryLabel.toColor(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Follows the same null-or-empty rule and style as the subtitle, placed one line below it.
        item.subSubTitle?.let {
            if (it.isNotEmpty()) {
                Text(
                    text = it,
                    fontSize = 12.sp,
                    fontFamily = heeboFamily(),
                    color = DwellColor.secondaryLabel.toColor(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Preview of a completed content tile
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun ContentTileCompletedPreview() {
    // The constructor is called with positional arguments only, so which field each value fills
    // depends on the parameter order of AppPageSectionItemEntity.
    val sampleEntity = AppPageSectionItemEntity(
        0L,
        0L,
        "Experience",
        1L,
        "Psalm 23",
        "Completed"
    )

    // Progress 1f takes the completed branch: the check badge shows and no bar is drawn.
    ContentTileWithProgress(
        item = sampleEntity,
        progress = 1f, // 100% complete
        onClick = {},
        onLongPress = {}
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun ContentTileWithProgressPreview() {
    // Same entity shape as the completed preview, with only the last string changed.
    val sampleEntity = AppPageSectionItemEntity(
        0L,
        0L,
        "Experience",
        1L,
        "Psalm 23",
        "The Lord is my shepherd"
    )

    // Progress 0.65 falls strictly between 0 and 1, so this preview shows the partial bar and no
    // check badge.
    ContentTileWithProgress(
        item = sampleEntity,
        progress = 0.65f, // 65% complete
        onClick = {},
        onLongPress = {}
    )
}
