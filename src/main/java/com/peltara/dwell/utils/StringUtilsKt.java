package com.peltara.dwell.utils;

import androidx.compose.animation.core.ArcMode$0;
import androidx.fragment.app.Fragment$5$0;

import java.util.Locale;

public final class StringUtilsKt {

    public static final String lowerCase(String str) {
        // Locale.ROOT keeps the result the same on every device locale, so keys built from it
        // still match under locales with their own casing rules.
        String lowerCase = str.toLowerCase(Locale.ROOT);
        return lowerCase;
    }

    /**
     * Input is in seconds. For example, 125 gives "2m 5s", 45 gives "45s", and from 3600 upward
     * the hour form is used.
     */
    public static final String prettyDuration(double d) {
        double floor = Math.floor(d / 60);
        // From 60 whole minutes on, the output switches to hours and minutes and drops seconds.
        if (floor > 59) {
            double floor2 = Math.floor(d / 3600);
            return ((int) floor2) + "h " + ((int) Math.floor(ArcMode$0.m(floor2, 3600, d, 60))) + "m";
        }
        double d2 = d - (floor * 60);
        if (floor == 0.0d) {
            return Fragment$5$0.m_2((int) d2, "s");
        }
        return ((int) floor) + "m " + ((int) d2) + "s";
    }

    public static final String prettyDuration(float f) {
        return prettyDuration((double) f);
    }

    public static final String sha256(String str) {
        return StringUtils.INSTANCE.sha256(str);
    }
}
