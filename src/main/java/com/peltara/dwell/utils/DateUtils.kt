/*
 * Date formatting and parsing helpers for server timestamps and calendar-day strings. Every method
 * builds a new SimpleDateFormat, so no formatter is shared between calls or threads. The API
 * formatters fix the zone to UTC and differ only in fraction digits and in whether the trailing
 * zone is parsed as an offset or matched as a literal 'Z'. The day helpers parse "yyyy-MM-dd" in
 * the device zone and default locale. They turn the day into a label, or check it against today,
 * and fall back to the input or an empty string when parsing fails.
 */
package com.peltara.dwell.utils

import android.annotation.SuppressLint
import com.peltara.dwell.utils.ext.isDatePassed
import com.peltara.dwell.utils.ext.isToday
import com.peltara.dwell.utils.ext.isTommorrow
import com.peltara.dwell.utils.ext.isYesterDay

import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Utility object for date formatting and parsing.
 */

object DateUtils {
    @SuppressLint("SimpleDateFormat")
    fun getISO8601StringForDate(date: Date): String {
        // The Z letter writes a numeric offset, so the output ends in "+0000" rather than a
        // literal Z.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(date)
    }

    @SuppressLint("SimpleDateFormat")
    fun apiDateFormatter(): DateFormat {
        // The returned instance belongs to the caller and can be changed or reused by it.
        val dateFormat: DateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat
    }

    /**
     * Formatter with a six-digit fraction field after the seconds
     */
    @SuppressLint("SimpleDateFormat")
    fun newUpdatedAtDateFormatter(): DateFormat {
        // SimpleDateFormat reads the SSSSSS field as a whole count of milliseconds, so ".123456"
        // would add 123456 ms, about two minutes. The parse override corrects this by keeping only
        // the first three fraction digits. The trailing 'Z' is plain text, so the time is read as
        // UTC through the zone set below.
        val dateFormat: DateFormat =
            object : SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US) {
                override fun parse(source: String, pos: ParsePosition): Date? {
                    // start is saved before super.parse moves pos.index forward, so the dot search
                    // is limited to the span that was just parsed.
                    val start = pos.index
                    val date = super.parse(source, pos) ?: return null
                    val dot = source.indexOf('.', start)
                    // A dot outside the parsed range, or no dot at all, means there is no fraction
                    // to correct.
                    if (dot < 0 || dot >= pos.index) return date
                    var end = dot + 1
                    while (end < source.length && source[end].isDigit()) end++
                    val digits = source.substring(dot + 1, end)
                    // Three or fewer digits are already a plain millisecond count.
                    if (digits.length <= 3) return date
                    // Removes the whole fraction and adds back its first three digits: for
                    // ".123456", time - 123456 + 123 leaves 123 ms.
                    return Date(date.time - digits.toLong() + digits.substring(0, 3).toLong())
                }
            }
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat
    }

    /**
     * Prepare new api date formatter for old date format
     */
    @SuppressLint("SimpleDateFormat")
    fun oldApiDateFormatter(): DateFormat {
        // Accepts no fraction and needs a numeric offset such as "+0000" in the input.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat
    }

    /**
     * Prepare new api date formatter for wrong date format
     */
    @SuppressLint("SimpleDateFormat")
    fun fallBackToWrongApiDateFormatter(): DateFormat {
        // The quoted 'Z' must appear literally; the time is read as UTC only because of the zone
        // set next.
        val dateFormat: DateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat
    }

    @SuppressLint("SimpleDateFormat")
    fun fallBackToWrongOldApiDateFormatter(): DateFormat {
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat
    }

    /**
     * Prepare new api date formatter for listenOn date format
     */
    @SuppressLint("SimpleDateFormat")
    fun fallBackToListenOnDateFormatter(): DateFormat {
        // No zone is set, so it uses the device default, unlike the API formatters above.
        return SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }

    /**
     * Convert listen uping date to pretty representation. Today, Tomorrow, Yesterday or just date
     */
    fun prettyListenOn(listenUpingDate: String): String {
        if (listenUpingDate.isEmpty()) {
            return ""
        }
        try {
            // There is no explicit locale or zone: the day is read as local midnight, and bad
            // input throws and is caught below.
            val date = SimpleDateFormat("yyyy-MM-dd").parse(listenUpingDate)
            if (date != null) {
                if (date.isToday()) {
                    return "Today"
                } else if (date.isTommorrow()) {
                    return "Tomorrow"
                } else if (date.isYesterDay()) {
                    return "Yesterday"
                }
                // Uses the default locale, giving an abbreviated weekday, month and day number.
                val formated = SimpleDateFormat("E, MMM d").format(date)
                if (formated != null) {
                    return formated
                }
            }
            // Reached when parse returns null.
            return listenUpingDate
        } catch (e: Exception) {
            e.printStackTrace()
            return listenUpingDate
        }

    }


    /**
     * Check is listen uping in the past
     * @return True - if listen uping date has passed.
     */
    fun isListenOnPassed(listenOn: String): Boolean {
        return try {
            // Both a null parse and an exception count as not passed.
            SimpleDateFormat("yyyy-MM-dd").parse(listenOn)?.isDatePassed() ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Gives the same label as prettyListenOn without the relative words; an empty input fails to
     * parse and comes back unchanged.
     */
    fun userFriendlyListenOn(listenUpingDate: String): String {
        return try {
            val date = SimpleDateFormat("yyyy-MM-dd").parse(listenUpingDate)
            if (date != null) {
                val pretty = SimpleDateFormat("E, MMM d").format(date)
                return pretty ?: listenUpingDate
            }
            listenUpingDate
        } catch (e: Exception) {
            e.printStackTrace()
            listenUpingDate
        }
    }

    /**
     * Null or empty input gives ""; an unparseable string is returned as-is.
     */
    fun shortListenOn(listenUpingDate: String?): String {
        return try {
            if (listenUpingDate.isNullOrEmpty()) {
                return ""
            }
            val date = SimpleDateFormat("yyyy-MM-dd").parse(listenUpingDate) ?: return listenUpingDate
            return shortListenOn(date)
        } catch (e: Exception) {
            e.printStackTrace()
            listenUpingDate ?: ""
        }
    }

    fun shortListenOn(listenUpingDate: Date?): String {
        return try {
            if (listenUpingDate != null) {
                // The default locale decides the month name.
                return SimpleDateFormat("MMM d").format(listenUpingDate) ?: ""
            } else {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Takes the calendar day in UTC, so near midnight it can differ from listeningTimeUserDate.
     * For example, at 23:30 in UTC-5 it is already 04:30 the next day in UTC, so this gives
     * tomorrow's date.
     */
    fun listeningTimeDate(date: Date = Date()): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.format(date)
    }

    fun listeningTimeUserDate(date: Date = Date()): String {
        // Uses the device zone, giving the day the user sees locally.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return simpleDateFormat.format(date)
    }

    fun weekdayShortListenOn(dateIn: String?): String {
        return try {
            if (dateIn.isNullOrEmpty()) return ""
            // Locale.US fixes digit parsing; the day is still taken at local midnight.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateIn)
            if (date != null) weekdayShortListenOn(date) else ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun weekdayShortListenOn(date: Date?): String {
        if (date == null) return ""
        return try {
            val formatted = SimpleDateFormat("EEE, MMM d", Locale.US).format(date)
            // Locale.US gives English abbreviations on any device, then upper-cased, e.g. "MON,
            // JAN 6".
            formatted.uppercase(Locale.US)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
    fun isListenOnIsToday(listenOnIn: String): Boolean {
        return try {
            // An unparseable string or a null parse counts as not today.
            val date = SimpleDateFormat("yyyy-MM-dd").parse(listenOnIn)
            date?.let { it.isToday() } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

}
