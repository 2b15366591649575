/*
 * Snapshot the daily fragment draws: the formatted average, the whole-number percent change and
 * the chart data.
 */
package com.peltara.dwell.screens.settings.listening_time.daily

import com.peltara.dwell.screens.settings.listening_time.common.chart_extensions.DailyChartData

class DailyViewState(
    val dailyAverageValue: String,
    val lastWeekPercentage: Int,
    val chartData: DailyChartData
)
