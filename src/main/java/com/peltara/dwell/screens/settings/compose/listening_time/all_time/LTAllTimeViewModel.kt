/*
 * Loads all-time listening totals from the repository on a background coroutine and publishes them
 * two ways: as a state flow that goes from Loading to Success or Error, and as LiveData that
 * carries only successful results. Nothing loads until reloadData is called, and uiState starts as
 * Loading.
 */
package com.peltara.dwell.screens.settings.compose.listening_time.all_time

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.peltara.dwell.managers.voice_artists_listening_time.VALTRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LTAllTimeViewModel(private val repo: VALTRepo) : ViewModel() {
    private val allTimeViewData = MutableLiveData<LTAllTimeViewData>()
    private val _uiState = MutableStateFlow<AllTimeListeningTimeUiState>(AllTimeListeningTimeUiState.Loading)
    val uiState: StateFlow<AllTimeListeningTimeUiState> = _uiState.asStateFlow()

    fun reloadData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Reset to Loading so that a repeat reload shows progress instead of the previous
                // result or error.
                _uiState.value = AllTimeListeningTimeUiState.Loading
                val data = repo.allTimeData()
                val viewData = LTAllTimeViewData(
                    totalMinutes = data.totalMinutes,
                    totalHours = data.totalHours,
                    totalMonths = data.totalMonths
                )
                // postValue is needed here because this runs on an IO thread, and setValue would
                // throw off the main thread.
                allTimeViewData.postValue(viewData)
                _uiState.value = AllTimeListeningTimeUiState.Success(viewData)
            } catch (e: Exception) {
                // Any exception from the repository or the mapping ends as Error. A null message
                // falls back to the fixed text.
                _uiState.value = AllTimeListeningTimeUiState.Error(
                    e.message ?: "Failed to load listening time data"
                )
            }
        }
    }

    fun viewData(): LiveData<LTAllTimeViewData> = allTimeViewData
}
