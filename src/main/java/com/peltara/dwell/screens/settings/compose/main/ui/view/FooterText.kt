/*
 * Centres a single line of 12 sp secondary-coloured text across the full width, with 29 dp side
 * insets and 2 dp above and below. Stacked lines therefore sit 4 dp apart.
 */
package com.peltara.dwell.screens.settings.compose.main.ui.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * One centred line of the settings footer (version, build, storage, user id).
 */
@Composable
fun FooterText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier.fillMaxWidth().padding(horizontal = 29.dp, vertical = 2.dp),
        color = DwellColor.secondaryLabel.toColor(),
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
}
