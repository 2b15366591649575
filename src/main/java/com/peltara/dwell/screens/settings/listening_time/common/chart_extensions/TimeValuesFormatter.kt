/*
 * Turns a chart value into a duration label, reading it as hours or as minutes depending on the
 * mode given at construction. Zero prints "0"; other values are split into whole units and
 * remainders, which are truncated and never rounded.
 */
package com.peltara.dwell.screens.settings.listening_time.common.chart_extensions

import com.github.mikephil.charting.formatter.ValueFormatter

class TimeValuesFormatter(private val mode: LTChartMode) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        if (value == 0f) {
            return "0"
        }
        return when (mode) {
            LTChartMode.HOURS -> {
                formatHoursMode(value)
            }
            LTChartMode.MINUTES -> {
                formatMinutesMode(value)
            }
        }
    }

    fun formatHoursMode(value: Float): String {
        val hours = value.toInt()
        // Fraction of the hour in whole seconds: 1.5 gives hours 1, 1800 seconds and 30 minutes,
        // so "1hr 30m". Seconds show only when hours is 0, and 0.25 gives "15m".
        val minutesInSeconds = ((value - hours) * 3600).toInt()
        val minutes = minutesInSeconds / 60
        return when {
            hours > 0 -> {
                if (minutes > 0) {
                    "${hours}hr ${minutes}m"
                } else {
                    "${hours}hr"
                }
            }
            minutes > 0 -> {
                val seconds = minutesInSeconds % 60
                if (seconds > 0) {
                    "${minutes}m ${seconds}s"
                } else {
                    "${minutes}m"
                }
            }
            else -> {
                "${minutesInSeconds % 60}s"
            }
        }
    }

    fun formatMinutesMode(value: Float): String {
        // Converts minutes to whole seconds first, so 2.75 gives 165 seconds and "2m 45s".
        val seconds = (value * 60).toInt()
        val minutes = seconds / 60
        val restSeconds = seconds % 60
        return when {
            minutes > 0 -> {
                if (restSeconds > 0) {
                    "${minutes}m ${restSeconds}s"
                } else {
                    "${minutes}m"
                }
            }
            else -> {
                "${restSeconds}s"
            }
        }
    }
}
