/*
 * Models a weekly reminder as seven day flags plus an hour and minute. It is tied to a listening
 * plan when listeningPlanId is set and counts as a daily-listen reminder when it is null. The
 * companion builds instances from defaults or from a v4 Reminder, and asReminder converts back,
 * carrying the uuid both ways. Display helpers turn the flags and time into text, and params with
 * Param encode the same fields as key=value pairs. Day numbering differs between methods, so check
 * which scheme a caller expects before passing an index.
 */
package com.peltara.dwell.data.databases.models

import android.text.TextUtils

import com.peltara.dwell.data.databases.models.v4.reminders.DayOfWeek
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderOptions
import com.peltara.dwell.models.v3.SourceType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

open class PeriodicReminder : Serializable, UserData {
    @SerializedName("uuid")
    var uuid: String = UUID.randomUUID().toString()

    @SerializedName("updated_at")
    override var updatedAt: Date? = null

    @SerializedName("deleted_at")
    override var deletedAt: Date? = null

    override var syncedAt: Date? = null

    /**
     * Null marks a daily-listen reminder (see isDailyReminder); asReminder then sends
     * DWELL_DAYLY_ID as the content id.
     */
    @SerializedName("listening_plan_id")
    var listeningPlanId: Long? = null

    @SerializedName("hour")
    var hour: Int = 0

    @SerializedName("minute")
    var minute: Int = 0

    @SerializedName("monday")
    var isMonday = false

    @SerializedName("tuesday")
    var isTuesday = false

    @SerializedName("wednesday")
    var isWednesday = false

    @SerializedName("thursday")
    var isThursday = false

    @SerializedName("friday")
    var isFriday = false

    @SerializedName("saturday")
    var isSaturday = false

    @SerializedName("sunday")
    var isSunday = false

    @Expose(serialize = false, deserialize = true)
    var listeningPlanName: String = ""

    companion object {
        const val DailyListenType = "DailyListen"
        const val DWELL_DAYLY_ID: Long = -101

        /**
         * Every day at 07:45 with no plan id, so the result is a daily reminder.
         */
        fun defReminder(): PeriodicReminder {
            return PeriodicReminder().apply {
                isMonday = true
                isTuesday = true
                isWednesday = true
                isThursday = true
                isFriday = true
                isSaturday = true
                isSunday = true
                minute = 45
                hour = 7
            }
        }

        private const val serialVersionUID = -6045379724903163203L

        private fun isDayActive(list: List<Int>, week: DayOfWeek): Boolean = list.contains(week.value)

        /**
         * The plan id is copied only when contentType equals the ListeningPlan source value;
         * otherwise it stays null and the result counts as daily. A null uuid is replaced by a
         * fresh random one.
         */
        fun fromReminder(reminder: Reminder): PeriodicReminder {
            return PeriodicReminder().apply {
                val days  = reminder.options.weekdays

                isMonday = isDayActive(days, DayOfWeek.Monday)
                isTuesday = isDayActive(days, DayOfWeek.Tuesday)
                isWednesday = isDayActive(days, DayOfWeek.Wednesday)
                isThursday = isDayActive(days, DayOfWeek.Thursday)
                isFriday = isDayActive(days, DayOfWeek.Friday)
                isSaturday = isDayActive(days, DayOfWeek.Saturday)
                isSunday = isDayActive(days, DayOfWeek.Sunday)

                minute = reminder.options.minute
                hour = reminder.options.hour

                listeningPlanName = reminder.contentTitle
                if (reminder.contentType == SourceType.ListeningPlan.value) {
                    this.listeningPlanId = reminder.contentId
                }
                this.uuid = reminder.uuid ?: UUID.randomUUID().toString()
            }
        }
    }

    /**
     * Lists days Sunday first and uses the four-letter "Thur"; it is used only for mixed patterns
     * in friendlyDaysString.
     */
    private fun daysNames(): List<String> {
        val result: MutableList<String> = ArrayList()
        if (isSunday) result.add("Sun")
        if (isMonday) result.add("Mon")
        if (isTuesday) result.add("Tue")
        if (isWednesday) result.add("Wed")
        if (isThursday) result.add("Thur")
        if (isFriday) result.add("Fri")
        if (isSaturday) result.add("Sat")
        return result
    }

    /**
     * The id is fixed at -1, and weekdays use the 1 = Sunday scheme, so Monday plus Wednesday
     * becomes [2, 4].
     */
    fun asReminder(title: String) : Reminder {
        val options = ReminderOptions(hour = this.hour,
            minute = this.minute,
            weekdays = weekDays())

        val reminder = Reminder(id = -1,
            contentId =  listeningPlanId ?: DWELL_DAYLY_ID,
            contentType = if (isDailyReminder()) DailyListenType else "ListeningPlan",
            contentTitle = title,
            options = options)

        reminder.uuid = this.uuid

        return reminder
    }

    /**
     * An inner class, so it reads the outer flags when constructed. Positions 0–6 map Monday
     * through Sunday to "1" or "0", 7 maps to minute and 8 to hour; any other position leaves key
     * and value empty.
     */
    inner class Param(position: Int) {
        var key: String = ""
        var value: String = ""

        init {
            configureParam(position)
        }

        private fun configureParam(position: Int) {
            when (position) {
                0 -> {key = "monday"; value =  if (!isMonday) "0" else "1"}
                1 -> {key = "tuesday"; value =  if (!isTuesday) "0" else "1"}
                2 -> {key = "wednesday"; value =  if (!isWednesday) "0" else "1"}
                3 -> {key = "thursday"; value =  if (!isThursday) "0" else "1"}
                4 -> {key = "friday"; value =  if (!isFriday) "0" else "1"}
                5 -> {key = "saturday"; value =  if (!isSaturday) "0" else "1"}
                6 -> {key = "sunday"; value = if (!isSunday) "0" else "1"}
                7 -> {key = "minute"; value = minute.toString()}
                8 -> {key = "hour"; value =  hour.toString()}
            }
        }
    }

    /**
     * For example, Monday through Friday at hour 19, minute 5 gives "Weekdays at 07:05 PM".
     */
    fun friendlyScheduleString(): String {
        return "${friendlyDaysString()} at ${friendlyTimeString()}"
    }

    /**
     * The exact patterns are checked first, and anything else falls back to a comma list such as
     * "Mon, Fri".
     */
    fun friendlyDaysString(): String {
        if (isMonday && isTuesday && isWednesday && isThursday && isFriday && isSaturday && isSunday)
        {
            return "Every Day"
        }
        else if (isMonday && isTuesday && isWednesday && isThursday && isFriday && !isSaturday && !isSunday)
        {
            return "Weekdays"
        }
        else if (!isMonday && !isTuesday && !isWednesday && !isThursday && !isFriday && isSaturday && isSunday)
        {
            return "Weekends"
        }
        else if (!isMonday && !isTuesday && !isWednesday && !isThursday && !isFriday && !isSaturday && !isSunday)
        {
            return "Never"
        } else {
            return TextUtils.join(", ", daysNames())
        }
    }

    fun friendlyTimeString() : String {
        // hh and a give a zero-padded 12-hour clock, and Locale.ROOT keeps the output independent
        // of the device locale.
        val format = SimpleDateFormat("hh:mm a", Locale.ROOT)
        // Only the hour and minute are overwritten; the date and seconds come from the current
        // time, which the pattern does not print.
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        return format.format(cal.time)
    }

    fun isDailyReminder() : Boolean {
        return listeningPlanId == null
    }

    /**
     * For hours 0–23 the three buckets never overlap: 2–11 is morning, 12–17 afternoon, and 18–23
     * or 0–1 evening.
     */
    val isMorning: Boolean
        get() = (hour >= 2 && hour < 12)

    val isAfterNoon: Boolean
        get() = (hour >= 12 && hour < 18)

    val isEvening: Boolean
        get() = (hour >= 18 || hour < 2)

    val isActive: Boolean
        get() {
            return isMonday || isTuesday || isWednesday || isThursday || isFriday || isSaturday || isSunday
        }

    /**
     * Uses 0 = Sunday through 6 = Saturday, which differs from both weekDays and Param; any other
     * value returns false.
     */
    fun isActiveDay(day: Int): Boolean {
        when (day) {
            1 -> return this.isMonday
            2 -> return this.isTuesday
            3 -> return this.isWednesday
            4 -> return this.isThursday
            5 -> return this.isFriday
            6 -> return this.isSaturday
            0 -> return this.isSunday
            else -> return false
        }
    }

    /**
     * Clears all days, so isActive becomes false, and stamps deletedAt with the current time;
     * updatedAt is left unchanged.
     */
    fun reset() {
        isMonday = false
        isTuesday = false
        isWednesday = false
        isThursday = false
        isFriday = false
        isSaturday = false
        isSunday = false
        deletedAt = Date()
    }

    /**
     * Uses the same 0 = Sunday scheme as isActiveDay; values outside 0–6 change nothing.
     */
    fun toggleDay(day: Int) {
        when (day) {
            1 -> this.isMonday = !isMonday
            2 -> this.isTuesday = !isTuesday
            3 -> this.isWednesday = !isWednesday
            4 -> this.isThursday = !isThursday
            5 -> this.isFriday = !isFriday
            6 -> this.isSaturday = !isSaturday
            0 -> this.isSunday = !isSunday
        }
    }

    /**
     * Numbers days 1 = Sunday through 7 = Saturday, the same order as java.util.Calendar's
     * DAY_OF_WEEK constants.
     */
    fun weekDays(): List<Int> {
        val result: MutableList<Int> = ArrayList()
        if (isSunday)    result.add(1)
        if (isMonday)    result.add(2)
        if (isTuesday)   result.add(3)
        if (isWednesday) result.add(4)
        if (isThursday)  result.add(5)
        if (isFriday)    result.add(6)
        if (isSaturday)  result.add(7)
        return result
    }

    fun dailyListenParams(): String {
        return params("daily_listen_reminder[%s]=%s")
    }

    fun listeningPlanParams(): String {
        return params("listening_plan_reminder[%s]=%s")
    }

    /**
     * Fills addPattern's two %s slots with each of the nine Params and joins them with "&". For
     * Monday only at 7:45 it gives "…[monday]=1&…[tuesday]=0&…&…[minute]=45&…[hour]=7".
     */
    fun params(addPattern: String): String {
        var result: String = ""
        for (i in 0..8) {
            val param = Param(i)
            val pattern = addPattern
            result += String.format(pattern, param.key, param.value)
            // Position 8 is the last, so the string ends without a trailing "&".
            if (i != 8) {
                result += "&"
            }
        }

        return result
    }
}
