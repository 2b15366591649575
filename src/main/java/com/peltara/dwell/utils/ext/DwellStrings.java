package com.peltara.dwell.utils.ext;

/**
 * Holds fixed English UI text as constants rather than string resources.
 */
public final class DwellStrings {

    public static final int $stable = 0;

    public static final DwellStrings INSTANCE = new DwellStrings();

    private static final String showAdditionalActions = "Show Additional Actions";

    private DwellStrings() {}

    public final String getShowAdditionalActions() {
        return showAdditionalActions;
    }
}
