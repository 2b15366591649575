/*
 * Renders one tappable, full-width row for a search query: a leading icon, the query text, and a
 * trailing arrow pushed to the far end. The caller supplies the query and the click action.
 * recentItem changes only which leading icon is shown. Because clickable comes before padding in
 * the modifier chain, the horizontal padding is also part of the click target.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowOutward
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.MonitorHeart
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

/**
 * recentItem defaults to false, so callers that leave it out get the MonitorHeart icon.
 */
@Composable
fun PopularSearchItem(
    query: String,
    recentItem: Boolean = false,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shows History when recentItem is true and MonitorHeart otherwise. The icon is
        // decorative, so it has no content description.
        Icon(
            imageVector = if (recentItem) Icons.Filled.History else Icons.Filled.MonitorHeart,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = DwellColor.secondaryTint.toColor()
        )
        Spacer(Modifier.width(8.dp))
        Text(
            query,
            color = DwellColor.secondaryTint.toColor(),
            fontSize = 15.sp,
            fontWeight = FontWeight.W500
        )
        // This weighted spacer takes all the width left over in the Row and pushes the arrow to
        // the end. Weight comes from RowScope, so this line only compiles inside a Row.
        Spacer(Modifier.weight(1f))
        // A scaleX of -1 turns ArrowOutward from up-right to up-left. The flip is applied at draw
        // time, so the icon still takes up 18dp in the layout.
        Icon(
            Icons.Filled.ArrowOutward,
            contentDescription = null,
            // Mirror the arrow horizontally
            modifier = Modifier.size(18.dp).graphicsLayer { scaleX = -1f },
            tint = DwellColor.secondaryLabel.toColor()
        )
    }
}
