/*
 * Feeds Paging with reminders fetched a page at a time from a cursor-based remote API. load runs
 * the request on the IO dispatcher and maps the raw records to Reminder objects. It wraps the
 * server's previous and next cursors into PageInfo keys, and those keys are given back to load on
 * later calls. getRefreshKey works out which of those keys to restart from when the list is
 * invalidated.
 */
package com.peltara.dwell.data.repository.reminders

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.pagination.PageInfo
import com.peltara.dwell.data.remote.reminders.RemindersRemoteDataSource
import com.peltara.dwell.data.repository.impl.ContainerV3Repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemindersPagingSource(
    private val remoteDataSource: RemindersRemoteDataSource,
    private val db: DwellDataBase,
    private val containerRepo: ContainerV3Repo,
) : PagingSource<PageInfo, Reminder>() {

    /**
     * Example: with pages [A, B, C] loaded and the anchor in B (index 1), the result is C.prevKey,
     * or A.nextKey if C is absent. When neither neighbour exists, null is returned and the refresh
     * starts from the first page.
     */
    override fun getRefreshKey(state: PagingState<PageInfo, Reminder>): PageInfo? {

        return state.anchorPosition?.let { anchorPage ->
            val closestPage = state.closestPageToPosition(anchorPage)
            val anchorPageIndex = state.pages.indexOf(closestPage)

            state.pages.getOrNull(anchorPageIndex + 1)?.prevKey
                ?: state.pages.getOrNull(anchorPageIndex - 1)?.nextKey
        }
    }

    /**
     * On the first load the key is null, so both cursors passed to the remote source are null.
     * Afterwards each key carries only one of the two cursors, which tells the request which
     * direction to fetch.
     */
    override suspend fun load(params: LoadParams<PageInfo>): LoadResult<PageInfo, Reminder> {
        return try {
            withContext(Dispatchers.IO) {
                when (val result = remoteDataSource.getRemindersPaginatedList(
                    params.loadSize, params.key?.nextPageCursor, params.key?.prevPageCursor
                )) {
                    is RequestResult.Success -> {
                        // mapNotNull drops records that asDomain cannot convert, so a page may
                        // hold fewer items than loadSize.
                        val domainData = result.data.records.mapNotNull {
                            it.asDomain()
                        }

                        // prevKey is null when the server gives no previous cursor, so Paging
                        // stops loading backwards.
                        LoadResult.Page(
                            data = domainData,
                            prevKey = result.data.pageInfo?.prevPageCursor?.let { PageInfo(it, null, 0) },
                            nextKey = if (result.data.records.isNotEmpty()) {
                                // The check is on the raw records, not the converted ones, so an
                                // empty response ends forward paging even if a cursor comes back.
                                result.data.pageInfo?.nextPageCursor?.let { PageInfo(null, it, 0) }
                            } else null
                        )
                    }
                    is RequestResult.Failure -> {
                        // A failure reported by the request becomes an error state that Paging can
                        // retry.
                        LoadResult.Error(Throwable(result.message))
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from the request or from mapping becomes a LoadResult.Error instead of
            // reaching the caller.
            LoadResult.Error(e)
        }
    }
}
