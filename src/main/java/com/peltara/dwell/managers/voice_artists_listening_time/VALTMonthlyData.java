package com.peltara.dwell.managers.voice_artists_listening_time;

import java.util.List;

/**
 * Listening total for one month together with its per-day entries.
 */
public final class VALTMonthlyData {
    private final List<VALTDaylyData> dailyData;
    private final float hours;
    private final float minutes;
    private final int month;
    private final int totalInSeconds;
    private final int year;

    public VALTMonthlyData(int month, int year, int totalInSeconds, List<VALTDaylyData> dailyData) {
        this.month = month;
        this.year = year;
        this.totalInSeconds = totalInSeconds;
        // The list reference is kept as passed, so later changes to that list show up here.
        this.dailyData = dailyData;
        // Derived from the given total, e.g. 9000 s gives 2.5 hours and 150.0 minutes; it is not
        // summed from dailyData.
        this.hours = (float)totalInSeconds/3600f;
        this.minutes = (float)totalInSeconds/60f;
    }

    public final List<VALTDaylyData> getDailyData() {
        return this.dailyData;
    }

    public final float getHours() {
        return this.hours;
    }

    public final float getMinutes() {
        return this.minutes;
    }

    public final int getMonth() {
        return this.month;
    }

    public final int getTotalInSeconds() {
        return this.totalInSeconds;
    }

    public final int getYear() {
        return this.year;
    }
}
