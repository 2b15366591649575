/*
 * Renders a settings section title as a full-width Column with its content aligned to the top
 * start. Both the divider and the text take their colors from DwellColor entries converted through
 * toColor. The caller's modifier goes on the Column, and the text uses its own fixed padding.
 */
package com.peltara.dwell.screens.settings.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Uppercase section title, optionally preceded by a thin separator.
 * Nothing is drawn when [title] is empty.
 */
@Composable
fun SettingsSectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    showSeparator: Boolean = false
) {
    // Returning before the Column means an empty title emits nothing at all, not even the divider
    // when showSeparator is true.
    if (title.isEmpty()) return

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The divider has no padding, so it spans the full width above the text, while the text is
        // inset 16dp.
        if (showSeparator) {
            HorizontalDivider(
                thickness = 0.5.dp,
                color = DwellColor.tableViewSeparator.toColor()
            )
        }
        // The two padding calls add up to 16dp left and right, 16dp above and 8dp below the text.
        Text(
            text = title.uppercase(),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 8.dp),
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.5.sp
        )
    }
}
