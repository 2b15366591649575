/*
 * Renders a full-width, flat card with 10dp rounded corners whose only content is the given title,
 * drawn at 14sp in the secondary label color on the grouped cell background.
 */
package com.peltara.dwell.screens.settings.compose.reminders

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun NoReminderCell(
    title: String,
    modifier: Modifier = Modifier
) {
    // Both colors come from the DwellColor palette through toColor when the composable runs.
    val backgroundColor = DwellColor.groupedCellBackground.toColor()
    val textColor = DwellColor.secondaryLabel.toColor()

    // fillMaxWidth is chained after the caller's modifier, so the card fills whatever width its
    // constraints allow; zero elevation keeps it flat against the background.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(backgroundColor),
        elevation = CardDefaults.cardElevation(0.dp)
    ) {
        // The padding is on the Text inside the card, so the 16dp inset sits within the colored
        // background rather than around it.
        Text(
            text = title,
            modifier = Modifier.padding(16.dp),
            color = textColor,
            fontSize = 14.sp
        )
    }
}
