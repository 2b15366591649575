/*
 * Maps a two-letter country code to a bundled flag drawable id, or returns null when no flag
 * exists for the code.
 */
package com.peltara.dwell.utils;

import com.peltara.dwell.R;

public final class FlagIconHelper {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.peltara.dwell.utils.FlagIconHelper INSTANCE = new FlagIconHelper();
    
    private FlagIconHelper() {
        super();
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Integer flagImageResource(@org.jetbrains.annotations.NotNull()
    java.lang.String countryCode) {
        // Matching is exact and case-sensitive, so "us" returns null; a null code would throw
        // NullPointerException from the String switch.
        switch (countryCode) {
            case "US":
                return R.drawable.flag_america;
            case "SV":
                return R.drawable.flag_el_salvador;
            case "KE":
                return R.drawable.flag_kenya;
            case "GB":
                return R.drawable.flag_england;
            default:
                return null;
        }
    }
}
