package com.peltara.dwell.utils.usx_parser.reader_themes;

public final class AppColorKt {
    public static final AppColor withAlpha(AppColor appColor, float f) {
        // Builds a new AppColor from the source's value with the alpha replaced; the source color
        // is left as it is.
        return new AppColor(AppColor.Companion_2.colorWithAlpha(appColor.getValue(), f), null, 2, null);
    }
}
