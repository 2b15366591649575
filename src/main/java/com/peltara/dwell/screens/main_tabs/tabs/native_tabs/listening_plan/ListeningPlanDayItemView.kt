/*
 * Draws one day row of a listening plan: a leading completion toggle or play button, a title
 * column with an optional lock icon and a duration, a trailing more-actions button, and an inset
 * divider below. Taps are reported through two callbacks. `clickListener` gets true for the row or
 * play button and false for the more-actions button. `completeToggleListener` fires only from the
 * completion toggle. When `data` is null, only a 1dp spacer is shown. Whether the lock icon
 * appears depends on the day's sample-plan flag combined with the global
 * `UserState.subscriptionState`.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDayInfo
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun ListeningPlanDayItemView(
    subscribed: Boolean,
    regularMode: Boolean,
    data: ListeningPlanDayInfo?,
    clickListener: (Boolean) -> Unit,
    completeToggleListener: () -> Unit
) {
    // These theme colours use `remember` with no keys, so each is converted once and reused for as
    // long as this item stays in the composition.
    val background = remember { DwellColor.background.toColor() }
    val label = remember { DwellColor.label.toColor() }
    val secondaryLabel = remember { DwellColor.secondaryLabel.toColor() }
    val adaptiveSeparator = remember { DwellColor.adaptiveSeparator.toColor() }

    // Click handlers are recreated only when the day data changes
    val onItemClick = remember(data) { { clickListener(true) } }
    // Passing false lets the caller tell the more-actions tap apart from a row or play tap, which
    // both pass true.
    val onMoreClick = remember(data) { { clickListener(false) } }
    val onCompleteToggle = remember(data) { { completeToggleListener() } }

    // The `remember` calls sit above this early return, so they run in the same order whether or
    // not `data` is null.
    if (data == null) {
        Spacer(modifier = Modifier.size(1.dp))
        return
    }

    // Because this is later tested with `!= true`, both null and false count as not subscribed.
    val subscriptionState = UserState.subscriptionState.value

    // Tapping anywhere on the row that isn't an inner button reports `clickListener(true)`.
    Row(
        modifier = Modifier
            .background(background)
            .fillMaxWidth()
            .padding(vertical = 12.dp, horizontal = 8.dp)
            .wrapContentHeight()
            .clickable(onClick = { onItemClick() }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
        ) {
            // The state object is taken from `data` once and kept across recompositions of this
            // item.
            val completed = remember { data.completedState }
            // The completion toggle appears only when both `subscribed` and `regularMode` are
            // true; in every other case a play button takes its place.
            if (subscribed && regularMode) {
                IconButton(onClick = { onCompleteToggle() }) {
                    // The icon and its description come from `data.completed`: a completed day
                    // shows CheckCircleOutline with "Mark as incomplete", and an incomplete day
                    // shows RadioButtonUnchecked with "Mark as completed".
                    val completedState = completed.value as Boolean?
                    if (completedState == true) {
                        Icon(
                            if (data.completed) {
                                Icons.Default.CheckCircleOutline
                            } else {
                                Icons.Default.RadioButtonUnchecked
                            },
                            contentDescription = if (data.completed) {
                                "Mark as incomplete"
                            } else {
                                "Mark as completed"
                            },
                            modifier = Modifier.size(32.dp),
                            tint = secondaryLabel
                        )
                    } else {
                        Icon(
                            if (data.completed) {
                                Icons.Default.CheckCircleOutline
                            } else {
                                Icons.Default.RadioButtonUnchecked
                            },
                            contentDescription = if (data.completed) {
                                "Mark as incomplete"
                            } else {
                                "Mark as completed"
                            },
                            modifier = Modifier.size(32.dp),
                            tint = secondaryLabel
                        )
                    }
                }
            } else {
                // The play button calls the same handler as the row itself, so it also reports
                // `clickListener(true)`.
                IconButton(onClick = { onItemClick() }) {
                    Icon(
                        Icons.Default.PlayArrow,
                        contentDescription = "Play",
                        modifier = Modifier.size(32.dp),
                        tint = secondaryLabel
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(16.dp))
        // With `weight(1f)`, the text column takes all the width left between the 32dp leading
        // icon, the 16dp gap and the trailing more button.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The lock icon appears when the day is not available to sample-plan users and the
                // subscription state isn't true. For example, `availableForSamplePlanUsers` =
                // false with subscription null shows the lock, while the same day with
                // subscription true hides it.
                if (!data.day.availableForSamplePlanUsers && subscriptionState != true) {
                    // `Color.Unspecified` leaves the drawable's own colours untinted.
                    Icon(
                        painterResource(id = R.drawable.ic_lock),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(13.dp),
                        tint = Color.Unspecified
                    )
                }
                Text(
                    data.dayTitle,
                    color = label,
                    fontSize = 14.sp,
                    fontFamily = heeboFamily(),
                    fontWeight = FontWeight.Medium
                )
            }
            // A null subtitle still takes a line, rendered as empty text.
            Text(
                data.daySubTitle.orEmpty(),
                color = label,
                fontSize = 14.sp,
                fontFamily = heeboFamily(),
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(2.dp))
            // The day's `totalDuration` is turned into display text by `prettyDuration`.
            Text(
                data.day.totalDuration.prettyDuration(),
                color = secondaryLabel,
                fontSize = 12.sp,
                fontFamily = heeboFamily(),
            )
        }
        // This button reports `clickListener(false)`, which the caller uses to show additional
        // actions.
        IconButton(
            onClick = {
                onMoreClick()
            }
        ) {
            Icon(
                Icons.Default.MoreHoriz,
                contentDescription = "Show Additional Actions",
                modifier = Modifier.size(28.dp),
                tint = secondaryLabel
            )
        }
    }
    // The divider sits on the background colour, so the 16dp start inset matches the row above
    // rather than showing whatever lies behind it.
    Box(
        modifier = Modifier.background(DwellColor.background.toColor())
    ) {
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = 1.dp,
            color = adaptiveSeparator
        )
    }
}
