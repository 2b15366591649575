/*
 * Two fixed-height settings rows built on one private layout. TimeRow makes the whole row
 * clickable, while RepeatRow passes a plain Modifier, so it takes no taps. ScheduleRow puts the
 * label at the start and the value at the end in the tint colour.
 */
package com.peltara.dwell.screens.settings.compose.reminders.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * "Time" label with the scheduled time at the end; a tap opens the time picker.
 */
@Composable
fun TimeRow(time: String, onClick: () -> Unit) {
    ScheduleRow(stringResource(R.string.time), time, Modifier.clickable(onClick = onClick))
}

/**
 * "Repeat" label with the chosen days in words at the end.
 */
@Composable
fun RepeatRow(repeatText: String) {
    ScheduleRow(stringResource(R.string.repeat), repeatText, Modifier)
}

/**
 * The caller's modifier comes first, so a clickable passed in covers the full 50 dp row, including
 * its 16 dp side padding, and not just the text.
 */
@Composable
private fun ScheduleRow(label: String, value: String, modifier: Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, color = DwellColor.label.toColor(), fontSize = 16.sp)
        Text(text = value, color = DwellColor.tint.toColor(), fontSize = 16.sp)
    }
}
