package com.peltara.dwell.managers.voice_artists_listening_time

/**
 * Listening total for one month together with its per-day entries.
 */
class VALTMonthlyData(val month: Int, val year: Int, seconds: Int, days: List<VALTDaylyData>) {
    val totalInSeconds: Int = seconds

    // The list reference is kept as passed, so later changes to that list show up here.
    val dailyData: List<VALTDaylyData> = days

    // Derived from the given total, e.g. 9000 s gives 2.5 hours and 150.0 minutes; it is not
    // summed from dailyData.
    val hours: Float = seconds.toFloat() / 3600f
    val minutes: Float = seconds.toFloat() / 60f
}
