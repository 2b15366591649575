/*
 * Stores a reminder's time and weekday numbers 1 to 7, Sunday first. It turns them into labels, a
 * part of day and a sort key for a day that runs from 2:00 to 1:59, and toggleDay edits the days.
 */
package com.peltara.dwell.data.databases.models.v4.reminders

import com.peltara.dwell.utils.standardTimeHourString
import com.peltara.dwell.utils.timeString

import java.io.Serializable
import java.util.Calendar

data class ReminderOptions(
    var hour: Int,
    var minute: Int,

    var weekdays: List<Int>,
) : Serializable {
    companion object {
        val allDays = listOf(1, 2, 3, 4, 5, 6, 7)

        val weekEnds = listOf(1, 7)

        val workingDays = listOf(2, 3, 4, 5, 6)

        fun default(): ReminderOptions {
            val calendar = Calendar.getInstance()
            return ReminderOptions(
                hour = calendar.get(Calendar.HOUR_OF_DAY),
                minute = calendar.get(Calendar.MINUTE),
                weekdays = ReminderOptions.allDays
            )
        }
    }

    fun isActiveDay(day: Int) = weekdays.contains(day)

    /**
     * The list is replaced rather than changed in place, so the shared allDays list that default()
     * hands out is never altered. Only adding a day re-sorts the list.
     */
    fun toggleDay(day: Int) {
        if (weekdays.contains(day)) weekdays = weekdays.toMutableList().apply { remove(day) }
        else weekdays = weekdays.toMutableList().apply { add(day) }.sorted()
    }

    /**
     * Sorting first lets any order match a preset, so [7, 1] gives Weekends and [4, 2] gives Mon,
     * Wed.
     */
    fun repeatValue(): String = weekdays.sorted().run {
        when (this) {
            allDays -> "Daily"
            workingDays -> "Weekdays"
            weekEnds -> "Weekends"
            listOf<Int>() -> "Never"
            else -> DayOfWeek.from(this).map { it.dayAbbreviation() }.joinToString(", ")
        }
    }

    fun formatedTime(): String {
        return repeatValue() + " at " + scheduled12HTime()
    }

    fun scheduledTime(): String {
        return timeString(hour) + ":" + timeString(minute)
    }

    fun scheduled12HTime(): String = standardTimeHourString(hour, minute)

    /**
     * The three flags split hours 0 to 23 with no overlap: 2 to 11, 12 to 17, then 18 to 23 plus 0
     * and 1.
     */
    val isMorning get () = hour in 2..11

    val isAfterNoon get () = hour in 12..17

    val isEvening get () = (hour >= 18 || hour == 1 || hour == 0)

    // Minutes since midnight; hours before 2 sort after the rest of the day.
    fun sortingValue(): Int {
        // For 1:30, (1 + 24) * 60 + 30 = 1530, which is above 23:59 at 1439.
        return ((if (hour < 2) hour + 24 else hour) * 60) + minute
    }
}
