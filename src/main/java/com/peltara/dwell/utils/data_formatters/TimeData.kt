/*
 * Splits a second count into whole hours, minutes and seconds. It then sorts the result into one
 * sealed variant that names which parts are non-zero and worth showing. The formatter matches on
 * that variant to build its text.
 */
package com.peltara.dwell.utils.data_formatters

class TimeData(val hours: Int, val minutes: Int, val seconds: Int) {

    companion object {
        /**
         * Each part is truncated. 3725.0 gives 1 hour, 125 s remaining, 2 minutes and 5 seconds.
         */
        fun fromSeconds(someSeconds: Double): TimeData {
            val hours = (someSeconds / 3600.0).toInt()
            val remainingSeconds = someSeconds - hours.toFloat() * 3600.0
            val minutes = (remainingSeconds / 60).toInt()
            val seconds = (remainingSeconds - minutes * 60).toInt()
            return TimeData(hours, minutes, seconds)
        }
    }

    fun showHours(): Boolean {
        return hours > 0
    }

    fun showMinutes(): Boolean {
        return (hours == 0 && minutes > 0) || minutes > 0
    }

    fun showSeconds(): Boolean {
        return hours == 0 && seconds > 0
    }

    /**
     * Branches are checked in order, and the first match wins. Any non-zero hour drops seconds, so
     * 3725 s becomes HoursAndMinutes(1, 2), and 3605 s becomes Hours(1). Zero yields Seconds(0).
     */
    fun timeDataType(): TimeDataType {
        return when {
            hours == 0 && minutes == 0 -> TimeDataType.Seconds(seconds)
            hours == 0 && minutes != 0 && seconds == 0 -> TimeDataType.Minutes(minutes)
            hours == 0 && minutes != 0 && seconds != 0 -> TimeDataType.MinutesAndSeconds(minutes, seconds)
            hours != 0 && minutes == 0 -> TimeDataType.Hours(hours)
            else -> TimeDataType.HoursAndMinutes(hours, minutes)
        }
    }

    /**
     * Being sealed lets a `when` over these variants be exhaustive without an else branch.
     */
    sealed class TimeDataType {
        class Seconds(val seconds: Int): TimeDataType()
        class Minutes(val minutes: Int): TimeDataType()
        class MinutesAndSeconds(val minutes: Int, val seconds: Int): TimeDataType()
        class Hours(val hours: Int): TimeDataType()
        class HoursAndMinutes(val hours: Int, val minutes: Int): TimeDataType()
    }
}
