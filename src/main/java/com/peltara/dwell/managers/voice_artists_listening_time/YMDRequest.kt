package com.peltara.dwell.managers.voice_artists_listening_time

/**
 * Year, month and day of a requested period, with display names that can be set afterwards.
 * Display names start empty and are the only mutable fields; they are stored as given, with no
 * check against the numeric day or month.
 */
class YMDRequest(val year: Int, val month: Int, val day: Int) {
    var dayName: String = ""
    var monthName: String = ""
}
