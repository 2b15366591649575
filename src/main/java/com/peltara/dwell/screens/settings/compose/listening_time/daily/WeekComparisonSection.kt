/*
 * Shows a row with an up or down arrow icon and a formatted week-average message for a signed
 * percentage value.
 */
package com.peltara.dwell.screens.settings.compose.listening_time.daily

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun WeekComparisonSection(lastWeekPercentage: Int, modifier: Modifier = Modifier) {
    Row(
        modifier
            .height(55.dp)
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Zero counts as an increase and shows the up arrow; only negative values show the down
        // arrow.
        val icon = painterResource(
            id = if (lastWeekPercentage >= 0) R.drawable.ic_arrow_circle_up else R.drawable.ic_arrow_circle_down
        )

        Icon(
            painter = icon, contentDescription = null, modifier = Modifier.size(24.dp),
            tint = DwellColor.dwellNewPink.toColor()
        )

        // The Spacer's start padding gives it an 8 dp width, which is the gap between the icon and
        // the text.
        Spacer(modifier = Modifier.padding(start = 8.dp))

        // The raw Int, including any minus sign, is passed as the format argument of the
        // week_average_result string resource.
        Text(
            text = stringResource(id = R.string.week_average_result, lastWeekPercentage),
            color = DwellColor.label.toColor(),
            fontSize = 24.sp,
        )
    }
}
