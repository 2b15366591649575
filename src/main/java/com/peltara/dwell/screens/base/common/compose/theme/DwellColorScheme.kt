/*
 * Builds the Material 3 ColorScheme for light or dark mode by copying Material's default scheme
 * and overriding its main roles with colours from the matching DwellColor palette. Roles not named
 * here keep Material's defaults.
 */
package com.peltara.dwell.screens.base.common.compose.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/** The Material scheme given to MaterialTheme by DwellComposeTheme, from the matching DwellColor palette. */
fun dwellMaterialColorScheme(darkTheme: Boolean): ColorScheme {
    // The palette is picked from the flag passed in, not from the global current palette, so light
    // and dark schemes can be built at any time.
    val p = if (darkTheme) DwellColor.darkPallete else DwellColor.lightPallete
    val base = if (darkTheme) darkColorScheme() else lightColorScheme()
    // Primary is the same pink in both modes; only its text colour comes from the palette.
    return base.copy(
        primary = DwellColor.dwellNewPink.toColor(),
        onPrimary = p.actionButtonTextColor.toColor(),
        secondary = p.tint.toColor(),
        onSecondary = p.background.toColor(),
        background = p.background.toColor(),
        onBackground = p.label.toColor(),
        surface = p.background.toColor(),
        onSurface = p.label.toColor(),
        surfaceVariant = p.secondaryBackground.toColor(),
        onSurfaceVariant = p.secondaryLabel.toColor(),
        surfaceContainer = p.sheetBackground.toColor(),
        outline = p.lineSeparator.toColor(),
        outlineVariant = p.adaptiveSeparator.toColor(),
        error = p.warningColor.toColor(),
    )
}
