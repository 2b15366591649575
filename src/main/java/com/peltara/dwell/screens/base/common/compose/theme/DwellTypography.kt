/*
 * Sets every style of Material 3's default type scale in the Inter family. Sizes, weights and line
 * heights stay as Material defines them.
 */
package com.peltara.dwell.screens.base.common.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.peltara.dwell.R

/**
 * Maps four weights to bundled Inter files. A style asking for a weight not listed here, such as
 * SemiBold, is drawn with the closest of these four by Compose's font matching.
 */
val dwellInterFontFamily = FontFamily(
    Font(R.font.inter_regular, FontWeight.Normal),
    Font(R.font.inter_medium, FontWeight.Medium),
    Font(R.font.inter_bold, FontWeight.Bold),
    Font(R.font.inter_light, FontWeight.Light)
)

/** Material's type scale set in Inter; given to MaterialTheme by DwellComposeTheme. */
val DwellTypography: Typography = Typography().run {
    // Inside run, the names on the right are the defaults of a fresh Typography(), so each style
    // keeps its default metrics and only its font family changes. A style added to Typography but
    // not listed here keeps the system font.
    Typography(
        displayLarge = displayLarge.copy(fontFamily = dwellInterFontFamily),
        displayMedium = displayMedium.copy(fontFamily = dwellInterFontFamily),
        displaySmall = displaySmall.copy(fontFamily = dwellInterFontFamily),
        headlineLarge = headlineLarge.copy(fontFamily = dwellInterFontFamily),
        headlineMedium = headlineMedium.copy(fontFamily = dwellInterFontFamily),
        headlineSmall = headlineSmall.copy(fontFamily = dwellInterFontFamily),
        titleLarge = titleLarge.copy(fontFamily = dwellInterFontFamily),
        titleMedium = titleMedium.copy(fontFamily = dwellInterFontFamily),
        titleSmall = titleSmall.copy(fontFamily = dwellInterFontFamily),
        bodyLarge = bodyLarge.copy(fontFamily = dwellInterFontFamily),
        bodyMedium = bodyMedium.copy(fontFamily = dwellInterFontFamily),
        bodySmall = bodySmall.copy(fontFamily = dwellInterFontFamily),
        labelLarge = labelLarge.copy(fontFamily = dwellInterFontFamily),
        labelMedium = labelMedium.copy(fontFamily = dwellInterFontFamily),
        labelSmall = labelSmall.copy(fontFamily = dwellInterFontFamily),
    )
}
