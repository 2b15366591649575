/*
 * Reports a sync's outcome: success, still running, or an error carrying the failing ApiResponse.
 */
package com.peltara.dwell.managers.user_data_sync_manager

import com.peltara.dwell.data.api.response.ApiResponse

sealed class SyncResult{
    object Success: SyncResult()
    object InProgress: SyncResult()
    class Error(val error:ApiResponse<*>):SyncResult()
}
