/*
 * Draws a list section header in Compose: a title row with an optional tappable action on the
 * right, and an optional subtitle underneath. Colors come from DwellColor values via toColor, and
 * every text uses heeboFamily. Optional parts are left out when null or empty, and an empty title
 * draws nothing. Three previews show the full, no-subtitle and title-only layouts.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * The caller's modifier comes first in the chain, so its own padding sits outside this header's
 * fixed paddings. The default onSecondaryActionClick does nothing, and it can only be triggered
 * when secondaryActionTitle is non-empty.
 */
@Composable
fun SectionHeader(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    secondaryActionTitle: String? = null,
    onSecondaryActionClick: () -> Unit = {}
) {
    // Returning here emits no layout at all, so no padding or space is reserved and any subtitle
    // or action is dropped. A blank title such as " " is not empty and still renders.
    if (title.isEmpty()) return

    // The two padding calls add 16dp on each side and 8dp above and below. The header's height is
    // therefore its content plus 16dp.
    Column(
        modifier = modifier
            .fillMaxWidth() // full width so subtitle can span below title
            .padding(horizontal = 16.dp) // horizontal space around whole section
            .padding(top = 8.dp, bottom = 8.dp), // vertical padding around header
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Row: title on left (weight), optional secondary action on right
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Title takes available space and ellipsizes when too long
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = DwellColor.label.toColor(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = heeboFamily(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // Optional secondary action (e.g. "See All" + chevron)
            if (!secondaryActionTitle.isNullOrEmpty()) {
                // The whole inner Row is one click target covering label and chevron. Because the
                // title uses weight(1f), this Row is measured first at its natural width and the
                // title gets what is left, so a long action label squeezes the title.
                Row(
                    modifier = Modifier.clickable(onClick = { onSecondaryActionClick() }),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // No maxLines is set here, so a long label can wrap.
                    Text(
                        text = secondaryActionTitle,
                        color = DwellColor.secondaryLabel.toColor(),
                        fontSize = 14.sp,
                        fontFamily = heeboFamily()
                    )
                    // With a null contentDescription, accessibility services read only the label
                    // text. The AutoMirrored icon flips in right-to-left layouts.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = DwellColor.secondaryLabel.toColor()
                    )
                }
            }
        }

        // Subtitle below title, full width of the section
        if (!subtitle.isNullOrEmpty()) {
            // The subtitle has no line limit and sits 2dp below the title row.
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 2.dp),
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 12.sp,
                fontFamily = heeboFamily()
            )
        }
    }
}

/* ----------------- Preview helpers -----------------
 These previews demonstrate different usages.
*/

@Preview(showBackground = true, name = "SectionHeader - full")
@Composable
private fun SectionHeaderPreview() {
    SectionHeader(
        title = "Recently Added",
        subtitle = "New content this week",
        secondaryActionTitle = "See All"
    )
}

/**
 * Passing subtitle = null explicitly behaves the same as omitting it.
 */
@Preview(showBackground = true, name = "SectionHeader - no subtitle")
@Composable
private fun SectionHeaderPreview2() {
    SectionHeader(
        title = "Recently Added",
        subtitle = null,
        secondaryActionTitle = "See All"
    )
}

/**
 * With only a title, just the title Text is drawn.
 */
@Preview(showBackground = true, name = "SectionHeader - minimal")
@Composable
private fun SectionHeaderMinimalPreview() {
    SectionHeader(
        title = "Featured"
    )
}
