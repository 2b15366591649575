package com.peltara.dwell.managers.dwell_upgrade_manager

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.SyncSinceEntity
import com.peltara.dwell.managers.user_data_sync_manager.SyncResult
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager
import com.peltara.dwell.utils.runAsync
import java.util.Calendar
import java.util.Date

class CalendarBasedDataFetcher(
    val dwellDataBase: DwellDataBase,
    val userDataSyncManager: UserDataSyncManager
) {

    /**
     *  Sync down all the app data from November 2021 to present
     *  when the last app data sync started later than that date
     */
    fun fetchCalendarBasedData() {
        runAsync {
            // With no stored row, a zero-filled entity is used, so an appDataSince of 0 never
            // passes the check below and nothing is fetched.
            var lastSyncSinceEntity = dwellDataBase.syncSincesDao().findLast() ?: SyncSinceEntity(0L, 0L, 0L)
            val last = Date(lastSyncSinceEntity.appDataSince * 1000).toString()
            val november1st2021 = novemberFirst2021().time
            // appDataSince is kept in seconds while Date.time is in milliseconds, hence the
            // multiply here and the divide below.
            if (november1st2021 < lastSyncSinceEntity.appDataSince * 1000) {
                lastSyncSinceEntity = lastSyncSinceEntity.copy(
                    appDataSince = (november1st2021 / 1000)
                )
                // The earlier start is stored before the forced sync so the next run sees it and
                // does not sync again.
                dwellDataBase.syncSincesDao().insert(lastSyncSinceEntity)
                userDataSyncManager.forceSyncDownAppData({ _: SyncResult ->
                    //ignore
                }, lastSyncSinceEntity.appDataSince)
            }
        }
    }

    private fun novemberFirst2021(): Date {
        // Year, month and day are set and the time of day is cleared to midnight in the
        // default time zone.
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = 2021
        cal[Calendar.MONTH] = Calendar.NOVEMBER
        cal[Calendar.DAY_OF_MONTH] = 1
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.time
    }

}
