/*
 * Loads the user's favorites in pages from the DAO and turns each one into a list item model
 * through the container repository. Page keys are zero-based page indexes, and all work runs on
 * the IO dispatcher.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.favorites

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.peltara.dwell.data.databases.daos.v3.FavoritesDao
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoritesPagingSource(
    private val dao: FavoritesDao,
    private val containerRepo: ContainerV3Repo
) : PagingSource<Int, ContainerItemDataModel>() {

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, ContainerItemDataModel> {
        return try {
            withContext(Dispatchers.IO) {
                // A null key means the first load, so page 0 is used. The offset is loadSize times
                // the page, e.g. loadSize 20 on page 2 gives offset 40.
                val currentPage = params.key ?: 0
                val favorites = dao.allUserFavoritesPaginated(
                    limit = params.loadSize,
                    offset = params.loadSize * currentPage
                )
                LoadResult.Page(
                    data = favorites.mapNotNull { fav ->
                        containerRepo.fetchPlableInfo(PlayableItem(fav))
                            ?.let { ContainerItemDataModel(it) }
                    },
                    prevKey = if (currentPage == 0) null else currentPage - 1,
                    nextKey = if (favorites.isEmpty()) null else currentPage + 1
                )
            }
        } catch (e: Exception) {
            // Any exception from the DAO or repository becomes an Error result instead of
            // propagating.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ContainerItemDataModel>): Int? {
        // Takes the page nearest the anchor: its prevKey plus one, or on page 0 its nextKey minus
        // one. It returns null when there is no anchor.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

}
