/*
 * Draws a row with a fixed height of 90 dp. It shows a localized daily-average label above a value
 * the caller has already formatted, with an inset divider below. The caller's modifier applies
 * only to the outer column. The inner elements set their own sizes and padding.
 */
package com.peltara.dwell.screens.settings.compose.listening_time.daily

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun DailyAverageSection(
    dailyAverageValue: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .height(90.dp)
    ) {
        // Weight 1 gives this box all of the 90 dp except what the divider uses. The label pair is
        // then centered vertically and aligned to the start.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The inner column keeps the label and value together, so they are centered as one
            // block rather than each on its own.
            Column {
                Text(
                    text = stringResource(R.string.daily_average),
                    color = DwellColor.secondaryLabel.toColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = dailyAverageValue,
                    color = DwellColor.label.toColor(),
                    fontSize = 24.sp
                )
            }
        }

        // The 16 dp inset is smaller than the 24 dp text padding, so the line reaches slightly
        // past the text on both sides.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = DwellColor.tableViewSeparator.toColor()
        )
    }
}
