package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.recent_listens

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.peltara.dwell.data.databases.daos.v3.RecentListenTosDao
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecentListensPagingSource(
    private val dao: RecentListenTosDao,
    private val containerRepo: ContainerV3Repo,
    private val completed: Boolean
) : PagingSource<Int, ContainerItemDataModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContainerItemDataModel> {
        return try {
            withContext(Dispatchers.IO) {
                // The key is a row offset: the start of the page for refresh and append, the end of
                // the page for prepend; a null key starts at row 0.
                val key = params.key ?: 0
                val data = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
                val limit = if (params is LoadParams.Prepend) key - data else params.loadSize
                val recents = if (completed) {
                    dao.completedUserRecentsPaginated(limit, data)
                } else {
                    dao.inProgressUserRecentsPaginated(limit, data)
                }
                // Items whose playable info cannot be fetched are dropped, so a page may hold
                // fewer items than loadSize.
                val res = recents.map {
                    val pinfo = containerRepo.fetchPlableInfo(PlayableItem(it))
                    if (pinfo != null) {
                        ContainerItemDataModel(pinfo)
                    } else {
                        null
                    }
                }.filterNotNull()
                // The next page exists as long as the database returned rows, even if none resolved
                LoadResult.Page(
                    data = res,
                    prevKey = if (data == 0) null else data,
                    nextKey = if (recents.isNotEmpty()) data + recents.size else null
                )
            }
        } catch (th: Exception) {
            // Any exception from the DAO or the repository becomes an error result for this load.
            LoadResult.Error(th)
        }
    }

    /**
     * Reloads from the start row of the page holding the anchor position, which is its previous key,
     * or row 0 when it has none.
     */
    override fun getRefreshKey(state: PagingState<Int, ContainerItemDataModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { closestPage ->
                closestPage.prevKey ?: 0
            }
        }
    }
}
