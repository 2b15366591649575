/*
 * Maps the reminder weekday numbers 1 to 7, Sunday first, to enum values and short labels, and
 * builds the preset day groups from the integer lists in ReminderOptions, so both forms stay in
 * step.
 */
package com.peltara.dwell.data.databases.models.v4.reminders

enum class DayOfWeek(val value: Int) {
    Sunday(1),
    Monday(2),
    Tuesday(3),
    Wednesday(4),
    Thursday(5),
    Friday(6),
    Saturday(7);

    fun dayAbbreviation(): String {
        return when (this) {
            Sunday -> "Sun"
            Monday -> "Mon"
            Tuesday -> "Tue"
            Wednesday -> "Wed"
            Thursday -> "Thur"
            Friday -> "Fri"
            Saturday -> "Sat"
        }
    }

    companion object {
        /**
         * Null or any number outside 1 to 7 gives null rather than throwing.
         */
        fun from(integer: Int?): DayOfWeek? {
            return when {
                Sunday.value == integer -> Sunday
                Monday.value == integer -> Monday
                Tuesday.value == integer -> Tuesday
                Wednesday.value == integer -> Wednesday
                Thursday.value == integer -> Thursday
                Friday.value == integer -> Friday
                Saturday.value == integer -> Saturday
                else -> null
            }
        }

        /**
         * Unknown numbers are dropped, and the input's order and duplicates are kept, so [7, 9, 1]
         * gives [Saturday, Sunday].
         */
        fun from(integers: List<Int>): List<DayOfWeek> = integers.mapNotNull { from(it) }

        val allDays: List<DayOfWeek> = from(ReminderOptions.allDays)
        val weekEnds: List<DayOfWeek> = from(ReminderOptions.weekEnds)
        val weekDays: List<DayOfWeek> = from(ReminderOptions.workingDays)
    }
}
