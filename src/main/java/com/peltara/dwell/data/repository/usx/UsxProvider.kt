package com.peltara.dwell.data.repository.usx

import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity
import com.peltara.dwell.utils.usx_parser.models.Book

/**
 * Provides parsed USX [Book]s for translations and keeps their cached files in sync.
 */
interface UsxProvider {
    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    fun isAvailable(translation: TranslationEntity): Boolean
    suspend fun prefetchVersion(versionId: Long)
    suspend fun book(bookId: Long, chapter: Int): Book?
    suspend fun warm(versionId: Long, chapterIds: Collection<Int>)
    /**
     * A null limit is the default when no limit is passed.
     */
    suspend fun syncUsx(translations: List<TranslationEntity>, neededBookIds: Set<Long>, limit: Long? = null)
    fun clearMemoryCache()
}
