/*
 * Draws a full-width header row with a title and a right chevron that form one tap target,
 * followed by an optional caller-supplied info slot. Only the inner title-and-chevron row responds
 * to taps, so taps on the info slot or on empty space do not fire onClick. Both text and icon take
 * their color from DwellColor.label.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.screens.onboarding.initial_screen.compose.heeboFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Reusable section header with title and chevron button.
 * Optionally displays an info button after the title.
 */
@Composable
fun PersonalizedSectionHeader(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit = {},
    infoButton: @Composable (() -> Unit)? = null
) {
    // With no info slot, this row holds only the clickable group at its start, inset 16dp on each
    // side.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tap area is just the title plus the 24dp chevron; even the default empty onClick
        // keeps it clickable.
        Row(
            modifier = Modifier.clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = DwellColor.label.toColor(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = heeboFamily()
            )
            // With a null contentDescription, accessibility services announce only the title for
            // this target; the AutoMirrored icon flips in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = DwellColor.label.toColor()
            )
        }

        // Info button (if provided)
        if (infoButton != null) {
            // The 44dp box gives the info content a fixed, centered square, whatever size the
            // content draws.
            Box(
                modifier = Modifier.size(44.dp),
                contentAlignment = Alignment.Center
            ) {
                infoButton()
            }
        }
    }
}
