/*
 * Draws one playlist track row: a play button, the title with an optional lock icon, the duration,
 * and a trailing action button, then a divider below it. Every tap goes through the single
 * clickListener, where true means play (a tap on the row or on the play button) and false means
 * the trailing button. Whether the lock icon appears depends on the caller's availability flag and
 * the subscription state read from UserState. The divider is emitted as a sibling after the Row,
 * so the parent layout decides how the two stack.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily

@Composable
fun PlayListTrackItem(
    title: String,
    duration: String,
    addTrackMode: Boolean = false,
    isAvailableForSamplePlanUsers: Boolean = true,
    clickListener: (playTrack: Boolean) -> Unit,
) {
    val colors = DwellTheme.colors
    // The lock decision below uses this value as read during composition.
    val subscriptionState = UserState.subscriptionState.value
    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so all children
    // line up in one height. The row itself is clickable and reports true, the same as the play
    // button.
    Row(
        modifier = Modifier
            .background(colors.background)
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 12.dp)
            .height(IntrinsicSize.Min)
            .clickable {
                clickListener(true)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clipping to 8dp rounded corners keeps the play button's press ripple inside a rounded
        // square.
        Box(modifier = Modifier.clip(RoundedCornerShape(8.dp)), contentAlignment = Alignment.Center) {
            IconButton(onClick = {
                clickListener(true)
            }) {
                Icon(
                    imageVector = Icons.Filled.PlayArrow,
                    contentDescription = "Play",
                    modifier = Modifier.size(36.dp),
                    tint = colors.secondaryLabel
                )
            }
        }
        Spacer(modifier = Modifier.width(16.dp))

        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.align(Alignment.CenterVertically)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Locked tracks are shown to users without a subscription
                if (!isAvailableForSamplePlanUsers && !subscriptionState) {
                    // This icon appears only when both flags are false. For example, a track with
                    // isAvailableForSamplePlanUsers = false gets the lock when subscriptionState
                    // is false, but not when it is true. A Color.Unspecified tint keeps the
                    // drawable's own colours. The locked row still stays clickable.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_lock),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(13.dp),
                        tint = Color.Unspecified
                    )
                }
                Text(
                    text = title,
                    color = colors.label,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily()
                )
            }
            // This leaves a 2dp gap between the title line and the duration.
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = duration,
                color = colors.secondaryLabel,
                fontSize = 12.sp,
                fontFamily = heeboFamily()
            )
        }
        // Giving the spacer weight 1f takes up all leftover width, which pushes the trailing
        // button to the end edge.
        Spacer(modifier = Modifier.weight(1f))
        // This button always reports false. addTrackMode only changes its icon, Add or MoreHoriz,
        // and the callback is the same in both modes.
        IconButton(onClick = {
            clickListener(false)
        }) {
            Icon(
                imageVector = if (addTrackMode) Icons.Filled.Add else Icons.Filled.MoreHoriz,
                contentDescription = "Show Additional Actions",
                modifier = Modifier.size(28.dp),
                tint = colors.secondaryLabel
            )
        }
    }
    // The Box background fills the 16dp start inset of the divider, so that strip shows the row
    // colour rather than whatever lies behind.
    Box(
        modifier = Modifier.background(colors.background)
    ) {
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = 1.dp,
            color = colors.adaptiveSeparator
        )
    }
}

@Preview
@Composable
private fun PlayListTrackItemPreview() {
    DwellComposeTheme(
        darkTheme = false
    ) {
        // The preview relies on the defaults, addTrackMode = false and
        // isAvailableForSamplePlanUsers = true, so it shows no lock and shows MoreHoriz as the
        // trailing icon. The listener is empty.
        PlayListTrackItem(
            "New Trait name",
            "2:22"
        ) {

        }
    }
}
