/*
 * Loads the all-time listening totals from VALTRepo inside runAsync and maps them into
 * LTAllTimeViewData. It publishes the result with postValue, which may be called off the main
 * thread, so observers receive nothing until reloadData has run.
 */
package com.peltara.dwell.screens.settings.listening_time.all_time

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltara.dwell.managers.voice_artists_listening_time.VALTRepo
import com.peltara.dwell.utils.runAsync

class LTAllTimeViewModel(private val repo: VALTRepo) : ViewModel() {
    private val allTimeViewData =
        MutableLiveData<LTAllTimeViewData>()

    fun reloadData(): Unit {
        runAsync {
            val data = repo.allTimeData()
            val viewData = LTAllTimeViewData(data.totalMinutes, data.totalHours, data.totalMonths)
            allTimeViewData.postValue(viewData)
        }
    }

    /**
     * Exposes the mutable holder as read-only LiveData, so only reloadData can change it.
     */
    fun viewData(): LiveData<LTAllTimeViewData> {
        return allTimeViewData
    }
}
