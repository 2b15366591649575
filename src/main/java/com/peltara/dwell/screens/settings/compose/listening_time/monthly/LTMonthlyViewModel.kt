/*
 * Loads listening time for recent months and publishes it two ways: the raw pairs, reversed, for
 * the chart, and mapped rows for the list. Callers observe both LiveData getters and call
 * reloadData to refresh them.
 */
package com.peltara.dwell.screens.settings.compose.listening_time.monthly

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.peltara.dwell.managers.voice_artists_listening_time.VALTRepo
import com.peltara.dwell.screens.settings.listening_time.common.YMDRequestHelper
import com.peltara.dwell.screens.settings.listening_time.common.chart_extensions.MonthLyChartData
import com.peltara.dwell.screens.settings.listening_time.monthly.LTData
import com.peltara.dwell.screens.settings.listening_time.monthly.MonthlyDataMapper
import com.peltara.dwell.utils.runAsync

class LTMonthlyViewModel(
    private val repo: VALTRepo, private val mapper: MonthlyDataMapper
) : ViewModel() {

    private val monthlyData: MutableLiveData<List<LTData>> = MutableLiveData()
    fun monthlyData(): LiveData<List<LTData>> = monthlyData

    private val monthlyChartData = MutableLiveData<MonthLyChartData>()
    fun monthlyChartData(): LiveData<MonthLyChartData> = monthlyChartData

    private val ymdHelper = YMDRequestHelper()

    fun reloadData() {
        runAsync(this) {
            // Requests the last four year-months, then fetches them all in one repository call.
            val ymRequests = ymdHelper.getYMRequestsForLastMonths(4)
            val data = repo.monthlyData(ymRequests)
            monthlyChartData
                .postValue(MonthLyChartData(data.reversed()))
            monthlyData.postValue(
                mapper.convert(data.mapNotNull { it.second } )
            )
        }
    }
}
