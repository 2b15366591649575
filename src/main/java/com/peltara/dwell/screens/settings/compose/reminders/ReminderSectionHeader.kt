/*
 * Renders a reminder section title in 13 sp secondary-coloured capitals. The caller's modifier
 * supplies all spacing; the list screen passes a 32 dp start inset.
 */
package com.peltara.dwell.screens.settings.compose.reminders

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import java.util.Locale

@Composable
fun ReminderSectionHeader(title: String, modifier: Modifier = Modifier) {
    // Locale.ROOT uppercases the same way on every device.
    Text(
        text = title.uppercase(Locale.ROOT),
        modifier = modifier,
        color = DwellColor.secondaryLabel.toColor(),
        fontSize = 13.sp
    )
}
