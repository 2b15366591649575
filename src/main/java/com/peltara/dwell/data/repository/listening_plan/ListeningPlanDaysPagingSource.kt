/*
 * Pages through the days of one listening plan from the remote data source, keyed by PageCursor.
 * Each load first makes sure the plan is cached in the shared loadingState, then fetches 30 days
 * and wraps each one with the plan as a ListeningPlanDayInfo. Only forward paging goes through
 * Paging, via the next cursor. The previous cursor is published on loadingState through
 * prevPageCursor and showLoadPrevState, so the screen can fetch earlier days on its own. Because
 * plan reads through loadingState, any other source built with the same state reuses the cached
 * plan.
 */
package com.peltara.dwell.data.repository.listening_plan

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlan
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDay
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDayInfo
import com.peltara.dwell.data.models.remote.pagination.PageCursor
import com.peltara.dwell.data.remote.listening_plans.ListeningPlanRemoteDataSource
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.PlanLoadingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListeningPlanDaysPagingSource(
    val planId: Long,
    var loadingState: PlanLoadingState,
    val remoteDataSource: ListeningPlanRemoteDataSource
) : PagingSource<PageCursor, ListeningPlanDayInfo>() {

    /**
     * Chooses the key to reload around the anchor. With the anchor in page 2 of pages 0..3, it
     * uses page 3's prevKey if set, else page 1's nextKey. Pages from load always have a null
     * prevKey, so the fallback is the branch taken here. An anchor in the first page gives null,
     * and the refresh starts from a default PageCursor().
     */
    override fun getRefreshKey(state: PagingState<PageCursor, ListeningPlanDayInfo>): PageCursor? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)

            // prefer the prevKey of the page after the anchor page, else the nextKey of the page before it
            val upNextDayPageIndex = state.pages.indexOf(anchorPage) + 1
            val nextPage = state.pages.getOrNull(upNextDayPageIndex)

            if (nextPage?.prevKey != null) {
                nextPage.prevKey
            } else {
                val defaultPageIndex = state.pages.indexOf(anchorPage) - 1
                state.pages.getOrNull(defaultPageIndex)?.nextKey
            }
        }
    }
    /**
     * Lets Paging accept the same key for more than one load without throwing.
     */
    override val keyReuseSupported: Boolean
        get() = true

    val plan: ListeningPlan? get() = loadingState.plan

    override suspend fun load(
        params: LoadParams<PageCursor>
    ): LoadResult<PageCursor, ListeningPlanDayInfo> {
        return withContext(Dispatchers.IO) {
            // A null key, as on the first load or on a refresh with no key, starts from a default
            // cursor.
            val page = params.key ?: PageCursor()

            // The plan is fetched only while loadingState holds none; later loads reuse it.
            if (this@ListeningPlanDaysPagingSource.plan == null) {
                loadingState.plan = remoteDataSource.plan(planId).data()
            }

            val currentPlan = this@ListeningPlanDaysPagingSource.plan

            // If the plan cannot be obtained, an empty page with no keys stops paging in both
            // directions.
            return@withContext if (currentPlan == null) toLoadResult(emptyList(), null, null)
            else {
                // A fixed size; params.loadSize is not used.
                val pageSize = 30
                val response = remoteDataSource.daysForPlan(planId, page, pageSize).data()

                val plans: List<ListeningPlanDay> = response?.records ?: emptyList()
                val pageInfo = response?.pageInfo
                val nextPageCursor: PageCursor? =
                    pageInfo?.nextPageCursor?.let { PageCursor(nextPageCursor = it) }
                val prevPageCursor: PageCursor? =
                    pageInfo?.prevPageCursor?.let { PageCursor(prevPageCursor = it) }

                // The previous cursor is not handed to Paging; it is stored on loadingState, and
                // the flag tells the UI whether earlier days exist.
                if (prevPageCursor != null) {
                    loadingState.prevPageCursor = prevPageCursor
                    loadingState.showLoadPrevState.value = true
                } else {
                    loadingState.prevPageCursor = null
                    loadingState.showLoadPrevState.value = false
                }

                val item = plans.map {
                    ListeningPlanDayInfo(
                        plan = currentPlan,
                        day = it
                    )
                }

                // prevKey is always null, so Paging never prepends.
                toLoadResult(
                    item,
                    null, nextPageCursor
                )
            }
        }
    }

    internal fun toLoadResult(
        list: List<ListeningPlanDayInfo>,
        prev: PageCursor?,
        next: PageCursor?
    ): LoadResult<PageCursor, ListeningPlanDayInfo> {
        return LoadResult.Page(list, prev, next)
    }
}
