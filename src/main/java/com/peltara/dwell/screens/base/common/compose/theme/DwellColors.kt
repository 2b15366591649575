/*
 * Carries the whole DwellColor palette as Compose Color values so composables can read theme
 * colours without touching the global palette. dwellColorsFromDC takes a snapshot of whichever
 * palette DwellColor holds when it is called. LocalDwellColors is how that snapshot is handed down
 * the tree, and reading it without a provider throws.
 */
package com.peltara.dwell.screens.base.common.compose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/** The DwellColor palette as Compose colors, read through DwellTheme.colors. */
@Immutable
data class DwellColors(
    val isDark: Boolean,
    val background: Color,
    val secondaryBackground: Color,
    val tertiaryBackground: Color,
    val tertiarySolidBackground: Color,
    val barBackground: Color,
    val durationTagBackground: Color,
    val groupedCellBackground: Color,
    val selectedVoiceBackground: Color,
    val sheetBackground: Color,
    val tabBarUnselectedTint: Color,
    val label: Color,
    val secondaryLabel: Color,
    val durationTagLabel: Color,
    val kidsLabel: Color,
    val tint: Color,
    val secondaryTint: Color,
    val lineSpacingTint: Color,
    val nowPlayingTint: Color,
    val sliderMinTint: Color,
    val sliderMaxTint: Color,
    val sliderThumb: Color,
    val tableViewSeparator: Color,
    val lineSeparator: Color,
    val adaptiveSeparator: Color,
    val segmentedControlBackground: Color,
    val segmentedControlSelectedBackground: Color,
    val segmentedControlSelectedText: Color,
    val segmentedControlText: Color,
    val closeButtonBackground: Color,
    val closeButtonForeground: Color,
    val readHeaderText: Color,
    val readRedLetterText: Color,
    val readFullChapter: Color,
    val readHighlightText: Color,
    val readHighlight: Color,
    val readVerseNumber: Color,
    val interfaceBackgroundColor: Color,
    val interfacePrimaryTextColor: Color,
    val interfaceSecondaryTextColor: Color,
    val actionButtonColor: Color,
    val actionButtonTextColor: Color,
    val warningColor: Color,
    val dwellButtonColor: Color,
    val secondaryInputFieldBgColor: Color,
    val secondaryInputFieldTextColor: Color,
    val paragraphHighlightColor: Color,
    val dwellNewPink: Color,
    val initialScreenHighlight: Color,
)

/**
 * Returns a fresh snapshot on each call; colours changed in DwellColor later are not seen until it
 * is called again.
 */
fun dwellColorsFromDC(): DwellColors {
    val color = DwellColor
    // Arguments are positional, so their order must match the property order of DwellColors
    // exactly. Inserting or reordering a property without doing the same here silently assigns
    // colours to the wrong roles, since every parameter has the same Color type and the compiler
    // cannot catch it. isDark is read from DwellColor.isDarkTheme at the same moment as the
    // colours.
    return DwellColors(DwellColor.isDarkTheme, color.background.toColor(), color.secondaryBackground.toColor(), color.tertiaryBackground.toColor(), color.tertiarySolidBackground.toColor(), color.barBackground.toColor(), color.durationTagBackground.toColor(), color.groupedCellBackground.toColor(), color.selectedVoiceBackground.toColor(), color.sheetBackground.toColor(), color.tabBarUnselectedTint.toColor(), color.label.toColor(), color.secondaryLabel.toColor(), color.durationTagLabel.toColor(), color.kidsLabel.toColor(), color.tint.toColor(), color.secondaryTint.toColor(), color.lineSpacingTint.toColor(), color.nowPlayingTint.toColor(), color.sliderMinTint.toColor(), color.sliderMaxTint.toColor(), color.sliderThumb.toColor(), color.tableViewSeparator.toColor(), color.lineSeparator.toColor(), color.adaptiveSeparator.toColor(), color.segmentedControlBackground.toColor(), color.segmentedControlSelectedBackground.toColor(), color.segmentedControlSelectedText.toColor(), color.segmentedControlText.toColor(), color.closeButtonBackground.toColor(), color.closeButtonForeground.toColor(), color.readHeaderText.toColor(), color.readRedLetterText.toColor(), color.readFullChapter.toColor(), color.readHighlightText.toColor(), color.readHighlight.toColor(), color.readVerseNumber.toColor(), color.interfaceBackgroundColor.toColor(), color.interfacePrimaryTextColor.toColor(), color.interfaceSecondaryTextColor.toColor(), color.actionButtonColor.toColor(), color.actionButtonTextColor.toColor(), color.warningColor.toColor(), color.dwellButtonColor.toColor(), color.secondaryInputFieldBgColor.toColor(), color.secondaryInputFieldTextColor.toColor(), color.paragraphHighlightColor.toColor(), color.dwellNewPink.toColor(), color.initialScreenHighlihgt.toColor())
}

/**
 * A static local forces a full recomposition of readers when the provided value changes, which
 * suits a theme that changes rarely. It fails fast when no provider exists, so a missing theme
 * wrapper shows up at once rather than as wrong colors.
 */
val LocalDwellColors: ProvidableCompositionLocal<DwellColors> = staticCompositionLocalOf {
    throw IllegalStateException("DwellColors not provided. Wrap Compose content in DwellComposeTheme { }.")
}
