/*
 * Turns byte counts and second counts into short display strings. File sizes pick a 1024-based
 * unit from a logarithm. Listening times are split by TimeData, and its variant chooses the
 * layout, with flags that change only the wording of whole hours. The hours-and-minutes title form
 * skips TimeData and always shows both parts.
 */
package com.peltara.dwell.utils.data_formatters

import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

class DwellDataFormaterImpl: DwellDataFormater {
    override fun humamReadableFileSize(bytes: Long): String {
        // Zero and negative sizes return here, before log10, which has no finite result for them.
        if (bytes <= 0) return "0 bytes"
        val units = arrayOf("bytes", "kB", "MB", "GB", "TB")
        // The integer part of log base 1024 picks the unit. For 1536 bytes, 3.186 / 3.010 ≈ 1.06
        // gives 1, and 1536 / 1024 = 1.5 is shown as "1.5 kB".
        val digitGroups = (log10(bytes.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(bytes / 1024.0.pow(digitGroups.toDouble())) +
                " " + units[digitGroups]
    }

    private fun humamReadableListeningTimeWithParams(someSeconds: Long, fullHours: Boolean = false, capitalizeHours: Boolean = false): String {
        val timeData = TimeData.fromSeconds(someSeconds.toDouble())
        val shortHoursText = if (timeData.hours == 1) "hr" else "hrs"
        var fullHoursText = if (timeData.hours == 1) "Hour" else "hours"
        if (capitalizeHours) {
            fullHoursText = fullHoursText.capitalize()
        }

        return when (val dataType = timeData.timeDataType()) {
            is TimeData.TimeDataType.Seconds -> {
                "${dataType.seconds}s"
            }
            is TimeData.TimeDataType.Minutes -> {
                "${dataType.minutes}m"
            }
            is TimeData.TimeDataType.MinutesAndSeconds -> {
                "${dataType.minutes}m ${dataType.seconds}s"
            }
            is TimeData.TimeDataType.HoursAndMinutes -> {
                "${dataType.hours}" + shortHoursText + " ${dataType.minutes}m"
            }
            is TimeData.TimeDataType.Hours -> {
                // The flag only affects whole-hour values: 7200 s becomes "2hrs", or "2Hours" with
                // both flags set. Mixed values such as 3725 s always become "1hr 2m".
                if (fullHours) {
                    "${dataType.hours}${fullHoursText}"
                }
                else {
                    "${dataType.hours}${shortHoursText}"
                }
            }
        }
    }

    override fun humamReadableListeningTime(someSeconds: Long): String? {
        return humamReadableListeningTimeWithParams(someSeconds)
    }

    /**
     * Always asks for the long, capitalized hour word.
     */
    override fun humamReadableListeningTimeLongIfJustHours(someSeconds: Long, showSeconds: Boolean): String? {
        return humamReadableListeningTimeWithParams(someSeconds, true, true)
    }

    override fun humamReadableTimeHHMM(someSeconds: Long): String {
        val hours = (someSeconds / 3600.0).toInt()
        // Minutes are what remains after whole hours, and leftover seconds are dropped. 3725 s
        // gives "1 Hour, 2 Minutes".
        val minutes = ((someSeconds - hours.toFloat() * 3600.0) / 60.0).toInt()

        val hoursTitle = if (hours == 1) "Hour" else "Hours"
        val minutesTitle = if (minutes == 1) "Minute" else "Minutes"

        return "$hours $hoursTitle, $minutes $minutesTitle"
    }
}
