/*
 * Immutable holder for all-time listening totals in seconds, minutes, hours and months. Each value
 * is stored exactly as passed, and none is derived from another, so callers must keep them
 * consistent.
 */
package com.peltara.dwell.managers.voice_artists_listening_time;

public final class VALTAllTimeData {
    private final int totalSeconds;
    private final int totalMinutes;
    /**
     * Hours is the only double, so it alone can hold a fraction, such as 1.5.
     */
    private final double totalHours;
    private final int totalMonths;

    public VALTAllTimeData(int totalSeconds, int totalMinutes, double totalHours, int totalMonths) {
        this.totalSeconds = totalSeconds;
        this.totalMinutes = totalMinutes;
        this.totalHours = totalHours;
        this.totalMonths = totalMonths;
    }

    public final double getTotalHours() {
        return this.totalHours;
    }

    public final int getTotalMinutes() {
        return this.totalMinutes;
    }

    public final int getTotalMonths() {
        return this.totalMonths;
    }

    public final int getTotalSeconds() {
        return this.totalSeconds;
    }
}
