/*
 * Formats and parses dates with fixed US-locale patterns, and compares dates by calendar day in
 * the device's default time zone.
 */
package com.peltara.dwell.utils.ext

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Day without padding followed by the short month name.
 */
fun dayWithMonth(date: Date): String? {
            return SimpleDateFormat("d MMM", Locale.US).format(date)
        }

        /**
         * The format: yyyy-MM-dd
         */
        fun listenOnParam(date: Date?): String? {
            date ?: return null
            // Uses the same pattern that toListenDate parses, so the two convert back and forth at
            // day precision.
            return SimpleDateFormat( "yyyy-MM-dd", Locale.US).format(date)
        }

        fun listenOnString(date: Date?): String? {
            date ?: return null
            // Full weekday name, then the short month followed by a period, then the day without
            // padding.
            return SimpleDateFormat("EEEE, MMM. d", Locale.US).format(date)
        }

/**
 * Only the year and day of year are compared, so the time of day is ignored.
 */
fun isToday(cal: Calendar): Boolean {
            val today = Calendar.getInstance()
            return today[Calendar.YEAR] == cal[Calendar.YEAR] && today[Calendar.DAY_OF_YEAR] == cal[Calendar.DAY_OF_YEAR]
        }

        fun isDatePassed(cal: Calendar): Boolean {
            val today = Calendar.getInstance()
            // A date in an earlier year is passed whatever its day. In the same year it needs a
            // smaller day of year. Today itself is not passed.
            val passed = today[Calendar.YEAR] > cal[Calendar.YEAR] ||
                    today[Calendar.YEAR] >= cal[Calendar.YEAR] &&
                    today[Calendar.DAY_OF_YEAR] > cal[Calendar.DAY_OF_YEAR]
            return passed
        }

        /**
         * Converts the date to a Calendar and reuses the Calendar-based isToday.
         */
        fun Date.isToday(): Boolean {
            val today = Calendar.getInstance().apply { time = this@isToday }
            return isToday(today)
        }

        /**
         * A date is yesterday when moving it one day forward lands on today.
         */
        fun Date.isYesterDay(): Boolean {
            return DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)
        }

        fun Date.isTommorrow(): Boolean {
            return DateUtils.isToday(time - DateUtils.DAY_IN_MILLIS)
        }

        fun Date.isDatePassed(date: Date = Date()): Boolean {
            val today = Calendar.getInstance().apply { time = this@isDatePassed }
            return isDatePassed(today)
        }

        /**
         * toDays truncates toward zero, so 36 hours gives 1. The result is negative when toDate is
         * earlier than this date.
         */
        fun Date.daysBetween(toDate: Date = Date()): Int {
            val diff: Long = toDate.time - this.time
            return TimeUnit.MILLISECONDS.toDays(diff).toInt()
        }

/**
 * A null receiver or a parse failure returns null. Failures are printed rather than thrown.
 */
fun String?.toListenDate(): Date? {
    val dateStr = this ?: return null
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    try {
        return formatter.parse(dateStr)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
