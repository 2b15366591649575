/*
 * Draws one row of a monthly listening-time list: a title on the left that takes the spare width,
 * a value on the right, and an optional thin divider below. The today flag restyles only the
 * title. The separator flag lets the caller leave out the divider, for example after the last row.
 */
package com.peltara.dwell.screens.settings.compose.listening_time.monthly

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun DailyCell (
    title: String,
    value: String,
    isToday: Boolean,
    showSeparator: Boolean,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = if (isToday) Color(0xFFE53F6E) else DwellColor.label.toColor(),
                fontSize = 16.sp,
                fontWeight = if (isToday) FontWeight.Medium else FontWeight.Normal,
            )

            Text(
                text = value,
                color = DwellColor.secondaryLabel.toColor(),
                fontSize = 14.sp,
            )
        }

        if (showSeparator) {
            // The divider is inset 16dp on each side to line up with the row's text padding.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 0.5.dp,
                color = DwellColor.tableViewSeparator.toColor()
            )
        }
    }
}
