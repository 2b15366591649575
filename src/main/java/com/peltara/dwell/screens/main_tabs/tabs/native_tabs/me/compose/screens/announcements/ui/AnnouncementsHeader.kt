/*
 * Draws the top bar of the announcements screen: a 12dp spacer, then a full-width row holding a
 * back button, a centered title and a settings button. Both buttons only invoke the lambdas passed
 * in, so navigation stays with the caller. Both icons use Color.Unspecified, so they draw in the
 * drawable's own colors instead of taking a tint.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.ui

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.R
import com.peltara.dwell.screens.onboarding.initial_screen.compose.interFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun AnnouncementsHeader(
    onBackClick: () -> Unit,
    onSettingsClick: () -> Unit
) {
    // The spacer and the row are emitted as siblings, so whether the 12dp gap sits above the row
    // depends on the parent layout the caller places this in.
    Spacer(modifier = Modifier.height(12.dp))
    Row(
        Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onBackClick,
            content = {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(id = R.drawable.ic_back_arrow),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
        )

        // weight(1f) gives the title all the width left after the two buttons, and
        // TextAlign.Center centers it within that space. The title is therefore centered in the
        // whole row only when both buttons are the same width. The 8dp top padding shifts the text
        // down relative to the vertically centered icons.
        Text(
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 8.dp,
                    end = 0.dp,
                    bottom = 0.dp,
                )
                .weight(1.0f),
            text = stringResource(id = R.string.announcements),
            color = DwellColor.label.toColor(),
            fontSize = 17.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Medium,
            fontFamily = interFamily()
        )
        IconButton(
            onClick = onSettingsClick,
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_settings),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
        )
    }
}
