package com.peltara.dwell.screens.settings

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.SyncSinceEntity
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.user_data_sync_manager.SyncResult
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.utils.DwellLog
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Actions of the debug settings screen; the switches there write DebugSettings directly.
 */
class DebugSettingsViewModel(private val database: DwellDataBase) : BaseViewModel() {

    /**
     * Full resync: the stored sync timestamps go back to zero, so the next sync fetches all app
     * and user data again. A tap while a sync runs is ignored.
     */
    fun forceSync() {
        if (loadingState.value) return
        runAsyncWithLoading {
            // Written before sync starts, so that sync reads the zeroed timestamps.
            database.syncSincesDao().insert(SyncSinceEntity(appDataSince = 0L, userDataSince = 0L))
            // isActive skips a resume after cancellation or an earlier resume; a second resume
            // would throw.
            val result = suspendCancellableCoroutine { cont ->
                DependencyProvider.syncManager().sync { if (cont.isActive) cont.resume(it) }
            }
            // Any result other than SyncResult.Error counts as finished.
            showToastMsg(if (result is SyncResult.Error) "Sync failed" else "Sync finished")
        }
    }

    fun sendCrashReport() {
        DwellLog.reportException(Exception("Debug settings crash report"), "DebugSettings")
        showToastMsg("Crash report sent")
    }
}
