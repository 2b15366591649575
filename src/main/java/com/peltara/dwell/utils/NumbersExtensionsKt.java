package com.peltara.dwell.utils;

import unnamed.ExperiencesPaginatedResultHelpers;

public final class NumbersExtensionsKt {
    
    /**
     * Returns the percentual change of two [Number]s:
     * 2 → 4 will give 100.0%
     * 200 → 300 will give 50.0%
     * 300 → 200 will give -33.333%
     */
    public static final float percentChange(float oldValue, float newValue) {
        // From zero, any rise counts as 100, and a drop to zero or below gives 0.
        if (oldValue == 0.0F) {
            if (newValue > 0.0F) {
                return 100.0F;
            }
        } else {
            // A drop to exactly zero gives -100 from a positive value and 0 from a negative one.
            if (newValue != 0.0F) {
                return newValue / oldValue * 100.0F - 100.0F;
            }
            if (oldValue > 0.0F) {
                return -100.0F;
            }
        }
        return 0.0F;
    }
    
    /**
     * Returns a familiar standard time string by passing an hour/minute pair. E.g.
     *
     * 22 and 30 will give "10:30 PM"
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String standardTimeHourString(int hour, int minute) {
        String period = "AM";
        // Hour 0 becomes 12 AM, 12 stays 12 PM, and 13 to 23 lose 12 and become PM. Minutes are
        // only padded, not range-checked.
        if (hour == 0) {
            hour = 12;
        } else if (hour != 12) {
            if (hour > 11) {
                hour -= 12;
                period = "PM";
            }
        } else {
            period = "PM";
        }
        return timeString(hour) + ":" + timeString(minute) + " " + period;
    }
    
    // Pads single digit values with a leading zero
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String timeString(int time) {
        if (time < 10) {
            return ExperiencesPaginatedResultHelpers.concat(time, "0");
        }
        return String.valueOf(time);
    }
}
