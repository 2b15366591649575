package com.peltara.dwell.utils.usx_parser.reader_themes;

import com.peltara.dwell.utils.usx_parser.reader_themes.colors.AppColors;

/**
 * Color set for one scheme, implemented by both DarkColors and LightColors; a new abstract getter
 * has to be implemented in both.
 */
public interface DwellColorsPallete {

    // Colors.Background.
    AppColor getBackground();

    AppColor getSecondaryBackground();

    AppColor getTertiaryBackground();

    AppColor getTertiarySolidBackground();

    AppColor getBarBackground();

    AppColor getDurationTagBackground();

    AppColor getGroupedCellBackground();

    AppColor getSelectedVoiceBackground();

    AppColor getSheetBackground();

    AppColor getTabBarUnselectedTint();

    // Colors.Label.
    AppColor getLabel();

    AppColor getKidsLabel();

    AppColor getSecondaryLabel();

    AppColor getDurationTagLabel();

    // Colors.Tint.
    AppColor getTint();

    AppColor getSecondaryTint();

    AppColor getLineSpacingTint();

    AppColor getNowPlayingTint();

    AppColor getSliderMinTint();

    AppColor getSliderMaxTint();

    AppColor getSliderThumb();

    // Colors.Separator.
    AppColor getTableViewSeparator();

    AppColor getLineSeparator();

    AppColor getAdaptiveSeparator();

    // Colors.SegmentedControl.
    AppColor getSegmentedControlBackground();

    AppColor getSegmentedControlSelectedBackground();

    AppColor getSegmentedControlSelectedText();

    AppColor getSegmentedControlText();

    // Colors.CloseButton.
    AppColor getCloseButtonBackground();

    AppColor getCloseButtonForeground();

    // Colors.Read.
    AppColor getReadHeaderText();

    AppColor getReadRedLetterText();

    AppColor getReadFullChapter();

    AppColor getReadHighlight();

    AppColor getReadHighlightText();

    /**
     * Has a default value that does not depend on the scheme; an implementation must override it
     * to get a different color per scheme.
     */
    default AppColor getReadVerseNumber() {
        return AppColors.INSTANCE.getDarkSnow();
    }

    // Colors.Warning.
    AppColor getWarningColor();

    // Colors.ActionButton.
    AppColor getActionButtonTextColor();

    AppColor getActionButtonColor();

    // Colors.InputFields.
    AppColor getSecondaryInputFieldBgColor();

    AppColor getSecondaryInputFieldTextColor();

    // Colors.Dwell.
    AppColor getDwellButtonColor();

    AppColor getParagraphHighlightColor();

    // Interface colors.
    default AppColor getInterfaceBackgroundColor() {
        return getBackground();
    }

    default AppColor getInterfacePrimaryTextColor() {
        return getLabel();
    }

    default AppColor getInterfaceSecondaryTextColor() {
        return getSecondaryLabel();
    }
}
