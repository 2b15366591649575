package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public final class ContrastingColorsKt {
    private static final float LIGHT_LUMINANCE_THRESHOLD = 0.6f;
    private static final long LightOnDark = Color.Companion.getWhite_0d7_KjU();
    private static final long SecondaryLightOnDark = ColorKt.Color(4292467161L);
    private static final long DarkOnLight = ColorKt.Color(4279308561L);
    private static final long SecondaryDarkOnLight = ColorKt.Color(4283782485L);

    // Weighted luminance of the color channels compared against the threshold
    public static final boolean isLightBackground_8_81llA(long j) {
        // Worked numbers: pure green scores 0.7152 and counts as light, while pure red scores
        // 0.2126 and counts as dark. A score of exactly 0.6 also counts as light.
        return (Color.getRed_impl(j) * 0.2126f) + (Color.getGreen_impl(j) * 0.7152f) + (Color.getBlue_impl(j) * 0.0722f) >= 0.6f;
    }

    /**
     * Dark text goes on light backgrounds and white text on dark ones.
     */
    public static final long primaryTextColorFor_8_81llA(long j) {
        return isLightBackground_8_81llA(j) ? DarkOnLight : LightOnDark;
    }

    public static final long secondaryTextColorFor_8_81llA(long j) {
        return isLightBackground_8_81llA(j) ? SecondaryDarkOnLight : SecondaryLightOnDark;
    }
}
