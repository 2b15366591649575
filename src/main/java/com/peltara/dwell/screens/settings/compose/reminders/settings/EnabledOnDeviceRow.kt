/*
 * Renders a full-width row with a label on the left and a switch on the right. The row keeps no
 * state: the switch shows the isEnabled value it is given, so the caller must update that value in
 * onEnabledChanged for the toggle to move.
 */
package com.peltara.dwell.screens.settings.compose.reminders.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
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

@Composable
fun EnabledOnDeviceRow(isEnabled: Boolean, onEnabledChanged: (Boolean) -> Unit) {
    // SpaceBetween pushes the label and the switch to opposite edges inside the 16dp side padding,
    // and both are centered vertically in the 50dp height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = stringResource(R.string.enabled_on_this_device),
            color = DwellColor.secondaryLabel.toColor(),
            fontSize = 14.sp
        )
        // Thumbs use the full tint or secondary label color, while the tracks reuse the same hue
        // at 50% or 30% alpha, so the thumb stands out against its track.
        Switch(
            checked = isEnabled,
            onCheckedChange = onEnabledChanged,
            colors = SwitchDefaults.colors(
                checkedThumbColor = DwellColor.tint.toColor(),
                checkedTrackColor = DwellColor.tint.toColor().copy(alpha = 0.5f),
                uncheckedThumbColor = DwellColor.secondaryLabel.toColor(),
                uncheckedTrackColor = DwellColor.secondaryLabel.toColor().copy(alpha = 0.3f),
            )
        )
    }
}
