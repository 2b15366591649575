/*
 * Pairs a month and year with per-day integer values keyed by string, and total sums every day's
 * value on each read.
 */
package com.peltara.dwell.managers.voice_artists_listening_time.models

import java.io.Serializable
import java.util.HashMap

data class LTMonth(
    val month: Int,
    val year: Int,
    val days: HashMap<String, Int>
) : Serializable {
    val total get() = days.values.sumOf { it }
}
