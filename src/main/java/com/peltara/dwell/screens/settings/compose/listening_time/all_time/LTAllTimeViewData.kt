/*
 * All-time listening totals in minutes, hours and months, ready for display.
 */
package com.peltara.dwell.screens.settings.compose.listening_time.all_time

data class LTAllTimeViewData(
    val totalMinutes: Int,
    val totalHours: Double,
    val totalMonths: Int
)
