/*
 * Contract for listening-time data: all-time and current-month totals, monthly and daily results
 * each paired with its request, and clearing.
 */
package com.peltara.dwell.managers.voice_artists_listening_time;

import java.util.List;

import kotlin.Pair;

public interface VALTRepo {

    public VALTAllTimeData allTimeData();

    public List<Pair<YMDRequest,VALTMonthlyData>> monthlyData(List<YMDRequest> ymdRequests );

    public List<Pair<YMDRequest,VALTDaylyData>> dailyData(List<YMDRequest> ymdRequests);

    public VALTMonthlyData thisMonthData();

    public void clear();
}
