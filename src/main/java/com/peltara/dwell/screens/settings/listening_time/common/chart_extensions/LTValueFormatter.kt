/*
 * Formats chart values with a unit suffix chosen by subclass: hours get "hrs", minutes "min", and
 * decimals get none.
 */
package com.peltara.dwell.screens.settings.listening_time.common.chart_extensions

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

sealed class LTValueFormatter(private val valueDimension: String) : ValueFormatter() {

    class HoursFormatter : LTValueFormatter("hrs")

    class MinutesFormatter : LTValueFormatter("min")

    class DecimalFormatter : LTValueFormatter("")

    override fun getFormattedValue(value: Float): String {
        return when {
            value == 0f -> "0"
            // Values below 1, negatives included, drop the unit and the leading zero, so 0.456
            // gives ".46".
            value < 1 -> {
                DecimalFormat(".##").format(value)
            }
            // Whole numbers print with no decimals, so 3.0 gives "3hrs"; other values get one
            // decimal in the default locale, so 2.5 gives "2.5hrs".
            value.toInt() - value == 0f -> String.format("%d%s", value.toInt(), valueDimension)
            else -> String.format("%.1f%s", value, valueDimension)
        }
    }
}
