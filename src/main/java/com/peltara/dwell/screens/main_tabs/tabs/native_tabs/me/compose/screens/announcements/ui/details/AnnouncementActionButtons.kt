/*
 * Shows up to two full-width, pill-shaped action buttons stacked in a column, and each button
 * appears only when its info is non-null. The filled primary button has a pink background and
 * calls onPrimaryAction. The outlined secondary button has pink text and calls onSecondaryAction.
 * Each callback receives the same button info object that supplied the label, so the caller can
 * decide what to do from it.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.ui.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltara.dwell.models.v4.announcment.AnnouncmentBtnInfo
import com.peltara.dwell.screens.onboarding.initial_screen.compose.interFamily
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * If both buttons are null, the column emits nothing. If only one is present, it appears alone
 * with no extra gap, because spacedBy adds its 12dp only between children that are actually
 * emitted.
 */
@Composable
fun AnnouncementActionButtons(
    primaryButton: AnnouncmentBtnInfo?,
    secondaryButton: AnnouncmentBtnInfo?,
    onPrimaryAction: (AnnouncmentBtnInfo) -> Unit,
    onSecondaryAction: (AnnouncmentBtnInfo) -> Unit
) {
    // Each button is 48dp high with a 24dp corner radius, which is half the height, so the ends
    // are fully rounded.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Primary button
        primaryButton?.let { button ->
            Button(
                onClick = { onPrimaryAction(button) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = DwellColor.dwellNewPink.toColor()
                )
            ) {
                // No text color is set here, so the label uses the button's default content color
                // against the pink background.
                Text(
                    text = button.text,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = interFamily()
                )
            }
        }

        // Secondary button
        secondaryButton?.let { button ->
            OutlinedButton(
                onClick = { onSecondaryAction(button) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(24.dp)
            ) {
                // The outlined button keeps its default colors, so this label is given the same
                // pink explicitly to match the primary button's background.
                Text(
                    text = button.text,
                    color = DwellColor.dwellNewPink.toColor(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = interFamily()
                )
            }
        }
    }
}
