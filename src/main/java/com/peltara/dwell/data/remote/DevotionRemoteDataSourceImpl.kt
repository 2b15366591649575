/*
 * Implements `DevotionRemoteDataSource` by forwarding each call to `DwellAPIInterface` with its
 * arguments unchanged. Every method builds the API call, runs it with `executeCall()` and converts
 * the response with `asRequestResult()`. The class holds no state or caching beyond the injected
 * `apiService`, so results and failures come entirely from those two helpers.
 */
package com.peltara.dwell.data.remote

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.asRequestResult
import com.peltara.dwell.data.models.remote.DevotionEntriesResponse
import com.peltara.dwell.data.models.remote.DevotionEntryRemote
import com.peltara.dwell.data.models.remote.DevotionPlanRemote
import com.peltara.dwell.data.models.remote.DevotionPlansResponse

class DevotionRemoteDataSourceImpl(val apiService: DwellAPIInterface): DevotionRemoteDataSource {

    override suspend fun fetchDevotionalPlans(pagingCursor: String?, since: Long): RequestResult<DevotionPlansResponse> {
        // The same three-step chain is used in all four methods; a new endpoint added here should
        // follow it so callers keep receiving a `RequestResult`.
        return apiService.fetchDevotionalPlans(pagingCursor, since).executeCall().asRequestResult()
    }

    override suspend fun fetchDevotionalEntries(pagingCursor: String?, since: Long): RequestResult<DevotionEntriesResponse> {
        return apiService.fetchDevotionalEntries(pagingCursor, since).executeCall().asRequestResult()
    }

    override suspend fun fetchDevotionalPlan(itemId: Long): RequestResult<DevotionPlanRemote> {
        return apiService.fetchDevotionalPlan(itemId).executeCall().asRequestResult()
    }

    override suspend fun fetchDevotionalEntry(itemId: Long): RequestResult<DevotionEntryRemote> {
        return apiService.fetchDevotionalEntry(itemId).executeCall().asRequestResult()
    }


}
