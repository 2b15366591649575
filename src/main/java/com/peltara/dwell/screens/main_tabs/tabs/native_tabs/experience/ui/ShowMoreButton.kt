/*
 * Draws a fixed-height strip followed by a divider. The strip holds a small progress spinner, a
 * transparent button, or nothing, depending on two flags. The caller owns both flags and the click
 * handler, so the composable keeps no state of its own.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.showMoreLabel
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Row above the loaded items that loads earlier ones: a spinner while loading, otherwise a
 * "Show More" button when earlier items exist.
 */
@Composable
fun ShowMoreButton(
    isLoading: Boolean,
    showTopLoadState: Boolean,
    onClick: () -> Unit,
) {
    Column {
        // The 44dp height is fixed, so the strip keeps the same size whether it shows the spinner,
        // the button or nothing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(DwellColor.background.toColor()),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // isLoading is checked first. With both flags true only the spinner shows, and with
            // both false the strip stays empty.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = DwellColor.dwellNewPink.toColor(),
                    strokeWidth = 2.dp
                )
            } else if (showTopLoadState) {
                // The transparent container lets the strip background show through, and the label
                // comes from showMoreLabel.
                Button(
                    onClick = onClick,
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    content = showMoreLabel
                )
            }
        }
        HorizontalDivider(color = DwellColor.lineSeparator.toColor())
    }
}
