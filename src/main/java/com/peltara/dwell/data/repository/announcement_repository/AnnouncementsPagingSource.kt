/*
 * Loads announcements page by page for the Paging library, using cursor keys. Each load runs the
 * remote call on the IO dispatcher, turns the records into domain announcements and passes them to
 * the announcement manager's read check. It then returns a page whose previous and next keys come
 * from the response's page info. A failed request becomes an error result that wraps the request
 * error and message.
 */
package com.peltara.dwell.data.repository.announcement_repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.pagination.PageCursor
import com.peltara.dwell.data.remote.announcement.AnnouncementRemoteDatasource
import com.peltara.dwell.managers.announcements.AnnouncementManager
import com.peltara.dwell.models.v4.announcment.Announcement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnnouncementsPagingSource(
    private val remoteDataSource: AnnouncementRemoteDatasource
) : PagingSource<PageCursor, Announcement>() {

    /**
     * On refresh, the page closest to the anchor is reloaded from its previous cursor, or from its
     * next cursor if there is no previous one; with no anchor this returns null.
     */
    override fun getRefreshKey(state: PagingState<PageCursor, Announcement>): PageCursor? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey ?: state.closestPageToPosition(anchorPosition)?.nextKey
        }
    }

    override suspend fun load(params: LoadParams<PageCursor>): LoadResult<PageCursor, Announcement> {

        // The first load has no key, so it starts from a blank cursor.
        val nextPagingKey = params.key ?: PageCursor()
        val remoteResult = withContext(Dispatchers.IO) {
            remoteDataSource.getAnnouncements(params.loadSize, nextPagingKey)
        }

        return when (remoteResult) {
            is RequestResult.Failure -> LoadResult.Error(PaddingException(remoteResult.requestError, remoteResult.message))
            is RequestResult.Success -> {
                // Each key carries only one direction's cursor. Missing page info or a missing
                // cursor gives null, which stops paging in that direction.
                val beforeKey = remoteResult.data.pageInfo?.let { pageInfo -> pageInfo.prevPageCursor?.let { PageCursor(prevPageCursor = it) } }
                val afterKey = remoteResult.data.pageInfo?.let { pageInfo -> pageInfo.nextPageCursor?.let { PageCursor(nextPageCursor = it) } }
                val data = remoteResult.data.records.map {
                    it.asDomain()
                }

                // Called with the mapped list before the page is emitted.
                AnnouncementManager.shared().checkIsRead(data)

                LoadResult.Page(
                    data = data,
                    prevKey = beforeKey,
                    nextKey = afterKey,
                )
            }
        }
    }

}
