/*
 * Adds a 16dp full-width vertical gap between sections. The gap is either transparent or filled
 * with the theme's secondary background colour.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
fun SectionSpacer(
    modifier: Modifier = Modifier,
    lightMode: Boolean = false,
) {
    // The background is chained after the height, so it paints only the 16dp area. The caller's
    // modifiers run first, so any padding they add stays unpainted.
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(16.dp)
            .background(color = if (lightMode) DwellColor.secondaryBackground.toColor() else Color.Transparent)
    )
}

/**
 * The two previews render both lightMode branches.
 */
@DevicePreviews
@Composable
private fun SectionSpacerLightModePreview() {
    SectionSpacer(lightMode = true)
}

@DevicePreviews
@Composable
private fun SectionSpacerPreview() {
    SectionSpacer()
}
