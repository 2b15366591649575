/*
 * Serves the app's current colors from one shared object: a few fixed brand colors plus every
 * DwellColorsPallete member. Each member is forwarded on every read to the dark or light palette,
 * chosen by isDarkTheme. isDarkTheme starts from ReaderSettings.theme, and themeDidChanged updates
 * it and refreshes nowPlayingBaseColor, the one cached color.
 */
package com.peltara.dwell.utils.usx_parser

import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.utils.usx_parser.reader_themes.AppColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DarkColors
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColorsPallete
import com.peltara.dwell.utils.usx_parser.reader_themes.LightColors

object DwellColor : DwellColorsPallete {
	const val DEFAULT_ARTWORK_COLOR = "#888888"

	/**
	 * Brand colors are fixed hex values that do not switch with isDarkTheme.
	 */
	var dwellPink = AppColor.fromHex("#e53f6e")
	var dwellNewPink = AppColor.fromHex("#E76978")
	var dwellGrey = AppColor.fromHex("#979797")
	var dwellControls = AppColor.fromHex("#CBB5BA")

	/**
	 * Both palettes are built once and kept, so a theme switch only changes which one pallete
	 * returns.
	 */
	val lightPallete = LightColors()
	val darkPallete = DarkColors()

	/**
	 * This is evaluated on every access, so a theme change reaches all the forwarding getters
	 * below at once; for example, with isDarkTheme true, label returns darkPallete.label.
	 */
	val pallete: DwellColorsPallete
		get() {
			return if (isDarkTheme) darkPallete else lightPallete
		}

	/**
	 * Each override only forwards to the active palette and stores nothing itself.
	 */
	override val readRedLetterText: AppColor
		get() = pallete.readRedLetterText
	override val readHeaderText: AppColor
		get() = pallete.readHeaderText
	override val label: AppColor
		get() = pallete.label
	override val secondaryLabel: AppColor
		get() = pallete.secondaryLabel
	override val durationTagLabel: AppColor
		get() = pallete.durationTagLabel
	override val tint: AppColor
		get() = pallete.tint
	override val secondaryTint: AppColor
		get() = pallete.secondaryTint
	override val lineSpacingTint: AppColor
		get() = pallete.lineSpacingTint
	override val nowPlayingTint: AppColor
		get() = pallete.nowPlayingTint
	override val sliderMinTint: AppColor
		get() = pallete.sliderMinTint
	override val sliderMaxTint: AppColor
		get() = pallete.sliderMaxTint
	override val sliderThumb: AppColor
		get() = pallete.sliderThumb
	override val tableViewSeparator: AppColor
		get() = pallete.tableViewSeparator
	override val readVerseNumber: AppColor
		get() = pallete.readVerseNumber
	override val readFullChapter: AppColor
		get() = pallete.readFullChapter
	override val readHighlight: AppColor
		get() = pallete.readHighlight
	override val readHighlightText: AppColor
		get() = pallete.readHighlightText
	override val background: AppColor
		get() = pallete.background
	override val secondaryBackground: AppColor
		get() = pallete.secondaryBackground
	override val tertiaryBackground: AppColor
		get() = pallete.tertiaryBackground
	override val tertiarySolidBackground: AppColor
		get() = pallete.tertiarySolidBackground
	override val barBackground: AppColor
		get() = pallete.barBackground
	override val durationTagBackground: AppColor
		get() = pallete.durationTagBackground
	override val groupedCellBackground: AppColor
		get() = pallete.groupedCellBackground
	override val selectedVoiceBackground: AppColor
		get() = pallete.selectedVoiceBackground
	override val sheetBackground: AppColor
		get() = pallete.sheetBackground
	override val tabBarUnselectedTint: AppColor
		get() = pallete.tabBarUnselectedTint
	override val interfaceBackgroundColor: AppColor
		get() = pallete.interfaceBackgroundColor
	override val interfacePrimaryTextColor: AppColor
		get() = pallete.interfacePrimaryTextColor
	override val interfaceSecondaryTextColor: AppColor
		get() = pallete.interfaceSecondaryTextColor
	override val lineSeparator: AppColor
				get() = pallete.lineSeparator
	override val segmentedControlBackground: AppColor
				get() = pallete.segmentedControlBackground
	override val segmentedControlSelectedBackground: AppColor
				get() = pallete.segmentedControlSelectedBackground
	override val segmentedControlSelectedText: AppColor
				get() = pallete.segmentedControlSelectedText
	override val segmentedControlText: AppColor
				get() = pallete.segmentedControlText
	override val closeButtonBackground: AppColor
				get() = pallete.closeButtonBackground
	override val closeButtonForeground: AppColor
				get() = pallete.closeButtonForeground
	override val actionButtonColor: AppColor
				get() = pallete.actionButtonColor
	override val dwellButtonColor: AppColor
				get() = pallete.dwellButtonColor
	override val paragraphHighlightColor: AppColor
				get() = pallete.paragraphHighlightColor

	/**
	 * This is read once, when the object is first used, so later changes to ReaderSettings.theme
	 * take effect here only through themeDidChanged.
	 */
	var isDarkTheme = ReaderSettings.theme == ColorScheme.DARK

	/**
	 * This must stay below isDarkTheme and both palettes, because object properties initialize in
	 * order and an earlier read would see isDarkTheme still false. Unlike the getters, this is a
	 * stored snapshot that keeps the old tint until themeDidChanged runs.
	 */
	var nowPlayingBaseColor = nowPlayingTint

	/**
	 * The flag is set before nowPlayingTint is re-read; in the opposite order nowPlayingBaseColor
	 * would keep the previous theme's tint. For example, DARK sets isDarkTheme to true, so
	 * nowPlayingBaseColor becomes darkPallete's nowPlayingTint.
	 */
	fun themeDidChanged(theme: ColorScheme) {
		isDarkTheme = theme == ColorScheme.DARK
		nowPlayingBaseColor = nowPlayingTint
	}
}
