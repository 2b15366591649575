/*
 * Maps each of three spacing levels to text-layout values: a line spacing multiplier, a paragraph
 * vertical padding and an extra line spacing converted from dp through Dimens, and an extra
 * spacing scaled from a given font size. Each getter switches on the constant, so the levels stay
 * in step: SMALL adds the least, and MEDIUM and LARGE grow in fixed steps.
 */
package com.peltara.dwell.screens.custom_views;

import kotlin.NoWhenBranchMatchedException;

import com.peltara.dwell.utils.Dimens;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LineHeightMode {
    SMALL,
    MEDIUM,
    LARGE;

    private static final EnumEntries<LineHeightMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    LineHeightMode() {
    }

    /**
     * Returns 1.0, 1.5 or 2.0. The default branch throws, so a constant added without a case here
     * fails at call time instead of returning a guessed value.
     */
    public final float getLineSpacingMultiplier() {
        switch (this) {
            case SMALL:
                return 1.0F;
            case MEDIUM:
                return 1.5F;
            case LARGE:
                return 2.0F;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final int getParagraphVericalPadding() {
        int dp;
        switch (this) {
            case SMALL:
                dp = 8;
                break;
            case MEDIUM:
                dp = 12;
                break;
            case LARGE:
                dp = 16;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return Dimens.INSTANCE.dpToPx(dp);
    }

    /**
     * MEDIUM and LARGE step up by 12 dp per level, against the 4 dp step of the paragraph padding.
     * The int from dpToPx widens to the float return type.
     */
    public final float getLineSpacingExtra() {
        int dp;
        switch (this) {
            case SMALL:
                dp = 0;
                break;
            case MEDIUM:
                dp = 12;
                break;
            case LARGE:
                dp = 24;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return Dimens.INSTANCE.dpToPx(dp);
    }

    public final float lineSpacingExtraFromFontSize(float fontSize) {
        // Extra spacing as a fraction of the font size
        float factor = 0.0F;
        switch (this) {
            case SMALL:
                break;
            case MEDIUM:
                factor = 0.5F;
                break;
            case LARGE:
                factor = 1.0F;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // For example, MEDIUM with fontSize 20 gives 10 and LARGE gives 20, while SMALL keeps
        // factor 0 and returns 0.
        return fontSize * factor;
    }

    @org.jetbrains.annotations.NotNull()
    public static kotlin.enums.EnumEntries<com.peltara.dwell.screens.custom_views.LineHeightMode> getEntries() {
        return $ENTRIES;
    }
}
