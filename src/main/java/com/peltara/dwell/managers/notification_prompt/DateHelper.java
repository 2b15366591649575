/*
 * Holds day-length constants and converts millisecond timestamps into whole-day counts through one
 * shared instance; every method is plain arithmetic on an 86400-second day.
 */
package com.peltara.dwell.managers.notification_prompt;

public final class DateHelper {
    public static final int $stable;
    public static final DateHelper INSTANCE;

    static {
        DateHelper instance = new DateHelper();
        INSTANCE = instance;
        $stable = 0;
    }

    private DateHelper() {
    }

    public final long miliSecondsInDay() {
        return secondsInDay() * 1000;
    }

    public final long miliSecondsInDays(int days) {
        return miliSecondsInDay() * days;
    }

    public final long secondsInDay() {
        return 86400;
    }

    public final long daysFromMs(long ms) {
        return ms / miliSecondsInDay();
    }

    /**
     * Subtracts epoch-day numbers rather than dividing the gap, so 86,399,000 ms (day 0) to
     * 86,401,000 ms (day 1) gives 1 although only two seconds passed.
     */
    public final long diffDaysFrom(long fromMs, long toMs) {
        return daysFromMs(toMs) - daysFromMs(fromMs);
    }
}
