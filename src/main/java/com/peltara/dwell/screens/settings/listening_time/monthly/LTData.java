/*
 * Holds one row of the listening-time list: a fixed title and value text, plus flags that
 * MonthlyDataMapper sets after construction. A month header row sets isMonthly and monthIndex,
 * while a day row sets isToday, showSeparator and totalHours. Fields a row does not use keep their
 * defaults of false, zero or true.
 */
package com.peltara.dwell.screens.settings.listening_time.monthly;

public final class LTData {
    public static final int $stable = 8;
    private final java.lang.String title;
    private final java.lang.String value;
    private boolean isMonthly = false;
    private boolean isToday = false;
    /**
     * Listening time for a day as a fractional hour count, e.g. 5400 seconds are stored as 1.5.
     */
    private float totalHours = 0.0F;
    private int monthIndex = 0;
    /**
     * Set to true in the constructor. The mapper turns it off only for the last day row of a month
     * and never touches it on header rows.
     */
    private boolean showSeparator;
    
    public LTData(@org.jetbrains.annotations.NotNull()
    java.lang.String title, @org.jetbrains.annotations.NotNull()
    java.lang.String value) {
        super();
        this.title = title;
        this.value = value;
        this.showSeparator = true;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getTitle() {
        return title;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getValue() {
        return value;
    }
    
    public final boolean isMonthly() {
        return isMonthly;
    }
    
    public final void setMonthly(boolean isMonthly) {
        this.isMonthly = isMonthly;
    }
    
    public final boolean isToday() {
        return isToday;
    }
    
    public final void setToday(boolean isToday) {
        this.isToday = isToday;
    }
    
    public final float getTotalHours() {
        return totalHours;
    }
    
    public final void setTotalHours(float totalHours) {
        this.totalHours = totalHours;
    }
    
    public final int getMonthIndex() {
        return monthIndex;
    }
    
    public final void setMonthIndex(int monthIndex) {
        this.monthIndex = monthIndex;
    }
    
    public final boolean getShowSeparator() {
        return showSeparator;
    }
    
    public final void setShowSeparator(boolean showSeparator) {
        this.showSeparator = showSeparator;
    }
}
