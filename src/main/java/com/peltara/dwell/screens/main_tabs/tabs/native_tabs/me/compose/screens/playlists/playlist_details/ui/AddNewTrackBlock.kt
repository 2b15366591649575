/*
 * Draws a full-width "add new track" row for the playlist details screen: a tinted plus icon on a
 * tinted square, then a label, with a thin separator along the bottom edge. The row and the icon
 * button both forward taps to the same callback, so either area triggers it. It also defines a
 * separate 36dp plus icon, labelled with the same string, for callers that take a composable icon
 * slot.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.R
import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add

/**
 * The caller's modifier goes only on the outer Box; the row's own background, padding and click
 * handling are fixed inside.
 */
@Composable
internal fun AddNewTrackBlock(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The outer Box lets the divider overlay the row's bottom edge instead of adding height below
    // it.
    Box(modifier = modifier) {
        // Background comes before padding so the colour fills the padded area, while clickable
        // comes after padding and so covers only the inner content.
        Row(
            modifier = Modifier
                .background(DwellColor.background.toColor())
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 12.dp)
                .height(IntrinsicSize.Min)
                .clickable { onClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.background(DwellColor.tertiaryBackground.toColor())
            ) {
                // IconButton handles its own taps, so it calls onClick itself; otherwise taps on
                // the icon would not reach the row's clickable.
                IconButton(onClick = { onClick() }) {
                    // No content description because the label text beside it already names the
                    // action.
                    Icon(
                        painter = painterResource(R.drawable.ic_plus_dot_black),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = DwellColor.secondaryLabel.toColor()
                    )
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = stringResource(R.string.add_new_track),
                color = DwellColor.label.toColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = heeboFamily()
            )
        }

        // Drawn after the Row, so it sits on top at the bottom, starting 16dp in from the left.
        HorizontalDivider(
            modifier = Modifier
                .padding(start = 16.dp)
                .align(Alignment.BottomCenter),
            thickness = 1.dp,
            color = DwellColor.adaptiveSeparator.toColor()
        )
    }
}

@Preview
@Composable
private fun AddNewTrackBlockPreview() {
    // A no-op callback, so taps do nothing in the preview.
    AddNewTrackBlock(modifier = Modifier, onClick = { })
}

/**
 * 'Add new track' button  icon
 */
val addNewTrackIcon: (@Composable () -> Unit) = {
    Icon(
        imageVector = Icons.Outlined.Add,
        contentDescription = stringResource(id = R.string.add_new_track),
        tint = DwellColor.label.toColor(),
        modifier = Modifier
            .size(36.dp)
    )
}
