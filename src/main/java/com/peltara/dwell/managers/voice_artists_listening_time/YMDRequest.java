package com.peltara.dwell.managers.voice_artists_listening_time;

/**
 * Year, month and day of a requested period, with display names that can be set afterwards.
 */
public final class YMDRequest {
    private final int day;
    private String dayName;
    private final int month;
    private String monthName;
    private final int year;

    /**
     * Takes year, month, day in that order. Display names start empty and are the only mutable
     * fields.
     */
    public YMDRequest(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.monthName = "";
        this.dayName = "";
    }

    public final int getDay() {
        return this.day;
    }

    public final String getDayName() {
        return this.dayName;
    }

    public final int getMonth() {
        return this.month;
    }

    public final String getMonthName() {
        return this.monthName;
    }

    public final int getYear() {
        return this.year;
    }

    /**
     * Names are stored as given, with no check against the numeric day or month.
     */
    public final void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public final void setMonthName(String monthName) {
        this.monthName = monthName;
    }
}
