/*
 * Renders one row of an experience track list: a leading action button, a column with title,
 * optional subtitle and duration, a trailing actions button, then an inset divider. The caller's
 * flags and the Experience drive what is shown. Taps go back through clickListener, whose Boolean
 * is true for the row or play button and false for the actions button, and through
 * completeToggleListener for the completion icon. The lock icon reads subscription from
 * UserState.subscriptionState, not from the subscribed parameter. A disabled row is dimmed and has
 * no click handlers or buttons.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircleOutline
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.series.Experience
import com.peltara.dwell.screens.base.common.compose.theme.DwellTheme
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.prettyDuration

@Composable
fun ExperienceTrackItemView(
    disabled: Boolean,
    subscribed: Boolean,
    regularMode: Boolean,
    showDay: Boolean,
    data: Experience,
    clickListener: (play: Boolean) -> Unit,
    completeToggleListener: () -> Unit
) {
    val colors = DwellTheme.colors

    // Dims a color to 60% alpha only when the row is disabled. copy replaces any alpha the theme
    // color already had; it does not scale it.
    fun disabled(color: Color) =
        if (disabled) {
            color.copy(alpha = 0.6f)
        } else {
            color
        }

    val backgroundColor = colors.background
    val labelColor = disabled(colors.label)
    val secondaryLabelColor = disabled(colors.secondaryLabel)

    val paddingHorizontal = 8.dp
    val paddingVertical = 12.dp

    // Pair of (title, subtitle)
    val (title, subtitle) = remember(
        data.id,
        data.userFrienlylistenOn,
        data.title,
        data.position,
        showDay
    ) {
        // The listen-on label, when non-empty, becomes the title and the experience title moves to
        // the subtitle. Otherwise, with showDay false the pair is (title, ""), and with showDay
        // true and position 3 it is ("Day 3", title). The remember keys list each input read here,
        // so a change to any of them recomputes the pair.
        if (!data.userFrienlylistenOn.isNullOrEmpty()) {
            data.userFrienlylistenOn.orEmpty() to data.title
        } else {
            if (!showDay) {
                data.title to ""
            } else {
                "Day ${data.position}" to data.title
            }
        }
    }

    // The two modifier chains differ only in the trailing clickable, so a disabled row gets
    // neither a ripple nor a click. IntrinsicSize.Min makes the row only as tall as its content
    // needs.
    Row(
        modifier = if (disabled) {
            Modifier
                .background(backgroundColor)
                .fillMaxWidth()
                .padding(horizontal = paddingHorizontal, vertical = paddingVertical)
                .height(IntrinsicSize.Min)
        } else {
            Modifier
                .background(backgroundColor)
                .fillMaxWidth()
                .padding(horizontal = paddingHorizontal, vertical = paddingVertical)
                .height(IntrinsicSize.Min)
                .clickable {
                    clickListener(true)
                }
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // When disabled, the whole leading box is left out, but the 16dp Spacer below still
        // indents the text.
        if (!disabled) {
            Box(
                contentAlignment = Alignment.Center, modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
            ) {
                // This uses the subscribed parameter. A completion toggle appears only for
                // subscribed users in regular mode; every other case shows a play button.
                if (subscribed && regularMode) {
                    // The state object is remembered per `data`, so a row given another
                    // experience reads that experience's completed state.
                    val isCompleted by remember(data) { data.completedState }
                    // The icon follows completedState, which is read through a delegate, so it
                    // changes only when that state changes. The listener gets no argument and must
                    // do the flip itself.
                    IconButton(onClick = completeToggleListener) {
                        Icon(
                            imageVector = if (isCompleted) Icons.Filled.CheckCircleOutline else Icons.Filled.RadioButtonUnchecked,
                            contentDescription = if (isCompleted) "Mark as incomplete" else "Mark as completed",
                            tint = secondaryLabelColor,
                            modifier = Modifier.size(32.dp)
                        )
                    }
                } else {
                    // Tapping play does the same thing as tapping the row: it passes true.
                    IconButton(onClick = { clickListener(true) }) {
                        Icon(
                            imageVector = Icons.Filled.PlayArrow,
                            contentDescription = "Play",
                            tint = secondaryLabelColor,
                            modifier = Modifier.size(32.dp)
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.width(16.dp))

        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
        ) {
            // This shadows the subscribed parameter inside the column. The lock check therefore
            // follows the global subscription state and recomposes when it changes, even if the
            // parameter says otherwise.
            val subscribed by UserState.subscriptionState

            Row(verticalAlignment = Alignment.CenterVertically) {
                // Locked content for users without a subscription
                if (!data.isAvailableForSamplePlanUsers && !subscribed) {
                    // Shown only when the item is not open to sample-plan users and the user is
                    // not subscribed. Color.Unspecified keeps the drawable's own colors.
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
                    color = labelColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = heeboFamily()
                )
            }

            // The subtitle is empty when there is no listen-on label and showDay is false, or when
            // the title itself is empty. In those cases the second line is skipped.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    color = labelColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = heeboFamily()
                )
            }
            Spacer(modifier = Modifier.height(2.dp))
            // Formatting is cached per duration and reruns only when voiceover.duration changes.
            val prettyDuration = remember(data.voiceover.duration) {
                prettyDuration(data.voiceover.duration)
            }
            Text(
                text = prettyDuration,
                color = secondaryLabelColor,
                fontSize = 12.sp,
                fontFamily = heeboFamily()
            )
        }

        if (!disabled) {
            // Passing false tells the caller this is the additional-actions tap, not a play
            // request.
            IconButton(onClick = { clickListener(false) }) {
                Icon(
                    imageVector = Icons.Filled.MoreHoriz,
                    contentDescription = "Show Additional Actions",
                    tint = secondaryLabelColor,
                    modifier = Modifier.size(28.dp)
                )
            }
        }
    }

    // The divider is emitted after the Row, not inside it, so its placement depends on the
    // caller's parent layout. It is inset 16dp from the start and sits on the same background as
    // the row.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .background(backgroundColor)
    ) {
        HorizontalDivider(
            thickness = 1.dp,
            color = colors.adaptiveSeparator,
            modifier = Modifier.padding(start = 16.dp)
        )
    }
}
