/*
 * Pages the sections of one audiobook from the remote data source, with PageInfo objects as cursor
 * keys. load takes the forward and backward cursors from the key and runs the remote call on the
 * IO dispatcher. A success becomes a page whose prevKey carries only the backward cursor and whose
 * nextKey carries only the forward one, each copying total. Failures and thrown exceptions both
 * become LoadResult.Error, and getRefreshKey rebuilds a key from the pages next to the anchor.
 */
package com.peltara.dwell.data.repository.audiobooks

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.audiobooks.AudioBookSection
import com.peltara.dwell.data.models.remote.pagination.PageInfo
import com.peltara.dwell.data.remote.audiobooks.AudioBooksRemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioBooksSectionsPagingSource(
    private val audioBookId: Long,
    private val audioBooksRemoteDataSource: AudioBooksRemoteDataSource
) :
    PagingSource<PageInfo, AudioBookSection>() {

    /**
     * True lets Paging accept the same key for two loads in a row instead of treating that as an
     * error.
     */
    override val keyReuseSupported: Boolean
        get() = true

    override fun getRefreshKey(state: PagingState<PageInfo, AudioBookSection>): PageInfo? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // First tries the page after the anchor, whose prevKey leads back toward the anchor;
            // failing that, it takes the nextKey of the page before the anchor.
            val prevKeyPage = state.pages.getOrNull(state.pages.indexOf(anchorPage) + 1)
            val prevKey = prevKeyPage?.prevKey

            prevKey ?: state.pages.getOrNull(state.pages.indexOf(anchorPage) - 1)?.nextKey
        }
    }

    override suspend fun load(params: LoadParams<PageInfo>): LoadResult<PageInfo, AudioBookSection> {
        return try {
            val response = withContext(Dispatchers.IO) {
                // The first load has a null key, so both cursors are null.
                val nextPageCursor = params.key?.nextPageCursor
                val prevPageCursor = params.key?.prevPageCursor

                audioBooksRemoteDataSource.getAllAudioBookSectionsPaginated(
                    audioBookId,
                    params.loadSize,
                    nextPageCursor,
                    prevPageCursor
                )
            }

            when (response) {
                is RequestResult.Success -> {
                    val pageInfo = response.data.pageInfo
                    val nextPageCursor = pageInfo?.nextPageCursor
                    val prevPageCursor = pageInfo?.prevPageCursor

                    val prevKey = if (pageInfo != null && prevPageCursor != null) {
                        PageInfo(
                            prevPageCursor = prevPageCursor,
                            nextPageCursor = null,
                            total = pageInfo.total
                        )
                    } else {
                        null
                    }

                    // An empty records list ends appending even when the server still returns a
                    // forward cursor.
                    val nextKey = if (response.data.records.isEmpty() || pageInfo == null || nextPageCursor == null) {
                        null
                    } else {
                        PageInfo(
                            prevPageCursor = null,
                            nextPageCursor = nextPageCursor,
                            total = pageInfo.total
                        )
                    }

                    LoadResult.Page(
                        data = response.data.records,
                        prevKey = prevKey,
                        nextKey = nextKey
                    )
                }

                is RequestResult.Failure -> {
                    LoadResult.Error(Throwable(response.message))
                }
            }
        } catch (e: Exception) {
            // Exceptions from the remote call come back as an error result rather than
            // propagating.
            LoadResult.Error(e)
        }
    }
}
