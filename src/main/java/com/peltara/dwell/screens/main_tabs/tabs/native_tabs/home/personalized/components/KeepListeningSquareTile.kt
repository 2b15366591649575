/*
 * Renders one square "keep listening" tile: a fixed-width column holding an artwork card with an
 * optional corner badge, then a title and two single-line secondary texts. The subscription flag
 * from UserState, together with the model's unlock flag, picks between the remaining-duration
 * badge and the lock icon. The model's primaryColor string, if it parses, becomes the card colour
 * behind the artwork. Taps and long presses anywhere on the column go to the caller's callbacks.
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.model.KeepListeningTileUiModel
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * The size parameter sets both the column width and the side of the square artwork box, so the
 * whole tile is taller than size once the texts below are added.
 */
@Composable
fun KeepListeningSquareTile(
    modifier: Modifier = Modifier,
    model: KeepListeningTileUiModel,
    size: Dp = 140.dp,
    onClick: () -> Unit = {},
    onLongPress: () -> Unit = {}
) {
    // A subscription overrides per-item unlocking, so a subscriber can play every item in full
    // whatever isUnlocked says.
    val isSubscribed = UserState.subscriptionState.value
    val canPlayFull = isSubscribed || model.isUnlocked

    // The badge needs both full playback and time left. A subscriber with remainingDuration 0f
    // gets no badge at all, while 125f shows prettyDuration(125f).
    val showDurationBadge = canPlayFull && model.remainingDuration > 0f
    // This is the negation of canPlayFull. The lock icon and the duration badge can never show
    // together, even though both sit at TopEnd.
    val showLockIcon = !isSubscribed && !model.isUnlocked

    val defaultBackground = DwellColor.groupedCellBackground.toColor()
    val primaryColor = model.primaryColor
    // Parsing reruns only when the colour string or the theme default changes. Color.parseColor
    // throws on an unparseable string, so a malformed value falls back to the default, just as
    // null does. For example, "#FF0000" gives red.
    val cardBackgroundColor = remember(primaryColor, defaultBackground) {
        model.primaryColor?.let {
            try {
                Color(android.graphics.Color.parseColor(it))
            } catch (e: Exception) {
                defaultBackground
            }
        } ?: defaultBackground
    }

    // Clipping comes before combinedClickable so the touch feedback is cut to the rounded corners.
    // The semantics block exposes the title as the tile's content description.
    Column(
        modifier = modifier
            .width(size)
            .clip(RoundedCornerShape(8.dp))
            .combinedClickable(onClick = onClick, onLongClick = onLongPress)
            .semantics { contentDescription = model.title },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.size(size)) {
            // Card with image
            Card(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = cardBackgroundColor),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                // ContentScale.Fit keeps the whole artwork visible. Any letterboxed area therefore
                // shows cardBackgroundColor, which is why the parsed primary colour matters.
                // DiskCacheStrategy.ALL asks Glide to cache both the original and the transformed
                // image on disk.
                GlideImage(
                    imageModel = { model.artworkUrl },
                    modifier = Modifier.fillMaxSize(),
                    imageOptions = ImageOptions(
                        contentScale = ContentScale.Fit,
                        alignment = Alignment.Center
                    ),
                    requestOptions = {
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    }
                )
            }

            // Duration overlay (only when content is listenable)
            if (showDurationBadge) {
                val remainingDuration = model.remainingDuration
                // Modifier order matters here. The first padding insets the pill from the corner,
                // the background paints the translucent pill, and the second padding spaces the
                // text inside it.
                Text(
                    text = prettyDuration(remainingDuration),
                    fontSize = 10.sp,
                    fontFamily = heeboFamily(),
                    color = Color.White,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                        .background(
                            Color.Black.copy(alpha = 0.6f),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp)
                )
            }

            // Lock icon for locked content
            if (showLockIcon) {
                // The lock icon is a fixed 16dp, inset 4dp from the top-end corner, the same spot
                // the duration badge uses for playable items.
                Icon(
                    painter = painterResource(R.drawable.ic_lock),
                    contentDescription = "Locked content",
                    tint = Color.Unspecified, // Keep original color
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                        .size(16.dp)
                )
            }
        } // End of Box

        // The spacer gives a fixed 8dp gap between the artwork square and the title block.
        Spacer(modifier = Modifier.height(8.dp))

        // Title
        Text(
            text = model.title,
            color = DwellColor.label.toColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = heeboFamily(),
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2
        )

        // Subtitle, empty when absent
        val author = model.subtitle ?: ""
        // An empty string still takes one line of height. Together with the title's minLines = 2,
        // tiles keep the same height in a row whether or not subtitles exist.
        Text(
            text = author,
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 12.sp,
            fontFamily = heeboFamily(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Sub-subtitle, empty when absent
        val description = model.subSubtitle ?: ""
        // The same empty-string rule applies here, so the sub-subtitle reserves its line even when
        // the model has no value.
        Text(
            text = description,
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 12.sp,
            fontFamily = heeboFamily(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
