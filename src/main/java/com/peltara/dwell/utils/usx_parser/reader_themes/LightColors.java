/*
 * Light-scheme palette filling the same DwellColorsPallete roles as DarkColors, with the same
 * field groups and getter order. Most roles read the Paper and Dark shades of the shared AppColors
 * object, some derive one through withAlpha with a factor, and several use hex literals. The
 * constructor assigns each final field once, and every getter returns its field unchanged; four
 * getters have no field and return the interface's default. Comparing a role here with the same
 * line in DarkColors shows how the two schemes differ.
 */
package com.peltara.dwell.utils.usx_parser.reader_themes;

import android.graphics.Color;
import com.peltara.dwell.utils.usx_parser.reader_themes.colors.AppColors;

public final class LightColors implements DwellColorsPallete {
    public static final int $stable = 0;

    // 1 -> Colors.Background.**********************************************
    private final AppColor background;
    /**
     * Fields match DarkColors one for one; each is final and assigned only in the constructor.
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
    // 10 -> Colors.InputFields.**********************************************
    private final AppColor secondaryInputFieldBgColor;
    private final AppColor secondaryInputFieldTextColor;
    // 11 -> Colors.Dwell.**********************************************
    private final AppColor dwellButtonColor;
    private final AppColor paragraphHighlightColor;

    public LightColors() {
        // Named colors come from the same shared AppColors object that DarkColors reads.
        AppColors appColors = AppColors.INSTANCE;
        background = appColors.getPaper();
        // PaperDark backs six roles: secondaryBackground, barBackground, durationTagBackground,
        // tableViewSeparator, lineSeparator and closeButtonBackground.
        secondaryBackground = appColors.getPaperDark();
        // Same 0.15 factor as the dark palette, applied to Dark1 instead of White.
        tertiaryBackground = AppColorKt.withAlpha(appColors.getDark1(), 0.15f);
        tertiarySolidBackground = new AppColor("#e0dcd6");
        barBackground = appColors.getPaperDark();
        durationTagBackground = appColors.getPaperDark();
        // groupedCellBackground and selectedVoiceBackground share PaperExtraLight.
        groupedCellBackground = appColors.getPaperExtraLight();
        selectedVoiceBackground = appColors.getPaperExtraLight();
        // sheetBackground reads Paper, the same as background.
        sheetBackground = appColors.getPaper();
        // Dark1 also feeds secondaryLabel, durationTagLabel, secondaryTint, lineSpacingTint,
        // sliderMaxTint, segmentedControlBackground and readFullChapter, so changing it in
        // AppColors shifts all of them.
        tabBarUnselectedTint = appColors.getDark1();

        // label reads AlmostBlack, which also bases nowPlayingTint with factor 0.65.
        label = appColors.getAlmostBlack();
        kidsLabel = new AppColor("#15A086");
        secondaryLabel = appColors.getDark1();
        durationTagLabel = appColors.getDark1();

        // Same NewPink tint as the dark palette.
        tint = appColors.getNewPink();
        secondaryTint = appColors.getDark1();
        lineSpacingTint = appColors.getDark1();
        nowPlayingTint = AppColorKt.withAlpha(appColors.getAlmostBlack(), 0.65f);
        // Slider min and thumb derive from Dark2 with factors 0.60 and 0.8, while the max tint
        // derives from Dark1 with factor 0.30.
        sliderMinTint = AppColorKt.withAlpha(appColors.getDark2(), 0.60f);
        sliderMaxTint = AppColorKt.withAlpha(appColors.getDark1(), 0.30f);
        sliderThumb = AppColorKt.withAlpha(appColors.getDark2(), 0.8f);

        // Unlike the dark palette, the table separator has no factor and equals lineSeparator.
        tableViewSeparator = appColors.getPaperDark();
        lineSeparator = appColors.getPaperDark();
        // Color.BLACK with factor 0.1 through colorWithAlpha and null as the second argument, the
        // same construction the dark palette uses with Color.WHITE.
        adaptiveSeparator = new AppColor(AppColor.Companion.colorWithAlpha(Color.BLACK, 0.1f), null);

        // Solid Dark1 here, whereas the dark palette derives this role from Black with factor 0.4.
        segmentedControlBackground = appColors.getDark1();
        segmentedControlSelectedBackground = appColors.getWhite();
        segmentedControlSelectedText = appColors.getDark2();
        segmentedControlText = appColors.getWhite();

        // The close button pairs PaperDark with a Dark2 foreground.
        closeButtonBackground = appColors.getPaperDark();
        closeButtonForeground = appColors.getDark2();

        // readHighlightText also reads ReadHeaderTextLight, so header and highlighted text share
        // one color; the dark palette uses Black for highlighted text.
        readHeaderText = appColors.getReadHeaderTextLight();
        readRedLetterText = appColors.getReadRedLetterLight();
        readFullChapter = appColors.getDark1();
        readHighlight = appColors.getReadHighlightLight();
        readHighlightText = appColors.getReadHeaderTextLight();

        // A warning literal distinct from the dark palette's.
        warningColor = new AppColor("#FF3B30");

        // Both action button colors are literals here; actionButtonColor repeats the dark
        // palette's literal, while the dark text color reads White from AppColors.
        actionButtonTextColor = new AppColor("#ffffff");
        actionButtonColor = new AppColor("#e76978");

        // Both input-field colors are literals, whereas the dark palette derives its background
        // from Black with factor 0.4 and reads White for text.
        secondaryInputFieldBgColor = new AppColor("#60FFFFFF");
        secondaryInputFieldTextColor = new AppColor("#17121c");

        // Dwell-group colors are literals that differ from their dark counterparts.
        dwellButtonColor = new AppColor("#161616");
        paragraphHighlightColor = new AppColor("#33000000");
    }

    /**
     * Getters are alphabetical as in DarkColors; each returns the constructor-set field without
     * copying.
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
     * No field here; the interface's default method supplies the value, as it does for the next
     * two getters and getReadVerseNumber.
     */
    @Override
    public AppColor getInterfaceBackgroundColor() {
        return DwellColorsPallete.super.getInterfaceBackgroundColor();
    }

    @Override
    public AppColor getInterfacePrimaryTextColor() {
        return DwellColorsPallete.super.getInterfacePrimaryTextColor();
    }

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
     * Interface default, the same delegation DarkColors uses for verse numbers.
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

    /**
     * Returns the same PaperDark source as getLineSeparator.
     */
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
     * Returns the light warning literal set in the constructor.
     */
    @Override
    public AppColor getWarningColor() {
        return warningColor;
    }
}
