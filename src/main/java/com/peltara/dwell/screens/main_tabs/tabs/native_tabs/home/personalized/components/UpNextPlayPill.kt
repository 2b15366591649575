/*
 * Draws a circular-clipped, tappable pill that holds a play icon and, when the duration string is
 * non-empty, a single-line duration label beside it. Callers supply the click handler and may
 * change the fill colour.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * The "play" action pill — play icon plus an optional duration.
 *
 * [containerColor] defaults to the neutral background.
 */
@Composable
fun UpNextPlayPill(
    duration: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = DwellColor.background.toColor(),
) {
    // The modifier order matters: clip comes before background and clickable, so the fill and the
    // touch ripple both follow the circle. Padding comes after clickable, so the padded area is
    // part of the tap target.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .background(containerColor)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null content description, accessibility services read only the duration text, if
        // one is shown.
        Icon(
            painter = painterResource(R.drawable.ic_play_circle),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = DwellColor.secondaryTint.toColor(),
        )
        // An empty duration drops the Text entirely, leaving only the icon. Because spacedBy only
        // adds gaps between children, no stray 4dp gap remains.
        if (duration.isNotEmpty()) {
            // maxLines = 1 keeps the pill at one line's height even for a long duration string.
            Text(
                text = duration,
                color = DwellColor.label.toColor(),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = heeboFamily(),
                maxLines = 1,
            )
        }
    }
}
