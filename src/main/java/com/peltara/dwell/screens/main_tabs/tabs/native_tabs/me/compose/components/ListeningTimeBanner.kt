package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * See More trailing slot
 */
 val listeningTimeBannerLambda: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        // The inner Row keeps the text and arrow vertically centred together; RowScope alone sets
        // no alignment for its children.
        Text(
            text = "See More",
            color = DwellColor.label.toColor(),
            fontSize = 13.sp
        )
        // No contentDescription because the "See More" text beside it already says the action, so
        // screen readers don't announce it twice.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = DwellColor.label.toColor()
        )
    }
}
