/*
 * Pages through subscribed listening plans stored in the local database, using page numbers as
 * paging keys. Each load runs on the IO dispatcher, reads one page of plans, attaches each plan's
 * tracks with a second query and converts the result to active-plan models. Any exception is
 * returned as an error result instead of being thrown.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.ActivePlanDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.asActivePlanDataModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MayPlansPagingSource(private val db: DwellDataBase) : PagingSource<Int, ActivePlanDataModel>(){
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ActivePlanDataModel> {
        return try {
            withContext(Dispatchers.IO){
                // The key is null on the first load, so paging starts at page 0. The offset is
                // page times loadSize: page 2 with loadSize 20 reads from row 40.
                val page = params.key ?: 0

                val listeningPlanEntities = db.listeningPlansDao()
                    .subscribedPlansList(params.loadSize, page * params.loadSize)

                val result = mutableListOf<ActivePlanDataModel>()

                listeningPlanEntities.forEach {
                    val lpt = db.listeningPlanTracksDao().findListeningPlanTrackWithAudioTrackByPlanId(it.plan.listeningPlanId)
                    it.lpTracks = lpt
                    // Plans whose conversion returns null are dropped, so a page can hold fewer
                    // than loadSize items.
                    it.asActivePlanDataModel(false)?.let { plan -> result.add(plan) }
                }

                // Loading forward stops only when a page yields no models.
                LoadResult.Page(
                    data = result,
                    prevKey = if (page == 0) null else page -1,
                    nextKey = if (result.isEmpty()) null else page + 1
                )
            }
        } catch (e: Exception){
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ActivePlanDataModel>): Int? {
        return state.anchorPosition?.let {
            val anchorPage = state.closestPageToPosition(it)
            // Recovers the anchor page's own number from its neighbours' keys: prevKey plus one,
            // or nextKey minus one.
            if (anchorPage?.prevKey != null) anchorPage.prevKey!! + 1
            else if (anchorPage != null) anchorPage.nextKey?.minus(1)
            else null
        }
    }
}
