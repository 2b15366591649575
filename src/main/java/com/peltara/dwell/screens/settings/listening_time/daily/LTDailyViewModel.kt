/*
 * Fetches fourteen days of data in the background and sums two seven-day halves. It posts the
 * daily average, the percent change between the halves and chart data built from the first half.
 */
package com.peltara.dwell.screens.settings.listening_time.daily

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltara.dwell.managers.voice_artists_listening_time.VALTRepo
import com.peltara.dwell.screens.settings.listening_time.common.YMDRequestHelper
import com.peltara.dwell.screens.settings.listening_time.common.chart_extensions.DailyChartData
import com.peltara.dwell.utils.data_formatters.DwellDataFormater
import com.peltara.dwell.utils.percentChange
import com.peltara.dwell.utils.runAsync

class LTDailyViewModel(
    private val repo: VALTRepo,
    private val formatter: DwellDataFormater
) : ViewModel() {

    private val dailyViewState = MutableLiveData<DailyViewState>()
    private val ymdHelper = YMDRequestHelper()

    fun reloadData() {
        runAsync {
            val last14Days = ymdHelper.getYMRequestsForLastDays(14)
            val firstWeekYMD = last14Days.take(7)
            // The first seven entries feed the chart and the compared sum, and the last seven give
            // the baseline. Both lists are reversed after fetching.
            val lastWeekYMD = last14Days.takeLast(7)
            val lastWeekResponse = repo.dailyData(firstWeekYMD).reversed()
            val twoLastWeeksResponse = repo.dailyData(lastWeekYMD).reversed()
            val model = DailyChartData(lastWeekResponse)
            var lastWeekSum = 0
            var prevLastWeekSum = 0
            lastWeekResponse.forEach {
                // Days with no data add 0, and each total is converted to Int before it is summed.
                lastWeekSum += (it.second?.totalInSeconds ?: 0).toInt()
            }
            twoLastWeeksResponse.forEach {
                prevLastWeekSum += (it.second?.totalInSeconds ?: 0).toInt()
            }

            // The average is truncated to whole seconds, so a sum of 10000 gives 1428.57 and then
            // 1428.
            val averageString = formatter.humamReadableListeningTime(lastWeekSum.toFloat().div(7).toLong())
            val lastWeekPercentChange = percentChange(prevLastWeekSum.toFloat(), lastWeekSum.toFloat())
            // postValue can be called from a background thread, and observers receive the value on
            // the main thread. The percentage is truncated toward zero.
            dailyViewState.postValue(DailyViewState(averageString, lastWeekPercentChange.toInt(), model))
        }
    }

    fun viewState(): LiveData<DailyViewState> = dailyViewState
}
