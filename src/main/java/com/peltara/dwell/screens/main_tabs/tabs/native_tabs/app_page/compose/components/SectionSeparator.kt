/*
 * Draws a 1dp horizontal rule, in the theme's table-view separator colour, inside a full-width
 * strip of fixed height that marks a break between sections. The caller's modifier is applied
 * before the size modifiers, so callers can position the strip but cannot change its width or
 * height.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun SectionSeparator(
    modifier: Modifier = Modifier
) {
    // The 17dp box holds the 1dp line at its default top-start alignment, which leaves 16dp of
    // blank space under the line.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(17.dp),
    ) {
        // The 8dp horizontal padding insets the line from both edges, so in a 360dp-wide box the
        // line is 344dp long.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            thickness = 1.dp,
            color = DwellColor.tableViewSeparator.toColor()
        )
    }
}

@DevicePreviews
@Composable
private fun SectionSeparatorPreview() {
    SectionSeparator()
}
