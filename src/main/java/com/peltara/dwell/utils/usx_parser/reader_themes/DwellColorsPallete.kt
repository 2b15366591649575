/*
 * Declares every named color a theme supplies, grouped by use. Implementations must provide each
 * property except readVerseNumber, which defaults to AppColors.INSTANCE.darkSnow, and the three
 * interface colors. These default to background, label and secondaryLabel, so overriding a base
 * color changes its interface color too, unless that one is overridden as well.
 */
package com.peltara.dwell.utils.usx_parser.reader_themes

import com.peltara.dwell.utils.usx_parser.reader_themes.colors.AppColors

interface DwellColorsPallete {

    // Colors.Background.
    val background: AppColor

    val secondaryBackground: AppColor

    val tertiaryBackground: AppColor

    val tertiarySolidBackground: AppColor

    val barBackground: AppColor

    val durationTagBackground: AppColor

    val groupedCellBackground: AppColor

    val selectedVoiceBackground: AppColor

    val sheetBackground: AppColor

    val tabBarUnselectedTint: AppColor

    // Colors.Label.
    val label: AppColor

    val kidsLabel: AppColor

    val secondaryLabel: AppColor

    val durationTagLabel: AppColor

    // Colors.Tint.
    val tint: AppColor

    val secondaryTint: AppColor

    val lineSpacingTint: AppColor

    val nowPlayingTint: AppColor

    val sliderMinTint: AppColor

    val sliderMaxTint: AppColor

    val sliderThumb: AppColor

    // Colors.Separator.
    val tableViewSeparator: AppColor

    val lineSeparator: AppColor

    val adaptiveSeparator: AppColor

    // Colors.SegmentedControl.
    val segmentedControlBackground: AppColor

    val segmentedControlSelectedBackground: AppColor

    val segmentedControlSelectedText: AppColor

    val segmentedControlText: AppColor

    // Colors.CloseButton.
    val closeButtonBackground: AppColor

    val closeButtonForeground: AppColor

    // Colors.Read.
    val readHeaderText: AppColor

    val readRedLetterText: AppColor

    val readFullChapter: AppColor

    val readHighlight: AppColor

    val readHighlightText: AppColor

    /**
     * Shared by every implementation that does not override it.
     */
    val readVerseNumber: AppColor
        get() = AppColors.INSTANCE.darkSnow

    // Colors.Warning.
    val warningColor: AppColor

    // Colors.ActionButton.
    val actionButtonTextColor: AppColor

    val actionButtonColor: AppColor

    // Colors.InputFields.
    val secondaryInputFieldBgColor: AppColor

    val secondaryInputFieldTextColor: AppColor

    // Colors.Dwell.
    val dwellButtonColor: AppColor

    val paragraphHighlightColor: AppColor

    // Interface colors.
    val interfaceBackgroundColor: AppColor
        get() = background

    /**
     * Reads label on each access, so it follows an implementation's override of label.
     */
    val interfacePrimaryTextColor: AppColor
        get() = label

    val interfaceSecondaryTextColor: AppColor
        get() = secondaryLabel
}
