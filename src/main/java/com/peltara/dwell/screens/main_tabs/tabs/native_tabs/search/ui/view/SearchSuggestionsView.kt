/*
 * Draws one tappable search-suggestion row with a search icon, the suggestion text, a flexible gap
 * and a mirrored arrow, all tinted with the same secondary colour.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowOutward
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun SuggestionRow(text : String, onClick : () -> Unit) {
    // Because clickable comes before padding, the padded margin is part of the tap area, so a
    // touch anywhere in the full-width row calls onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null content description marks both icons as decorative, so accessibility services
        // read only the suggestion text.
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = DwellColor.secondaryTint.toColor()
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = text,
            color = DwellColor.secondaryTint.toColor(),
            fontSize = 15.sp,
            fontWeight = FontWeight.W500
        )
        // The weighted spacer takes all width left over after the icon and text, which pins the
        // arrow to the row's right edge.
        Spacer(Modifier.weight(1f))
        // Scaling X by -1 flips the up-right arrow horizontally, so it points up and to the left.
        Icon(
            imageVector = Icons.Default.ArrowOutward,
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .graphicsLayer { scaleX = -1f },
            tint = DwellColor.secondaryTint.toColor()
        )
    }
}
