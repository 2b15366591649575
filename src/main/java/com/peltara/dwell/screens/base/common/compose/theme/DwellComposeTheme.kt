package com.peltara.dwell.screens.base.common.compose.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * When darkTheme is omitted, it follows DwellColor's dark-theme flow, so content recolors as
 * that flow emits.
 */
@Composable
fun DwellComposeTheme(
    darkTheme: Boolean = DwellColor.isDarkThemeFlow.collectAsState().value,
    content: @Composable () -> Unit
) {
    // Colors are rebuilt only when darkTheme changes, because dwellColorsFromDC reads the
    // global palette rather than this flag. Relies on DwellColor already having switched to the
    // matching palette when darkTheme changes; otherwise the cached colors lag one step.
    val dwellColors = remember(darkTheme) { dwellColorsFromDC() }
    // Picks its palette from darkTheme itself, so the Material scheme cannot lag the flag the way
    // the cached DwellColors can.
    val dcsColorScheme = remember(darkTheme) { dwellMaterialColorScheme(darkTheme) }
    // DwellColors is provided outside MaterialTheme, so content can read both the custom
    // colors and the Material scheme.
    CompositionLocalProvider(LocalDwellColors provides dwellColors) {
        // Typography is fixed; only the colours depend on darkTheme.
        MaterialTheme(colorScheme = dcsColorScheme, typography = DwellTypography, content = content)
    }
}

/**
 * Read-only accessors for code under DwellComposeTheme. Each getter resolves through the
 * composition at the call site, so use it only inside composables.
 */
object DwellTheme {
    /** Throws through the local's default factory if called outside DwellComposeTheme. */
    val colors: DwellColors
        @Composable get() = LocalDwellColors.current

    /** Returns DwellTypography only under DwellComposeTheme, since that is where it is passed to MaterialTheme. */
    val typography: Typography
        @Composable get() = MaterialTheme.typography

    /**
     * Reads the scheme MaterialTheme was given inside DwellComposeTheme; outside it, this falls
     * back to Material's own default scheme.
     */
    val materialColors: ColorScheme
        @Composable get() = MaterialTheme.colorScheme
}
