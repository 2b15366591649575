/*
 * Holds a fixed palette of named AppColor values, each built once from a hex string in the static
 * initializer and returned by a getter on the single INSTANCE. Callers reach colors as
 * AppColors.INSTANCE.getX(). The instance itself holds no state, since every color lives in a
 * static final field. transparentHex is the one entry kept as a raw String instead of an AppColor.
 */
package com.peltara.dwell.utils.usx_parser.reader_themes.colors;

import com.peltara.dwell.utils.usx_parser.reader_themes.AppColor;

public final class AppColors {
    public static final int $stable = 0;
    /**
     * The private constructor prevents any other instance from being created, so every getter is
     * reached through this field.
     */
    public static final AppColors INSTANCE = new AppColors();
    /**
     * Kept as a plain String, not an AppColor. It has eight hex digits, where every other entry
     * has six, and getTransparentHex returns it unchanged.
     */
    private static final String transparentHex = "#00000000";
    private static final AppColor almostBlack;
    private static final AppColor black;
    private static final AppColor dark1;
    private static final AppColor dark2;
    private static final AppColor darkSnow;
    /**
     * Named after its own hex value, #DEDBD6, unlike the descriptive names around it.
     */
    private static final AppColor dedbd6;
    private static final AppColor errorRedDark;
    private static final AppColor errorRedLight;
    private static final AppColor graySlate;
    private static final AppColor grayText;
    private static final AppColor lightSlate;
    private static final AppColor murky;
    private static final AppColor newPink;
    private static final AppColor nightfall;
    private static final AppColor paper;
    private static final AppColor paperDark;
    private static final AppColor paperExtraLight;
    private static final AppColor plum;
    private static final AppColor promoGradient1;
    private static final AppColor promoGradient2;
    private static final AppColor readHeaderTextLight;
    private static final AppColor readHighlightLight;
    private static final AppColor readRedLetterDark;
    private static final AppColor readRedLetterLight;
    private static final AppColor selectedSlate;
    private static final AppColor successGreen;
    private static final AppColor unlockGradient1;
    private static final AppColor unlockGradient2;
    private static final AppColor white;

    static {
		// Every AppColor is created here once, when the class is first initialised. Each getter
		// therefore returns the same object on every call rather than building a new one.
		almostBlack = new AppColor("#282524");
        black = new AppColor("#000000");
        dark1 = new AppColor("#7E746E");
        dark2 = new AppColor("#68605A");
        darkSnow = new AppColor("#7D7F80");
        dedbd6 = new AppColor("#DEDBD6");
        // Dark/Light pairs such as these, and readRedLetterDark/readRedLetterLight below, are
        // separate constants with no link in code. Changing one leaves its partner as it was.
        errorRedDark = new AppColor("#FF453A");
        errorRedLight = new AppColor("#FF3B30");
        graySlate = new AppColor("#242D33");
        grayText = new AppColor("#AAAAAA");
        lightSlate = new AppColor("#303C45");
        murky = new AppColor("#0A2030");
        newPink = new AppColor("#E76978");
        nightfall = new AppColor("#0F1A22");
        paper = new AppColor("#F1EEE8");
        paperDark = new AppColor("#E4DDD0");
        paperExtraLight = new AppColor("#F8F7F4");
        plum = new AppColor("#736164");
        // Gradient colors come in numbered pairs (promoGradient1/2, unlockGradient1/2). Nothing
        // here combines them, so a caller fetches both ends through the two getters.
        promoGradient1 = new AppColor("#D17A83");
        promoGradient2 = new AppColor("#68BFB3");
        readHeaderTextLight = new AppColor("#8A7E4B");
        readHighlightLight = new AppColor("#B0A77D");
        readRedLetterDark = new AppColor("#EC4F4F");
        readRedLetterLight = new AppColor("#9A1F1E");
        selectedSlate = new AppColor("#485766");
        successGreen = new AppColor("#186632");
        unlockGradient1 = new AppColor("#DD5046");
        unlockGradient2 = new AppColor("#E43684");
        white = new AppColor("#FFFFFF");

    }

    /**
     * Private, so INSTANCE stays the only object.
     */
    private AppColors() {
    }

    public final AppColor getAlmostBlack() {
        return almostBlack;
    }

    public final AppColor getBlack() {
        return black;
    }

    public final AppColor getDark1() {
        return dark1;
    }

    public final AppColor getDark2() {
        return dark2;
    }

    public final AppColor getDarkSnow() {
        return darkSnow;
    }

    public final AppColor getDedbd6() {
        return dedbd6;
    }

    public final AppColor getErrorRedDark() {
        return errorRedDark;
    }

    public final AppColor getErrorRedLight() {
        return errorRedLight;
    }

    public final AppColor getGraySlate() {
        return graySlate;
    }

    public final AppColor getGrayText() {
        return grayText;
    }

    public final AppColor getLightSlate() {
        return lightSlate;
    }

    public final AppColor getMurky() {
        return murky;
    }

    public final AppColor getNewPink() {
        return newPink;
    }

    public final AppColor getNightfall() {
        return nightfall;
    }

    public final AppColor getPaper() {
        return paper;
    }

    public final AppColor getPaperDark() {
        return paperDark;
    }

    public final AppColor getPaperExtraLight() {
        return paperExtraLight;
    }

    public final AppColor getPlum() {
        return plum;
    }

    public final AppColor getPromoGradient1() {
        return promoGradient1;
    }

    public final AppColor getPromoGradient2() {
        return promoGradient2;
    }

    public final AppColor getReadHeaderTextLight() {
        return readHeaderTextLight;
    }

    public final AppColor getReadHighlightLight() {
        return readHighlightLight;
    }

    public final AppColor getReadRedLetterDark() {
        return readRedLetterDark;
    }

    public final AppColor getReadRedLetterLight() {
        return readRedLetterLight;
    }

    public final AppColor getSelectedSlate() {
        return selectedSlate;
    }

    public final AppColor getSuccessGreen() {
        return successGreen;
    }

    /**
     * Unlike every other getter, this returns a String rather than an AppColor, so its result
     * cannot be used where an AppColor is expected.
     */
    public final String getTransparentHex() {
        return transparentHex;
    }

    public final AppColor getUnlockGradient1() {
        return unlockGradient1;
    }

    public final AppColor getUnlockGradient2() {
        return unlockGradient2;
    }

    public final AppColor getWhite() {
        return white;
    }
}
