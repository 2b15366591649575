/*
 * Immutable all-time listening totals that updateView formats for display.
 */
package com.peltara.dwell.screens.settings.listening_time.all_time

class LTAllTimeViewData(
    val totalMinutes: Int,
    val totalHours: Double,
    val totalMonths: Int
)
