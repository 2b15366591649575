/*
 * Holds an overall total and a list of LTMonth entries. timeFor finds one day's value by matching
 * year and month first, then looking up the day under its formatted date key.
 */
package com.peltara.dwell.managers.voice_artists_listening_time.models

import com.peltara.dwell.utils.DateUtils
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Calendar

class ListeningTimeSummary(
    @SerializedName("total_seconds")
    val totalSeconds: Int = 0,
    @SerializedName("recent_months")
    val recentMonths: List<LTMonth> = listOf()
) : Serializable {
    fun monthlyData(year: Int, month: Int): LTMonth? {
        return recentMonths.firstOrNull { it.year == year && it.month == month }
    }

    fun timeFor(year: Int, month: Int, day: Int): Int {
        val c = Calendar.getInstance()
        c.set(Calendar.YEAR, year)
        // Calendar months are zero-based, so month 3 is set as 2. The unchanged one-based value is
        // still passed to monthlyData.
        c.set(Calendar.MONTH, month - 1)
        c.set(Calendar.DATE, day)
        val date = DateUtils.listeningTimeDate(c.time)
        val monthData = monthlyData(year, month)
        // A missing month or a missing day key gives 0, not null.
        return monthData?.days?.get(date) ?: 0
    }
}
