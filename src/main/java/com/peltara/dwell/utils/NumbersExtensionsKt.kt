@file:JvmName("NumbersExtensionsKt")

package com.peltara.dwell.utils

/**
 * Returns the percentual change of two [Number]s:
 * 2 → 4 will give 100.0%
 * 200 → 300 will give 50.0%
 * 300 → 200 will give -33.333%
 */
fun percentChange(oldValue: Float, newValue: Float): Float {
    // From zero, any rise counts as 100, and a drop to zero or below gives 0.
    if (oldValue == 0.0f) {
        if (newValue > 0.0f) {
            return 100.0f
        }
    } else {
        // A drop to exactly zero gives -100 from a positive value and 0 from a negative one.
        if (newValue != 0.0f) {
            // For example, 200 → 300 gives 1.5 × 100 − 100 = 50. Two negatives cancel out, so -2 →
            // -4 gives 100.
            return newValue / oldValue * 100.0f - 100.0f
        }
        if (oldValue > 0.0f) {
            return -100.0f
        }
    }
    return 0.0f
}

/**
 * Returns a familiar standard time string by passing an hour/minute pair. E.g.
 *
 * 22 and 30 will give "10:30 PM"
 */
fun standardTimeHourString(hour: Int, minute: Int): String {
    var h = hour
    var period = "AM"
    // Hour 0 becomes 12 AM, 12 stays 12 PM, and 13 to 23 lose 12 and become PM. Minutes are
    // only padded, not range-checked.
    if (h == 0) {
        h = 12
    } else if (h != 12) {
        // Only 13 to 23 reach here as PM; 1 to 11 stay AM.
        if (h > 11) {
            h -= 12
            period = "PM"
        }
    } else {
        period = "PM"
    }
    // For example, 0 and 5 give "12:05 AM".
    return timeString(h) + ":" + timeString(minute) + " " + period
}

@JvmName("standardTimeHourStringOf")
fun Int.standardTimeHourString(minute: Int): String = standardTimeHourString(this, minute)

// Pads single digit values with a leading zero
fun timeString(time: Int): String {
    if (time < 10) {
        return "0$time"
    }
    return time.toString()
}

@JvmName("timeStringOf")
fun Int.timeString(): String = timeString(this)
