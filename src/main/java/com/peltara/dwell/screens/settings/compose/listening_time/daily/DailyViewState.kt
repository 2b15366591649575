/*
 * Screen snapshot; loading defaults to true, so a state built without that flag shows the loading
 * view.
 */
package com.peltara.dwell.screens.settings.compose.listening_time.daily

import com.peltara.dwell.screens.settings.listening_time.common.chart_extensions.DailyChartData

data class DailyViewState(
    val dailyAverageValue: String?,
    val lastWeekPercentage: Int,
    val chartData: DailyChartData?,
    val loading: Boolean = true
)
