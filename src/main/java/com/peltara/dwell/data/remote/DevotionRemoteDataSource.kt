/*
 * Declares the suspend calls that fetch devotional plans and entries from the server: paged list
 * fetches take a paging cursor and a `since` value, and single fetches take an item id, each
 * wrapped in a `RequestResult`.
 */
package com.peltara.dwell.data.remote

import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.DevotionEntriesResponse
import com.peltara.dwell.data.models.remote.DevotionEntryRemote
import com.peltara.dwell.data.models.remote.DevotionPlanRemote
import com.peltara.dwell.data.models.remote.DevotionPlansResponse

interface DevotionRemoteDataSource {
    /**
     * A null cursor is accepted, so a caller can ask for a list without supplying a cursor.
     */
    suspend fun fetchDevotionalPlans(
        pagingCursor: String?,
        since: Long
    ): RequestResult<DevotionPlansResponse>

    suspend fun fetchDevotionalEntries(
        pagingCursor: String?,
        since: Long
    ): RequestResult<DevotionEntriesResponse>

    suspend fun fetchDevotionalPlan(
        itemId: Long
    ): RequestResult<DevotionPlanRemote>

    suspend fun fetchDevotionalEntry(
        itemId: Long
    ): RequestResult<DevotionEntryRemote>
}
