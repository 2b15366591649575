/*
 * Serves listening-time figures from a summary fetched from the API. The summary is cached in
 * memory, and every public query goes through getLTSummary, so it shares that cache. Each query
 * then reshapes the summary into all-time totals, per-day seconds, per-month breakdowns or the
 * current month. clear resets the cache, so the next query fetches again.
 */
package com.peltara.dwell.managers.voice_artists_listening_time

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.managers.voice_artists_listening_time.models.ListeningTimeSummary
import com.peltara.dwell.utils.NumberUtils
import java.util.Calendar

class VALTRepoImpl(
    val apiServise: DwellAPIInterface,
    val db : DwellDataBase
) : VALTRepo {
    val dao = db.listeningTimesDao()

    var lastSummary : ListeningTimeSummary = ListeningTimeSummary()
        set(value) {
            field = value
        }

    /**
     * A value of 0 makes the first getLTSummary call always fetch, because the elapsed time far
     * exceeds 60000 ms.
     */
    var lastFetchetTime : Long = 0

    fun getLTSummary() : ListeningTimeSummary {
        // Reuse the cached summary for one minute
        if ((System.currentTimeMillis() - lastFetchetTime) < 60000L) {
            return lastSummary;
        }
        val ltResp = apiServise.getLoggedListeningTimeSummary().executeCall()
        // Only a successful response starts the one-minute window, so after a failed call the next
        // call tries again.
        if (ltResp.isSuccessful) {
            lastFetchetTime = System.currentTimeMillis()
        }
        // A null body keeps the previous summary. If the response succeeded with a null body, that
        // old summary is then served for a minute.
        lastSummary = ltResp.body ?: lastSummary;
        return lastSummary
    }

    override fun allTimeData(): VALTAllTimeData {
        val ltSummary = getLTSummary()
        val allTime = ltSummary.totalSeconds
        // For example, totalSeconds = 7200 gives allMinutes 120.0 (passed on as 120), allHours
        // 2.0, and allMonths 7200 / 2592000 = 0; 5184000 seconds gives 2.
        val allMinutes = (allTime.toDouble() / 60)
        val allHours = (allTime.toDouble() / 3600)
        val allMonths = (allTime / 2592000)
        return VALTAllTimeData(allTime, allMinutes.toInt(), allHours, allMonths)
    }

    override fun dailyData(days: List<YMDRequest>): List<Pair<YMDRequest, VALTDaylyData>> {
        val ltSummary = getLTSummary()

        // Results keep the order of the requested days, and each day is read straight from the
        // summary.
        return days.map { d ->
            val seconds = ltSummary.timeFor(d.year, d.month, d.day)
            return@map Pair(d, VALTDaylyData(day = d.day, seconds = seconds, month = d.month, year = d.year))
        }
    }

    override fun monthlyData(months: List<YMDRequest>): List<Pair<YMDRequest, VALTMonthlyData>> {
        val ltSummary = getLTSummary()

        // Each day key is split on "-" and its third part parsed as the day number, so a key whose
        // third part is "7" yields day 7. Entries whose parsed day is null are dropped, and a
        // month missing from the summary gives 0 seconds and no days. Days are sorted newest
        // first.
        return months.map { rm -> Pair(rm, null) }
                     .map { p -> Pair(p.first,ltSummary.monthlyData(p.first.year, p.first.month)) }
                     .map { mp -> Pair(mp.first, VALTMonthlyData(
                         month = mp.first.month,
                         year = mp.first.year,
                         seconds = (mp.second?.total ?: 0),
                         days = (mp.second?.days?.map { d -> Pair(d.key.split("-").getOrNull(2),d.value) }
                                 ?.map { p -> Pair(NumberUtils.parseInt(p.first), p.second) }
                                 ?.filter { p -> p.first != null }
                                 ?.map { p -> VALTDaylyData(
                                     day = p.first ?: 0,
                                     seconds = p.second.toInt(),
                                     month = mp.first.month,
                                     year = mp.first.year,
                                 ) }
                                 ?.sortedByDescending { p -> p.day }
                                 ?: listOf())

                     ))
            }
    }

    override fun thisMonthData(): VALTMonthlyData {
        val ltSummary = getLTSummary()

        val now = Calendar.getInstance()
        val thisMonth = YMDRequest(
           year  =  now.get(Calendar.YEAR),
           month = now.get(Calendar.MONTH) + 1,
           day = now.get(Calendar.DAY_OF_MONTH),
        )

        val monthlyData = ltSummary.monthlyData(thisMonth.year, thisMonth.month)

        val result = VALTMonthlyData(
            month = thisMonth.month,
            year = thisMonth.year,
            seconds = (monthlyData?.total ?: 0),
            days = (monthlyData?.days?.map { d -> Pair(d.key.split("-").getOrNull(2),d.value) }
                ?.map { p -> Pair(NumberUtils.parseInt(p.first), p.second) }
                ?.filter { p -> p.first != null }
                ?.map { p -> VALTDaylyData(
                    day = p.first ?: 0,
                    seconds = p.second.toInt(),
                    month = thisMonth.month,
                    year = thisMonth.year,
                ) }
                ?: listOf())
        )

        return result
    }

    override fun clear() {
        lastSummary = ListeningTimeSummary()
        lastFetchetTime = 0
    }
}
