/*
 * Renders one full-width line of 13 sp secondary-coloured text. The caller's modifier comes first,
 * then the fill and the 16 dp side and 8 dp top padding, so any padding the caller adds lands
 * outside these insets.
 */
package com.peltara.dwell.screens.settings.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Explanatory text under a settings section, in the header's inset and colour.
 */
@Composable
fun SettingsSectionFooter(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp),
        color = DwellColor.secondaryLabel.toColor(),
        fontSize = 13.sp
    )
}
