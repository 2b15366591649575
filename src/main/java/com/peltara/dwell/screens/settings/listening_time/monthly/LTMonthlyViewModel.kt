/*
 * Loads the last 12 months of listening time inside runAsync and publishes it twice. The chart
 * gets the data in reversed order. The list gets rows that the mapper builds from each element's
 * non-null second value.
 */
package com.peltara.dwell.screens.settings.listening_time.monthly

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.peltara.dwell.managers.voice_artists_listening_time.VALTRepo
import com.peltara.dwell.screens.settings.listening_time.common.YMDRequestHelper
import com.peltara.dwell.screens.settings.listening_time.common.chart_extensions.MonthLyChartData
import com.peltara.dwell.utils.runAsync

class LTMonthlyViewModel(
   private val repo: VALTRepo,
   private val mapper: MonthlyDataMapper
): ViewModel() {

    private val monthlyData = MutableLiveData<List<LTData>>()
    private val monthlyChartData = MutableLiveData<MonthLyChartData>()

    private val ymdHelper = YMDRequestHelper()

    fun monthlyData() = monthlyData as LiveData<List<LTData>>
    fun monthlyChartData() = monthlyChartData as LiveData<MonthLyChartData>

    fun reloadData() {
        runAsync(this) {
            val requests = ymdHelper.getYMRequestsForLastMonths(12)
            val data = repo.monthlyData(requests)
            // The chart receives the repository's order reversed, while the list keeps the
            // original order. postValue lets these updates be posted from whatever thread runAsync
            // uses.
            monthlyChartData.postValue(MonthLyChartData(data.reversed()))
            this.monthlyData.postValue(mapper.convert(data.mapNotNull { it.second }))
        }
    }
}
