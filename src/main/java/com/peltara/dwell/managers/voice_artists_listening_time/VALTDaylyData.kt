package com.peltara.dwell.managers.voice_artists_listening_time

/**
 * Listening total for one day, with hours and minutes derived from the seconds.
 */
class VALTDaylyData(val day: Int, val month: Int, val year: Int, seconds: Int) {
    val totalInSeconds: Long = seconds.toLong()

    // Fractional values, e.g. 5400 s gives hours 1.5 and minutes 90.0; both cover the whole
    // total, they are not parts of one h:m value.
    val hours: Float = totalInSeconds.toFloat() / 3600f
    val minutes: Float = totalInSeconds.toFloat() / 60f
}
