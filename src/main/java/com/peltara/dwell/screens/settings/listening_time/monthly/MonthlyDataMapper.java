/*
 * Turns a list of VALTMonthlyData into the flat LTData list for the monthly listening-time screen.
 * convert walks each month that has listening time and emits a header row titled with the month
 * name, then one row per day. The formatter builds the time texts and the context supplies the
 * localized "this month" and "today" labels. Today's date is read once from a Calendar at the
 * start, and the same Calendar is then reused to look up month names.
 */
package com.peltara.dwell.screens.settings.listening_time.monthly;

import android.content.Context;

import com.peltara.dwell.R;
import com.peltara.dwell.managers.voice_artists_listening_time.VALTDaylyData;
import com.peltara.dwell.managers.voice_artists_listening_time.VALTMonthlyData;
import com.peltara.dwell.utils.data_formatters.DwellDataFormater;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class MonthlyDataMapper {
    public static final int $stable = 8;
    @org.jetbrains.annotations.NotNull()
    private final Context context;
    @org.jetbrains.annotations.NotNull()
    private final DwellDataFormater formatter;
    
    public MonthlyDataMapper(@org.jetbrains.annotations.NotNull()
    Context context, @org.jetbrains.annotations.NotNull()
    DwellDataFormater formatter) {
        super();
        this.context = context;
        this.formatter = formatter;
    }
    
    /**
     * True only when year, month and day all match; months here are 1-based, as convert produces
     * them.
     */
    private static final boolean convert$isToday(int year, int month, int day, VALTDaylyData dailyData) {
        return year == dailyData.getYear() && month == dailyData.getMonth() && day == dailyData.getDay();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Context getContext() {
        return context;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final DwellDataFormater getFormatter() {
        return formatter;
    }
    
    /**
     * Flattens monthly listening data into rows: a header row per month with listening time,
     * followed by one row per day of that month.
     */
    @org.jetbrains.annotations.NotNull()
    public final List<LTData> convert(@org.jetbrains.annotations.NotNull()
    List<VALTMonthlyData> data) {
        Calendar calendar = Calendar.getInstance();
        // The current date is captured before the calendar is changed below for month names;
        // reading it later would give the altered month.
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so one is added to compare with the data's months, which
        // convert treats as 1-based; e.g. March is 2 here and 3 in the data.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        ArrayList<LTData> result = new ArrayList<>();
        // Counts every input month, including skipped empty ones, so a header's monthIndex is its
        // position in the input list; for input [January with 0 s, February with 100 s] the
        // February header gets 1.
        int monthIndex = 0;
        for (VALTMonthlyData monthlyData : data) {
            // Months with zero listening time produce no rows at all, neither a header nor day
            // rows.
            if (monthlyData.getTotalInSeconds() > 0) {
                boolean isCurrentMonth = monthlyData.getMonth() == currentMonth && monthlyData.getYear() == currentYear;
                String monthTitle;
                if (isCurrentMonth) {
                    monthTitle = context.getString(R.string.this_month);
                } else {
                    // avoid rolling over into the next month on days the target month doesn't have
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.MONTH, monthlyData.getMonth() - 1);
                    // Only the month field affects the name; a null result falls back to an empty
                    // title.
                    monthTitle = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                    if (monthTitle == null) {
                        monthTitle = "";
                    }
                }
                String monthValue = formatter.humamReadableListeningTimeLongIfJustHours(monthlyData.getTotalInSeconds(), isCurrentMonth);
                LTData monthItem = new LTData(monthTitle, monthValue);
                monthItem.setMonthly(true);
                monthItem.setMonthIndex(monthIndex);
                result.add(monthItem);
                // Index of the final day row, or -1 for an empty day list, in which case the loop
                // below adds nothing.
                int lastIndex = CollectionsKt.getLastIndex(monthlyData.getDailyData());
                int dayIndex = 0;
                for (VALTDaylyData dailyData : monthlyData.getDailyData()) {
                    boolean isToday = convert$isToday(currentYear, currentMonth, currentDay, dailyData);
                    String dayTitle;
                    if (isToday) {
                        dayTitle = context.getString(R.string.today);
                    } else {
                        // Days other than today are titled month/day without padding, e.g. 3/7.
                        dayTitle = dailyData.getMonth() + "/" + dailyData.getDay();
                    }
                    String dayValue = formatter.humamReadableListeningTime(dailyData.getTotalInSeconds());
                    LTData dayItem = new LTData(dayTitle, dayValue);
                    dayItem.setToday(isToday);
                    // Only the final day of each month hides its separator; with three days,
                    // indices 0 and 1 show it and index 2 does not.
                    dayItem.setShowSeparator(lastIndex != dayIndex);
                    // Float division turns seconds into hours, e.g. 5400 s becomes 1.5.
                    dayItem.setTotalHours(dailyData.getTotalInSeconds() / 3600.0F);
                    result.add(dayItem);
                    dayIndex++;
                }
            }
            monthIndex++;
        }
        return result;
    }
}
