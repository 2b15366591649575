package com.peltara.dwell.managers.voice_artists_listening_time;

/**
 * Listening total for one day, with hours and minutes derived from the seconds.
 */
public final class VALTDaylyData {
    private final int day;
    private final long totalInSeconds;
    private final float hours;
    private final float minutes;
    private final int month;
    private final int year;

    /**
     * Argument order is day, month, year, unlike YMDRequest, which takes year first.
     */
    public VALTDaylyData(int day, int month, int year, long totalInSeconds) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.totalInSeconds = totalInSeconds;
        // Fractional values, e.g. 5400 s gives hours 1.5 and minutes 90.0; both cover the whole
        // total, they are not parts of one h:m value.
        this.hours = (float)totalInSeconds/3600f;
        this.minutes = (float)totalInSeconds/60f;
    }

    public final int getDay() {
        return this.day;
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

    public final long getTotalInSeconds() {
        return this.totalInSeconds;
    }

    public final int getYear() {
        return this.year;
    }
}
