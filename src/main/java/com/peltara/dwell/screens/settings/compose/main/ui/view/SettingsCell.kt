/*
 * Renders one tappable settings row: a left-aligned title and, on the right, an optional subtitle
 * and an optional arrow icon, with an optional hairline divider beneath. SettingsCell stacks the
 * content row and the divider in a Column, and only the content row receives onClick, so taps on
 * the divider do nothing. All colors come from DwellColor values converted with toColor, except
 * the title color, which the caller may override. The private previews below call SettingsCell
 * with different subtitle lengths and arrow settings to show how the layout handles each.
 */
package com.peltara.dwell.screens.settings.compose.main.ui.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * A table view cell composable for settings rows.
 * Displays a title, optional subtitle (right-aligned), and an optional trailing arrow.
 *
 * @param title The row title text (left-aligned)
 * @param subtitle Optional subtitle text (right-aligned, secondary label color)
 * @param titleColor Optional title text color (defaults to DwellColor.label)
 * @param showArrow Whether to show the trailing ic_arrow_right icon
 * @param showDivider Whether to show the bottom divider line
 * @param onClick Callback when cell is tapped
 */
@Composable
fun SettingsCell(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String = "",
    titleColor: Color = DwellColor.label.toColor(),
    onClick: () -> Unit,
    showDivider: Boolean = true,
    showArrow: Boolean = true
) {
    // The caller's modifier goes on this outer Column, so any size or padding passed in wraps both
    // the row and the divider. The inner Row applies its padding after clickable, so the whole
    // padded area, including the 14dp top and bottom margins, responds to taps.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Content row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left side: Title
            Text(
                text = title,
                modifier = Modifier.weight(1f, fill = false),
                color = titleColor,
                fontSize = 16.sp
            )

            // Right side: Subtitle + Arrow
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // An empty subtitle, the default, hides the text entirely. When it is shown, its
                // 8dp end padding stays even if the arrow is hidden, so with showArrow false the
                // text ends 8dp plus the row's 16dp before the trailing edge.
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        color = DwellColor.secondaryLabel.toColor(),
                        fontSize = 14.sp,
                        modifier = Modifier.padding(end = 8.dp)
                    )
                }
                if (showArrow) {
                    // contentDescription is null, so accessibility services treat the arrow as
                    // decorative and read only the texts.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        contentDescription = null,
                        tint = DwellColor.secondaryTint.toColor(),
                        modifier = Modifier.size(17.dp)
                    )
                }
            }
        }

        // Separator line, indented from the leading edge
        if (showDivider) {
            // The 16dp start padding matches the row's horizontal padding, so the line begins
            // under the title's leading edge and runs to the trailing edge.
            HorizontalDivider(
                modifier = Modifier
                    .padding(start = 16.dp),
                thickness = 0.5.dp,  // hairline
                color = DwellColor.tableViewSeparator.toColor()
            )
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFF2F2F7)
@Composable
private fun SettingsCellNoSubtitlePreview() {
    MaterialTheme {
        // Only title and onClick are passed, so this shows the defaults: no subtitle, with both
        // the arrow and the divider visible.
        SettingsCell(
            title = "Add & Remove Content",
            onClick = {}
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFF2F2F7)
@Composable
private fun SettingsCellNoArrowPreview() {
    MaterialTheme {
        // With showArrow false, the row ends with the subtitle and its 8dp trailing gap.
        SettingsCell(
            title = "Add & Remove Content",
            subtitle = "Disabled",
            onClick = {},
            showArrow = false
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFF2F2F7)
@Composable
private fun SettingsCellShortSubtitlePreview() {
    MaterialTheme {
        SettingsCell(
            title = "Setting Title",
            subtitle = "Enabled",
            onClick = {}
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFF2F2F7)
@Composable
private fun SettingsCellLongSubtitlePreview() {
    MaterialTheme {
        // The right-hand group has no weight, so Row measures it before the weighted title. A long
        // subtitle can therefore take most of the width and leave the title only the remainder,
        // where it wraps onto more lines.
        SettingsCell(
            title = "Title",
            subtitle = "You can enable and disable additional content.",
            onClick = {}
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFF2F2F7)
@Composable
private fun SettingsCellLongTitleAndSubtitlePreview() {
    MaterialTheme {
        // Same long subtitle as above with a longer title, showing both texts competing for the
        // width left over by the right-hand group.
        SettingsCell(
            title = "Examples Title",
            subtitle = "You can enable and disable additional content.",
            onClick = {}
        )
    }
}
