/*
 * Wraps caller-supplied composable content in a full-width rounded card tinted with the
 * grouped-cell background color, inset from the screen edges, with its children stacked top-down.
 */
package com.peltara.dwell.screens.settings.compose.main.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun SettingsSectionCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Modifier order matters here: the 16dp horizontal padding comes before clip and background,
    // so the colored rounded shape is inset from the edges, while the 6dp vertical padding after
    // them spaces the content inside the color.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(25.dp))
            .background(DwellColor.groupedCellBackground.toColor())
            .padding(vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}
