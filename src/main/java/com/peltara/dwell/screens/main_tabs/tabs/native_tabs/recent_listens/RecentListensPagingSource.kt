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
                // The key is a zero-based page index, so the row offset is page times loadSize; a
                // null key starts at page 0.
                val data = params.key ?: 0
                val recents = if (completed) {
                    dao.completedUserRecentsPaginated(params.loadSize, data * params.loadSize)
                } else {
                    dao.inProgressUserRecentsPaginated(params.loadSize, data * params.loadSize)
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
                    prevKey = if (data == 0) null else data - 1,
                    nextKey = if (recents.isNotEmpty()) data + 1 else null
                )
            }
        } catch (th: Exception) {
            // Any exception from the DAO or the repository becomes an error result for this load.
            LoadResult.Error(th)
        }
    }

    /**
     * Reloads from the page holding the anchor position, taking the page after its previous key or
     * the page before its next key.
     */
    override fun getRefreshKey(state: PagingState<Int, ContainerItemDataModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { closestPage ->
                closestPage.prevKey?.plus(1) ?: closestPage.nextKey?.minus(1)
            }
        }
    }
}
