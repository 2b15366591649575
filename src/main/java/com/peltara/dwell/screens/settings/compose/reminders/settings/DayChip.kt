/*
 * Draws a tappable 40dp circular chip showing a weekday abbreviation, and swaps its fill and text
 * colors when selected.
 */
package com.peltara.dwell.screens.settings.compose.reminders.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.data.databases.models.v4.reminders.DayOfWeek
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun DayChip(
    day: DayOfWeek,
    isSelected: Boolean,
    onClick: () -> Unit) {

    // A selected chip fills with the tint color and uses the background color for its text, so the
    // palette inverts; an unselected chip matches the sheet background and uses the normal label
    // color.
    val backgroundColor = if (isSelected) DwellColor.tint.toColor() else DwellColor.sheetBackground.toColor()
    val textColor = if (isSelected) DwellColor.background.toColor() else DwellColor.label.toColor()

    // A 20dp corner radius on a 40dp box makes a full circle, and clip comes before background and
    // clickable so both the fill and the press ripple stay inside it.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(backgroundColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = day.dayAbbreviation(),
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
