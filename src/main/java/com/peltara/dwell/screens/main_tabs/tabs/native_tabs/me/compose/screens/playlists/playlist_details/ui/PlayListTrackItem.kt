/*
 * Renders one playlist track as a row: a Glide-loaded thumbnail, the title with an optional lock
 * badge, the duration and a trailing options button. All three touch targets report through one
 * callback. A plain tap passes true, while a long press or the options button passes false. The
 * lock appears only when the track is closed to sample-plan users and the shared UserState reports
 * no subscription. The file also defines standalone composable slots: a loading spinner and a
 * failure icon shaped for landscapist's GlideImage, and a more-actions icon.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Stateless apart from the global subscription flag. Callers decide what true and false mean, so
 * any new touch target must pick one of the two values.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PlayListTrackItem(
    imageUrl: String,
    title: String,
    duration: String,
    isAvailableForSamplePlanUsers: Boolean = true,
    onClick: (Boolean) -> Unit
) {

    // Captured during composition and handed to Glide.with inside the request builder.
    val context = LocalContext.current
    val color = DwellColor
    // Background comes before padding, so the padded band is filled too. combinedClickable comes
    // after padding, so it covers only the inner area, and touches in the 8dp and 12dp margins do
    // not fire.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color.background.toColor())
            .padding(horizontal = 8.dp, vertical = 12.dp)
            .wrapContentHeight().combinedClickable(
                onLongClick = { onClick(false) },
                onClick = { onClick(true) },
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 56dp box minus 8dp padding on each side leaves a 40dp square for the image.
        Box(
            modifier = Modifier
                .size(56.dp)
                .padding(8.dp)
        ) {
            // DiskCacheStrategy.ALL keeps both the source and the resized result on disk.
            // ContentScale.Fit keeps the aspect ratio inside the 40dp square. The loading and
            // failure slots are empty boxes, so the row keeps its size and shows the background
            // instead of an image.
            GlideImage(
                imageModel = { imageUrl },
                requestBuilder = {
                    Glide.with(context)
                        .asDrawable()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                },
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                ),
                loading = {
                    Box(modifier = Modifier.matchParentSize())
                },
                failure = {
                    Box(modifier = Modifier.matchParentSize())
                }
            )
        }
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives the text column whatever width the thumbnail, spacer and button leave,
        // so a long title ellipsizes instead of pushing the button off screen.
        Column(
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Both conditions must hold. With isAvailableForSamplePlanUsers false and no
                // subscription, the lock shows. If either is true, it does not. The badge is
                // visual only, because tapping the row still calls onClick(true).
                if(!isAvailableForSamplePlanUsers && !UserState.subscriptionState.value){
                    // Color.Unspecified draws the lock drawable in its own colors rather than a
                    // theme tint.
                    Icon(
                        painter = painterResource(R.drawable.ic_lock),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(13.dp),
                        tint = Color.Unspecified
                    )
                }
                Text(
                    text = title,
                    color = color.label.toColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Spacer(Modifier.height(2.dp))
            Text(
                text = duration,
                color = color.secondaryLabel.toColor(),
                fontSize = 12.sp,
                fontFamily = heeboFamily(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // Sends the same false as a long press, so the button and the long press lead to one
        // action.
        IconButton(
            onClick = { onClick(false) },
        ) {
            Icon(
                modifier = Modifier
                    .size(20.dp),
                painter = painterResource(R.drawable.ic_more_option),
                contentDescription = "",
                tint = DwellColor.tint.toColor()
            )
        }
    }
}

/**
 * Fills the image box and centers a 24dp spinner in the theme pink. The loading state passed in is
 * not read.
 */
val loadingIndicator: @Composable (BoxScope.(GlideImageState.Loading) -> Unit) = { loading ->

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {

        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = DwellColor.dwellNewPink.toColor()
        )
    }
}

/*
 * Additional actions button icon
 */
val showMoreActionsIcon: @Composable (() -> Unit) = {
    Icon(
        imageVector = Icons.Default.MoreHoriz,
        contentDescription = "Show Additional Actions",
        tint = DwellColor.secondaryLabel.toColor(),
        modifier = Modifier
            .size(28.dp)
    )
}

/**
 * Shows a play arrow in place of the thumbnail when the Glide load fails.
 */
val failurePlayIcon: (@Composable (BoxScope.(GlideImageState.Failure) -> Unit)) = {
    Icon(
        imageVector = Icons.Default.PlayArrow,
        contentDescription = "Back",
        tint = DwellColor.label.toColor()
    )
}
