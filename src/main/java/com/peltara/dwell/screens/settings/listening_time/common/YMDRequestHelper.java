/*
 * Builds a newest-first list of year, month and day requests for the last few months or days. Each
 * request is labelled with a short month name and a one-letter weekday in the default locale.
 */
package com.peltara.dwell.screens.settings.listening_time.common;

import com.peltara.dwell.managers.voice_artists_listening_time.YMDRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class YMDRequestHelper {
    public static final int $stable = 0;

    public final List<YMDRequest> getYMRequestsForLastMonths(int count) {
        return getYMRequestsForLast(count, Calendar.MONTH);
    }

    public final List<YMDRequest> getYMRequestsForLastDays(int count) {
        return getYMRequestsForLast(count, Calendar.DAY_OF_YEAR);
    }

    /**
     * calendarType is the Calendar field stepped back each round; the first request is always the
     * current date, and count zero or below gives an empty list.
     */
    public final List<YMDRequest> getYMRequestsForLast(int count, int calendarType) {
        Calendar calendar = Calendar.getInstance();
        List<YMDRequest> requests = new ArrayList<>();
        int remaining = count;
        String displayName;
        
        // Walks backwards from today, one calendarType unit per request
        while(remaining > 0) {
            int year = calendar.get(Calendar.YEAR);
            // Calendar months start at 0, so 1 is added to give 1 to 12.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            YMDRequest request = new YMDRequest(year, month, day);
            // Short month name, then the first letter of the short weekday name
            displayName = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            request.setMonthName(displayName != null ? displayName : "");
            displayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            request.setDayName(displayName != null ? StringsKt.take(displayName, 1) : "");
            requests.add(request);
            // Stepping back by MONTH clamps the day to the shorter month's end: starting on day
            // 31, the next request may fall on day 30 and later ones keep that day.
            calendar.add(calendarType, -1);
            --remaining;
        }
        
        return requests;
    }
}
