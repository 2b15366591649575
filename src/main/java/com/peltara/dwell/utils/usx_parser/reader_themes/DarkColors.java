/*
 * Dark-scheme palette that builds one fixed AppColor for each role the DwellColorsPallete
 * interface declares. Most roles take a named color from the shared AppColors object, some derive
 * one through withAlpha with a factor, and a few use hex literals. The constructor assigns every
 * final field once, in the eleven banner groups, and each getter returns its field, so repeated
 * calls yield the same reference. Four getters have no field and return the interface's default
 * instead. LightColors fills the same roles for the light scheme, so any role the interface adds
 * without a default must be implemented in both classes.
 */
package com.peltara.dwell.utils.usx_parser.reader_themes;

import android.graphics.Color;
import com.peltara.dwell.utils.usx_parser.reader_themes.colors.AppColors;

public final class DarkColors implements DwellColorsPallete {
    public static final int $stable = 0;

    // 1 -> Colors.Background.**********************************************
    private final AppColor background;
    /**
     * Like every field here, this is final and assigned only in the constructor; nothing reassigns
     * it later.
     */
    private final AppColor secondaryBackground;
    private final AppColor tertiaryBackground;
    private final AppColor tertiarySolidBackground;
    private final AppColor barBackground;
    private final AppColor durationTagBackground;
    private final AppColor groupedCellBackground;
    private final AppColor selectedVoiceBackground;
    private final AppColor sheetBackground;
    private final AppColor tabBarUnselectedTint;
    // 2 -> Colors.Label.**********************************************
    private final AppColor label;
    private final AppColor kidsLabel;
    private final AppColor secondaryLabel;
    private final AppColor durationTagLabel;
    // 3 -> Colors.Tint.**********************************************
    private final AppColor tint;
    private final AppColor secondaryTint;
    private final AppColor lineSpacingTint;
    private final AppColor nowPlayingTint;
    private final AppColor sliderMinTint;
    private final AppColor sliderMaxTint;
    private final AppColor sliderThumb;
    // 4 -> Colors.Separator.**********************************************
    private final AppColor tableViewSeparator;
    private final AppColor lineSeparator;
    private final AppColor adaptiveSeparator;
    // 5 -> Colors.SegmentedControl.**********************************************
    private final AppColor segmentedControlBackground;
    private final AppColor segmentedControlSelectedBackground;
    private final AppColor segmentedControlSelectedText;
    private final AppColor segmentedControlText;
    // 6 -> Colors.CloseButton.**********************************************
    private final AppColor closeButtonBackground;
    private final AppColor closeButtonForeground;
    // 7 -> Colors.Read.**********************************************
    private final AppColor readHeaderText;
    private final AppColor readRedLetterText;
    private final AppColor readFullChapter;
    private final AppColor readHighlight;
    private final AppColor readHighlightText;
    // 8 -> Colors.Warning.**********************************************
    private final AppColor warningColor;
    // 9 -> Colors.ActionButton.**********************************************
    private final AppColor actionButtonTextColor;
    private final AppColor actionButtonColor;
    // 10 -> Colors.InputFields.********************************************
    private final AppColor secondaryInputFieldBgColor;
    private final AppColor secondaryInputFieldTextColor;
    // 11 -> Colors.Dwell.**********************************************
    private final AppColor dwellButtonColor;
    private final AppColor paragraphHighlightColor;

    public DarkColors() {
        // Every named color is read from this one shared AppColors object, so changing a color
        // there changes each role in this palette that reads it.
        AppColors appColors = AppColors.INSTANCE;
        background = appColors.getNightfall();
        // secondaryBackground, barBackground and groupedCellBackground all read GraySlate, so
        // these three surfaces match unless one is given its own source.
        secondaryBackground = appColors.getGraySlate();
        // Derived from White with factor 0.15; LightColors applies the same 0.15 factor to Dark1
        // for this role.
        tertiaryBackground = AppColorKt.withAlpha(appColors.getWhite(), 0.15f);
        // A hex literal rather than an AppColors entry, unlike the alpha-derived
        // tertiaryBackground just above.
        tertiarySolidBackground = new AppColor("#333c43");
        barBackground = appColors.getGraySlate();
        // DarkSnow also feeds tabBarUnselectedTint and lineSpacingTint, so all three move
        // together.
        durationTagBackground = appColors.getDarkSnow();
        groupedCellBackground = appColors.getGraySlate();
        selectedVoiceBackground = appColors.getSelectedSlate();
        sheetBackground = appColors.getLightSlate();
        tabBarUnselectedTint = appColors.getDarkSnow();

        // label and durationTagLabel both read White.
        label = appColors.getWhite();
        // kidsLabel is a literal; LightColors uses a different literal for the same role.
        kidsLabel = new AppColor("#A5EFE1");
        secondaryLabel = appColors.getGrayText();
        durationTagLabel = appColors.getWhite();

        // tint reads NewPink in both palettes, so this role is the same in either scheme.
        tint = appColors.getNewPink();
        secondaryTint = appColors.getGrayText();
        lineSpacingTint = appColors.getDarkSnow();
        // nowPlayingTint and the three slider roles all derive from White, differing only in
        // factor: 0.65, 0.60, 0.30 and 0.80.
        nowPlayingTint = AppColorKt.withAlpha(appColors.getWhite(), 0.65f);
        sliderMinTint = AppColorKt.withAlpha(appColors.getWhite(), 0.60f);
        sliderMaxTint = AppColorKt.withAlpha(appColors.getWhite(), 0.30f);
        sliderThumb = AppColorKt.withAlpha(appColors.getWhite(), 0.80f);

        // The table separator is SelectedSlate with factor 0.4, while lineSeparator below uses
        // SelectedSlate unchanged.
        tableViewSeparator = AppColorKt.withAlpha(appColors.getSelectedSlate(), 0.4f);
        lineSeparator = appColors.getSelectedSlate();
        // Built from the platform Color.WHITE int through AppColor.Companion.colorWithAlpha with
        // factor 0.1, bypassing AppColors, with null as the second constructor argument;
        // LightColors does the same with Color.BLACK.
        adaptiveSeparator = new AppColor(AppColor.Companion.colorWithAlpha(Color.WHITE, 0.1f), null);

        // segmentedControlBackground and secondaryInputFieldBgColor both derive from Black with
        // factor 0.4, each through its own withAlpha call.
        segmentedControlBackground = AppColorKt.withAlpha(appColors.getBlack(), 0.4f);
        // The selected segment pairs a White background with Murky text; unselected text is White.
        segmentedControlSelectedBackground = appColors.getWhite();
        segmentedControlSelectedText = appColors.getMurky();
        segmentedControlText = appColors.getWhite();

        // The close button uses GrayText behind a GraySlate foreground, the same GraySlate that
        // secondaryBackground reads.
        closeButtonBackground = appColors.getGrayText();
        closeButtonForeground = appColors.getGraySlate();

        // readHeaderText and readFullChapter both read GrayText.
        readHeaderText = appColors.getGrayText();
        readRedLetterText = appColors.getReadRedLetterDark();
        readFullChapter = appColors.getGrayText();
        // The highlight reads LightSlate, also used by sheetBackground, with Black text on it.
        readHighlight = appColors.getLightSlate();
        readHighlightText = appColors.getBlack();

        // warningColor is a literal that differs from the LightColors warning literal.
        warningColor = new AppColor("#FF453A");

        actionButtonTextColor = appColors.getWhite();
        // actionButtonColor uses the same literal as LightColors, so this role matches across
        // schemes.
        actionButtonColor = new AppColor("#e76978");

        // Same Black-at-0.4 derivation as segmentedControlBackground.
        secondaryInputFieldBgColor = AppColorKt.withAlpha(appColors.getBlack(), 0.4f);
        secondaryInputFieldTextColor = appColors.getWhite();

        // Both Dwell-group colors are literals rather than AppColors entries.
        dwellButtonColor = new AppColor("#CBB5BA");
        paragraphHighlightColor = new AppColor("#33FFFFFF");
    }

    /**
     * Getters are in alphabetical order, not banner order; each returns the field set in the
     * constructor, with no copying.
     */
    @Override
    public AppColor getActionButtonColor() {
        return actionButtonColor;
    }

    @Override
    public AppColor getActionButtonTextColor() {
        return actionButtonTextColor;
    }

    @Override
    public AppColor getAdaptiveSeparator() {
        return adaptiveSeparator;
    }

    @Override
    public AppColor getBackground() {
        return background;
    }

    @Override
    public AppColor getBarBackground() {
        return barBackground;
    }

    @Override
    public AppColor getCloseButtonBackground() {
        return closeButtonBackground;
    }

    @Override
    public AppColor getCloseButtonForeground() {
        return closeButtonForeground;
    }

    @Override
    public AppColor getDurationTagBackground() {
        return durationTagBackground;
    }

    @Override
    public AppColor getDurationTagLabel() {
        return durationTagLabel;
    }

    @Override
    public AppColor getDwellButtonColor() {
        return dwellButtonColor;
    }

    @Override
    public AppColor getGroupedCellBackground() {
        return groupedCellBackground;
    }

    /**
     * No field backs this role; the value comes from the interface's default method, so giving
     * this palette its own value means replacing the super call.
     */
    @Override
    public AppColor getInterfaceBackgroundColor() {
        return DwellColorsPallete.super.getInterfaceBackgroundColor();
    }

    /**
     * Same delegation to the interface default as getInterfaceBackgroundColor.
     */
    @Override
    public AppColor getInterfacePrimaryTextColor() {
        return DwellColorsPallete.super.getInterfacePrimaryTextColor();
    }

    /**
     * Also the interface default, with no field in this class.
     */
    @Override
    public AppColor getInterfaceSecondaryTextColor() {
        return DwellColorsPallete.super.getInterfaceSecondaryTextColor();
    }

    @Override
    public AppColor getKidsLabel() {
        return kidsLabel;
    }

    @Override
    public AppColor getLabel() {
        return label;
    }

    @Override
    public AppColor getLineSeparator() {
        return lineSeparator;
    }

    @Override
    public AppColor getLineSpacingTint() {
        return lineSpacingTint;
    }

    @Override
    public AppColor getNowPlayingTint() {
        return nowPlayingTint;
    }

    @Override
    public AppColor getParagraphHighlightColor() {
        return paragraphHighlightColor;
    }

    @Override
    public AppColor getReadFullChapter() {
        return readFullChapter;
    }

    @Override
    public AppColor getReadHeaderText() {
        return readHeaderText;
    }

    @Override
    public AppColor getReadHighlight() {
        return readHighlight;
    }

    @Override
    public AppColor getReadHighlightText() {
        return readHighlightText;
    }

    @Override
    public AppColor getReadRedLetterText() {
        return readRedLetterText;
    }

    /**
     * getReadVerseNumber is the fourth getter with no field; it returns the interface default.
     */
    @Override
    public AppColor getReadVerseNumber() {
        return DwellColorsPallete.super.getReadVerseNumber();
    }

    @Override
    public AppColor getSecondaryBackground() {
        return secondaryBackground;
    }

    @Override
    public AppColor getSecondaryInputFieldBgColor() {
        return secondaryInputFieldBgColor;
    }

    @Override
    public AppColor getSecondaryInputFieldTextColor() {
        return secondaryInputFieldTextColor;
    }

    @Override
    public AppColor getSecondaryLabel() {
        return secondaryLabel;
    }

    @Override
    public AppColor getSecondaryTint() {
        return secondaryTint;
    }

    @Override
    public AppColor getSegmentedControlBackground() {
        return segmentedControlBackground;
    }

    @Override
    public AppColor getSegmentedControlSelectedBackground() {
        return segmentedControlSelectedBackground;
    }

    @Override
    public AppColor getSegmentedControlSelectedText() {
        return segmentedControlSelectedText;
    }

    @Override
    public AppColor getSegmentedControlText() {
        return segmentedControlText;
    }

    @Override
    public AppColor getSelectedVoiceBackground() {
        return selectedVoiceBackground;
    }

    @Override
    public AppColor getSheetBackground() {
        return sheetBackground;
    }

    @Override
    public AppColor getSliderMaxTint() {
        return sliderMaxTint;
    }

    @Override
    public AppColor getSliderMinTint() {
        return sliderMinTint;
    }

    @Override
    public AppColor getSliderThumb() {
        return sliderThumb;
    }

    @Override
    public AppColor getTabBarUnselectedTint() {
        return tabBarUnselectedTint;
    }

    @Override
    public AppColor getTableViewSeparator() {
        return tableViewSeparator;
    }

    @Override
    public AppColor getTertiaryBackground() {
        return tertiaryBackground;
    }

    @Override
    public AppColor getTertiarySolidBackground() {
        return tertiarySolidBackground;
    }

    @Override
    public AppColor getTint() {
        return tint;
    }

    /**
     * Returns the literal set in the constructor, which differs from LightColors.
     */
    @Override
    public AppColor getWarningColor() {
        return warningColor;
    }
}
