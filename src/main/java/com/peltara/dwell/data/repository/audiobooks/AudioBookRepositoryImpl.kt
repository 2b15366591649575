/*
 * Serves audiobooks and their sections from the remote source, caching each book with its sections
 * and each section's text in the network cache table. Cache keys are a source-type prefix plus the
 * id. A cached book is used for 1 day and a cached section text for 10 days. After that, or when
 * no entry exists, the data is fetched again, and a failed fetch falls back to the stale entry if
 * one exists. Sections can also be read as a paged flow.
 */
package com.peltara.dwell.data.repository.audiobooks

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.NetworkCacheRoom
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.audiobooks.AudioBook
import com.peltara.dwell.data.models.remote.audiobooks.AudioBookSection
import com.peltara.dwell.data.models.remote.audiobooks.AudioBookWithSections
import com.peltara.dwell.data.remote.audiobooks.AudioBooksRemoteDataSource
import com.peltara.dwell.models.v3.SourceType
import com.google.gson.Gson

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope

class AudioBookRepositoryImpl(
    val remoteDataSource: AudioBooksRemoteDataSource,
    val dwellDataBase: DwellDataBase
) : AudioBookRepository {

    /**
     * Goes straight to the remote source with no caching, as does the section lookup below.
     */
    override suspend fun getAudioBook(id: Long): RequestResult<AudioBook> {
        return remoteDataSource.getAudioBook(id)
    }

    override suspend fun getAudioBookSections(id: Long): RequestResult<AudioBookSection> {
        return remoteDataSource.getAudioBookSection(id)
    }

    override suspend fun getAudioBookSectionText(id: Long): RequestResult<String> {
        val cachedText = getCachedSectionText(id)
        val cachedContent = cachedText?.second
        // When there is no cache entry, the method must fetch. Otherwise the first element is the
        // expiry flag.
        var shouldFetch = cachedText?.first ?: true

        if (cachedContent != null && !shouldFetch) {
            return RequestResult.Success(cachedContent)
        } else {
            val result = remoteDataSource.getAudioBookSectionText(id)

            return when (result) {
                is RequestResult.Failure -> {
                    // Example: text cached 11 days ago is expired, so it is fetched again; if that
                    // fetch fails, the old text is still returned as a success.
                    if (cachedContent != null) {
                        RequestResult.Success(cachedContent)
                    } else {
                        result
                    }
                }
                is RequestResult.Success -> {
                    // Rewriting the entry stamps it with the current time, so it is fresh for
                    // another 10 days.
                    cacheSectionText(id, result.data)
                    result
                }
            }

        }

    }

    /**
     * Runs one section at a time and discards the results. Fresh entries are not fetched again,
     * and failures are skipped silently.
     */
    override suspend fun cacheSectionsTexts(sectionsIds: List<Long>) {
        // Fetching each section's text stores it in the cache.
        for (id in sectionsIds) {
            getAudioBookSectionText(id)
        }
    }


    override suspend fun getAudioBookWithSections(id: Long): RequestResult<AudioBookWithSections> {
        val cached = getCachedBook(id)
        val cachedBook = cached?.second
        val shouldFech = cached?.first ?: true

        if (!shouldFech && cachedBook != null) {
            return RequestResult.Success(cachedBook)
        } else {

            val audioBookResult = remoteDataSource.getAudioBook(id)

            return when (audioBookResult) {
                is RequestResult.Failure -> {
                    if (cachedBook != null) {
                        RequestResult.Success(cachedBook)
                    } else {
                        RequestResult.Failure(audioBookResult.requestError)
                    }
                }
                is RequestResult.Success -> {
                    val audioBook = audioBookResult.data
                    // Sections are requested only after the book succeeds. If the sections fail, a
                    // failure is returned even when a stale cached book exists.
                    val sectionResult = remoteDataSource.getAllAudioBookSections(id)

                    return when (sectionResult) {
                        is RequestResult.Success -> {
                            val data =
                                AudioBookWithSections(
                                    audioBook,
                                    sectionResult.data)
                            // The cache is written only when both the book and its sections were
                            // fetched.
                            cacheBook(data)
                            RequestResult.Success(data)
                        }
                        is RequestResult.Failure -> RequestResult.Failure(sectionResult.requestError)
                    }
                }

            }
        }

    }

    /**
     * Pages hold 10 sections and prefetch starts 11 items from the end. cachedIn keeps the loaded
     * pages for the life of the given scope.
     */
    override fun getAudioBookWithSectionsPaginated(
        id: Long,
        scope: CoroutineScope
    ): Flow<PagingData<AudioBookSection>> =
        Pager(
            PagingConfig(
                pageSize = 10,
                enablePlaceholders = false,
                initialLoadSize = 10,
                prefetchDistance = 11
            )
        ) {
            AudioBooksSectionsPagingSource(id, remoteDataSource)
        }.flow.cachedIn(scope)


    /**
     * For id 42, the book key is the AudioBook value followed by "_42", while the text key below
     * uses "_text_42". The different formats keep the two kinds of entry apart.
     */
    private fun audioBookIdentifier(bookId: Long): String = SourceType.AudioBook.value + "_" + bookId

    private fun sectionTextIdentifier(sectionId: Long): String = SourceType.AudiobookSection.value + "_text_" + sectionId

    /**
     * Errors from serialization or the insert are printed and ignored, so caching never fails the
     * request.
     */
    private fun cacheBook(audioBook: AudioBookWithSections) {
        try {
            val json = Gson().toJson(audioBook)
            val cacheId = audioBookIdentifier(audioBook.audioBook.id)
            val cacheData = NetworkCacheRoom(cacheId, json, Date().time)
            dwellDataBase.networkCacheDao().insert(cacheData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike cacheBook, this has no try, so an insert error reaches the caller.
     */
    private fun cacheSectionText(sectionId: Long, text: String) {
        val cacheId = sectionTextIdentifier(sectionId)
        val cacheData = NetworkCacheRoom(cacheId, text, Date().time)
        dwellDataBase.networkCacheDao().insert(cacheData)
    }

    /**
     * Returns null when there is no entry or the JSON cannot be parsed. Callers then fetch and
     * have nothing to fall back on.
     */
    private fun getCachedBook(bookId: Long): Pair<Boolean, AudioBookWithSections>? {
        val cacheId = audioBookIdentifier(bookId)
        val cachedData = dwellDataBase.networkCacheDao().cachedDataFor(cacheId)

        return if (cachedData != null) {
            try {
                val audioBook = Gson().fromJson<AudioBookWithSections>(cachedData.data, AudioBookWithSections::class.java)
                // Example: an entry cached 25 hours ago is past the 24-hour limit, so it is marked
                // expired but still returned.
                val isExpired = System.currentTimeMillis() - cachedData.cachedAt > TimeUnit.DAYS.toMillis(1)
                Pair(isExpired, audioBook)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        } else {
            null
        }
    }

    private fun getCachedSectionText(sectionId: Long): Pair<Boolean, String>? {
        val cacheId = sectionTextIdentifier(sectionId)
        val cachedData = dwellDataBase.networkCacheDao().cachedDataFor(cacheId)

        return if (cachedData != null) {
            // Text expires after 10 days. The stored string is returned as it is, with no parsing.
            val isExpired = System.currentTimeMillis() - cachedData.cachedAt > TimeUnit.DAYS.toMillis(10)
            Pair(isExpired, cachedData.data)
        } else {
            null
        }
    }
}
