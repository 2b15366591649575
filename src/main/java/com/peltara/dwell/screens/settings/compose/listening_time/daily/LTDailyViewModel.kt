/*
 * Builds the daily listening-time screen state from two seven-day batches of repository data: the
 * current batch feeds the chart and the daily average, and both batch totals feed the
 * week-over-week percentage. reloadData computes it off the main thread and publishes it to both a
 * LiveData and a StateFlow.
 */
package com.peltara.dwell.screens.settings.compose.listening_time.daily

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.peltara.dwell.managers.voice_artists_listening_time.VALTRepo
import com.peltara.dwell.screens.settings.listening_time.common.YMDRequestHelper
import com.peltara.dwell.screens.settings.listening_time.common.chart_extensions.DailyChartData
import com.peltara.dwell.utils.percentChange
import com.peltara.dwell.utils.data_formatters.DwellDataFormater

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LTDailyViewModel(private val repo: VALTRepo,
                       private val formatter: DwellDataFormater): ViewModel() {

    private val ymdHelper = YMDRequestHelper()

    private val _viewStateLiveData = MutableLiveData<DailyViewState>()
    /**
     * Seed state seen before the first reload; its last argument is true, while calculateViewState
     * always passes false.
     */
    private val _viewState = MutableStateFlow(DailyViewState(null, 0, null, true))
    val viewState: StateFlow<DailyViewState> = _viewState.asStateFlow()

    suspend fun calculateViewState(): DailyViewState {
        val ymRequests = ymdHelper.getYMRequestsForLastDays(14)
        // The first seven of the 14 requests count as the current week and the last seven as the
        // previous one; the results are reversed before use.
        val ymRequestsForCurrentWeekReverted = ymRequests.take(7)
        val ymRequestsForPreviousWeekReverted = ymRequests.takeLast(7)

        val currentRepoData = repo.dailyData(ymRequestsForCurrentWeekReverted).reversed()
        val previousRepoData = repo.dailyData(ymRequestsForPreviousWeekReverted).reversed()

        val dailyData = DailyChartData(currentRepoData)

        val totalTimeForCurrentWeek: Int = currentRepoData.sumOf {
            (it.second?.totalInSeconds ?: 0L).toInt()
        }
        val totalTimeForPreviousWeek: Int = previousRepoData.sumOf {
            (it.second?.totalInSeconds ?: 0L).toInt()
        }

        // Divides by a fixed seven even if some days are empty, so 7,000 seconds gives 1,000 per
        // day; toLong drops any fraction.
        val currentWeekAvg = totalTimeForCurrentWeek.toFloat() / 7.0f
        val averageListening = formatter.humamReadableListeningTime(
            currentWeekAvg.toLong()
        )
        val percentagesCompare = percentChange(
            totalTimeForPreviousWeek.toFloat(),
            totalTimeForCurrentWeek.toFloat()
        ).toInt()

        return DailyViewState(
            averageListening,
            percentagesCompare,
            dailyData,
            false
        )
    }

    fun reloadData() {
        viewModelScope.launch {
            val postData = withContext(Dispatchers.IO) { calculateViewState() }
            _viewStateLiveData.postValue(postData)
            _viewState.value = postData
        }
    }

    /**
     * Unlike the StateFlow, this LiveData holds no value until reloadData finishes for the first
     * time.
     */
    fun viewState(): LiveData<DailyViewState> = _viewStateLiveData
}
