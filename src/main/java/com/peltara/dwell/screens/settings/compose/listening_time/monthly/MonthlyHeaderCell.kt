/*
 * Draws one full-width month header row, with the title on the left taking all spare width and the
 * value at the right edge, both vertically centered on a secondary-background strip.
 */
package com.peltara.dwell.screens.settings.compose.listening_time.monthly

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun MonthlyHeaderCell(
    title: String,
    value: String,
    modifier: Modifier = Modifier
) {
    // Background comes before padding in the chain, so the color also fills the padded area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(DwellColor.secondaryBackground.toColor())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title whatever width the value leaves, which pushes the value to
        // the right edge.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        // Unweighted, so this text keeps its natural width.
        Text(
            text = value,
            color = DwellColor.label.toColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
