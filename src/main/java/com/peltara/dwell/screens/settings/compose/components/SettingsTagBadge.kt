/*
 * Draws the tag as 11 sp semibold text on a pink rounded rectangle. The background is applied
 * before the padding, so the pink also fills the 6 dp by 2 dp padding around the text, and the 4
 * dp corners round that padded box. A caller's modifier wraps outside both.
 */
package com.peltara.dwell.screens.settings.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Small pink label next to a settings row title.
 */
@Composable
fun SettingsTagBadge(tag: String, modifier: Modifier = Modifier) {
    Text(
        text = tag,
        modifier = modifier
            .background(DwellColor.dwellNewPink.toColor(), RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = DwellColor.actionButtonTextColor.toColor(),
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold
    )
}
