package com.peltara.dwell.screens.base.common.compose.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

public final class DwellColorsKt {
    /**
     * Takes a snapshot of the shared DwellColor palette at call time, so later palette changes
     * show only when this is called again.
     */
    public static final DwellColors dwellColorsFromDC() {
        DwellColor color = DwellColor.INSTANCE;
        // Arguments are positional; their order must match the DwellColors constructor exactly, or
        // colors silently land in the wrong slots.
        return new DwellColors(DwellColor.INSTANCE.isDarkTheme(), ExtKt.toColor(color.getBackground()), ExtKt.toColor(color.getSecondaryBackground()), ExtKt.toColor(color.getTertiaryBackground()), ExtKt.toColor(color.getTertiarySolidBackground()), ExtKt.toColor(color.getBarBackground()), ExtKt.toColor(color.getDurationTagBackground()), ExtKt.toColor(color.getGroupedCellBackground()), ExtKt.toColor(color.getSelectedVoiceBackground()), ExtKt.toColor(color.getSheetBackground()), ExtKt.toColor(color.getTabBarUnselectedTint()), ExtKt.toColor(color.getLabel()), ExtKt.toColor(color.getSecondaryLabel()), ExtKt.toColor(color.getDurationTagLabel()), ExtKt.toColor(color.getKidsLabel()), ExtKt.toColor(color.getTint()), ExtKt.toColor(color.getSecondaryTint()), ExtKt.toColor(color.getLineSpacingTint()), ExtKt.toColor(color.getNowPlayingTint()), ExtKt.toColor(color.getSliderMinTint()), ExtKt.toColor(color.getSliderMaxTint()), ExtKt.toColor(color.getSliderThumb()), ExtKt.toColor(color.getTableViewSeparator()), ExtKt.toColor(color.getLineSeparator()), ExtKt.toColor(color.getAdaptiveSeparator()), ExtKt.toColor(color.getSegmentedControlBackground()), ExtKt.toColor(color.getSegmentedControlSelectedBackground()), ExtKt.toColor(color.getSegmentedControlSelectedText()), ExtKt.toColor(color.getSegmentedControlText()), ExtKt.toColor(color.getCloseButtonBackground()), ExtKt.toColor(color.getCloseButtonForeground()), ExtKt.toColor(color.getReadHeaderText()), ExtKt.toColor(color.getReadRedLetterText()), ExtKt.toColor(color.getReadFullChapter()), ExtKt.toColor(color.getReadHighlightText()), ExtKt.toColor(color.getReadHighlight()), ExtKt.toColor(color.getReadVerseNumber()), ExtKt.toColor(color.getInterfaceBackgroundColor()), ExtKt.toColor(color.getInterfacePrimaryTextColor()), ExtKt.toColor(color.getInterfaceSecondaryTextColor()), ExtKt.toColor(color.getActionButtonColor()), ExtKt.toColor(color.getActionButtonTextColor()), ExtKt.toColor(color.getWarningColor()), ExtKt.toColor(color.getDwellButtonColor()), ExtKt.toColor(color.getSecondaryInputFieldBgColor()), ExtKt.toColor(color.getSecondaryInputFieldTextColor()), ExtKt.toColor(color.getParagraphHighlightColor()), ExtKt.toColor(color.getDwellNewPink()), ExtKt.toColor(color.getInitialScreenHighlihgt()), null);
    }

    /**
     * A static local forces a full recomposition of readers when the provided value changes, which
     * suits a theme that changes rarely.
     */
    private static final ProvidableCompositionLocal<DwellColors> LocalDwellColors = CompositionLocalKt.staticCompositionLocalOf(DwellColorsKt::LocalDwellColors$lambda$0);

    /**
     * Fails fast when no provider exists, so a missing theme wrapper shows up at once rather than
     * as wrong colors.
     */
    public static final DwellColors LocalDwellColors$lambda$0() {
        throw new IllegalStateException("DwellColors not provided. Wrap Compose content in DwellComposeTheme { }.");
    }

    public static final ProvidableCompositionLocal<DwellColors> getLocalDwellColors() {
        return LocalDwellColors;
    }
}
