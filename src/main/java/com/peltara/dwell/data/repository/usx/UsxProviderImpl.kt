package com.peltara.dwell.data.repository.usx

import com.peltara.dwell.data.databases.daos.v3.translation.TranslationsDao
import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.utils.usx_parser.USXParser
import com.peltara.dwell.utils.usx_parser.models.Book
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

/**
 * Orchestrates USX access. Owns:
 *   - keeping the on-disk copies in line with the subscribed versions (see [syncUsx])
 *   - an LRU cache of parsed [Book]s, budgeted by size in bytes
 */
class UsxProviderImpl(
    private val translationsDao: TranslationsDao,
    internal val remote: UsxRemoteDataSource,
    internal val diskStore: UsxDiskStore,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val parse: (ByteArray) -> Book? = { USXParser().parse(it) },
    private val maxCacheBytes: Long = DEFAULT_MAX_CACHE_BYTES,
) : UsxProvider {
    /** Entry of the per-book memory cache: the parsed book and the size of its source bytes. */
    class CachedBook(val book: Book, val sizeBytes: Int)

    // Access-ordered map (third argument true), so iteration runs from least to most recently
    // used; that order drives eviction in parseAndCache.
    private val bookCache = LinkedHashMap<String, CachedBook>(16, 0.75f, true)
    private val cacheLock = Any()
    // Sum of sizeBytes over bookCache; only changed under cacheLock, together with the map.
    private var cacheBytes = 0L

    /** Allows one sync pass at a time; a pass that finds it held is skipped. */
    private val syncMutex = Mutex()

    /** Per-URL locks so a download and a book() parse for the same file don't race. */
    private val urlLocks = ConcurrentHashMap<String, Mutex>()

    /**
     * Synchronizes the on-disk USX directory with [translations].
     *
     *  - Files of the translations in [subscribedIds] are downloaded if missing, those of
     *    [priorityTranslationId] first.
     *  - Files on disk that no translation in [translations] points to are pruned.
     *  - Returns at once if [translations] is empty or another sync is running.
     */
    override suspend fun syncUsx(
        translations: List<TranslationEntity>,
        subscribedIds: Set<Long>,
        priorityTranslationId: Long?,
    ) {
        if (translations.isEmpty()) return
        // tryLock rather than lock: a second caller returns without waiting, so its translations
        // are not synced by this pass.
        if (!syncMutex.tryLock()) return
        try {
            val download =
                translations
                    .filter { it.translationId in subscribedIds }
                    .sortedByDescending { it.translationId == priorityTranslationId }
                    .flatMap { tr ->
                        tr.scriptureTranslationBooks.mapNotNull { it.usxFile?.url?.nullIfBlank() }
                    }.distinct()

            val allUrls =
                translations
                    .flatMap { tr -> tr.scriptureTranslationBooks.mapNotNull { it.usxFile?.url?.nullIfBlank() } }
                    .toSet()

            withContext(ioDispatcher) {
                // Download with a small concurrency bound, then prune files no translation points to.
                if (download.isNotEmpty()) {
                    val semaphore = Semaphore(PREFETCH_CONCURRENCY)
                    download
                        .map { url ->
                            async {
                                semaphore.withPermit {
                                    downloadToDiskIfNeeded(url, logTag = "Sync USX")
                                }
                            }
                        }.awaitAll()
                }
                // Runs after every download has finished, so a file fetched in this pass is never
                // pruned by it. allUrls covers all given translations, not only subscribed ones,
                // so unsubscribed files already on disk are kept.
                runCatching { diskStore.prune(allUrls) }
            }
        } finally {
            syncMutex.unlock()
        }
    }

    /** Fetches [url] into the disk store unless it is already there; failures are logged under [logTag]. */
    internal suspend fun downloadToDiskIfNeeded(
        url: String,
        logTag: String,
    ) {
        try {
            withUrlLock(url) {
                if (!diskStore.hasCached(url)) {
                    when (val result = remote.fetchUsxBytes(url)) {
                        is RequestResult.Success -> diskStore.save(url, result.data)
                        is RequestResult.Failure -> result.logIfFailure(logTag)
                    }
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the awaiting sync or prefetch stops; every other failure
            // of one URL is dropped and does not fail its siblings in awaitAll.
            throw e
        } catch (e: Exception) {
            e.message
        }
    }

    override suspend fun warm(
        translationId: Long,
        bookNumbers: Collection<Int>,
    ) {
        val books = bookNumbers.distinct()
        if (books.isEmpty()) return
        // Single book: just use the regular load path (it's already on the IO dispatcher
        // for the disk read). No need for the warm-pool overhead.
        if (books.size == 1) {
            // One book takes the plain path; book() still does its IO on ioDispatcher.
            book(translationId, books.first())
            return
        }
        withContext(ioDispatcher) {
            // Load the books in parallel, bounded by WARM_CONCURRENCY.
            val semaphore = Semaphore(WARM_CONCURRENCY)
            books
                .map { bookNumber ->
                    async {
                        semaphore.withPermit {
                            book(translationId, bookNumber)
                            Unit
                        }
                    }
                }.awaitAll()
        }
    }

    override suspend fun prefetchVersion(translationId: Long) {
        val urls =
            withContext(ioDispatcher) {
                translationsDao
                    .findByIdentifier(translationId)
                    ?.scriptureTranslationBooks
                    ?.mapNotNull { it.usxFile?.url?.nullIfBlank() }
                    ?.distinct()
            }
        // Null when the translation is not in the DAO; both that case and no URLs end the call.
        if (urls == null || urls.isEmpty()) return
        withContext(ioDispatcher) {
            val semaphore = Semaphore(PREFETCH_CONCURRENCY)
            urls
                .map { url ->
                    async {
                        semaphore.withPermit {
                            downloadToDiskIfNeeded(url, logTag = "Prefetch USX")
                        }
                    }
                }.awaitAll()
        }
    }

    override suspend fun book(
        translationId: Long,
        bookId: Int,
    ): Book? {
        val key = "${translationId}_$bookId"
        // Fast path without the URL lock; reading through the access-ordered map also marks the
        // entry as recently used.
        synchronized(cacheLock) { bookCache[key] }?.let { return it.book }

        val url = getUsxUrl(translationId, bookId) ?: return null

        // Holding the URL lock across read, fetch and save keeps a concurrent
        // downloadToDiskIfNeeded from fetching the same file twice.
        return withUrlLock(url) {
            // Re-check under the lock: a racing warm/prefetch may have populated it.
            synchronized(cacheLock) { bookCache[key] }?.let { return@withUrlLock it.book }

            val bytes = withContext(ioDispatcher) { diskStore.read(url) }
            if (bytes != null) return@withUrlLock parseAndCache(bytes, key)

            val result = withContext(ioDispatcher) { remote.fetchUsxBytes(url) }
            when (result) {
                is RequestResult.Success -> {
                    // Bytes that fail to parse are returned as null and not saved to disk.
                    val parsed = parseAndCache(result.data, key) ?: return@withUrlLock null
                    withContext(ioDispatcher) { diskStore.save(url, result.data) }
                    parsed
                }

                is RequestResult.Failure -> {
                    result.logIfFailure("USX download")
                    null
                }
            }
        }
    }

    override fun clearMemoryCache() {
        synchronized(cacheLock) {
            bookCache.clear()
            cacheBytes = 0L
        }
    }

    override fun isAvailable(translation: TranslationEntity): Boolean {
        val books = translation.scriptureTranslationBooks
        return books.any {
            val u = it.usxFile?.url
            // True if at least one book has a non-blank USX URL, whether or not it is on disk yet.
            !u.isNullOrBlank()
        }
    }

    private suspend fun getUsxUrl(
        translationId: Long,
        bookId: Int,
    ): String? =
        withContext(ioDispatcher) {
            translationsDao
                .findByIdentifier(translationId)
                ?.scriptureTranslationBooks
                ?.firstOrNull { it.scriptureBookId == bookId }
                ?.usxFile
                ?.url
                ?.takeIf { it.isNotBlank() }
        }

    private fun String.nullIfBlank(): String? = this.ifBlank { null }

    private fun parseAndCache(
        bytes: ByteArray,
        key: String,
    ): Book? {
        val book = parse(bytes) ?: return null
        synchronized(cacheLock) {
            val prior = bookCache.put(key, CachedBook(book, bytes.size))
            // Adds the new size and takes back the size of any entry it replaced, so a re-put of
            // the same key is not counted twice.
            cacheBytes += bytes.size - (prior?.sizeBytes ?: 0)
            val it = bookCache.entries.iterator()
            // Evicts least-recently-used entries first; the newest entry is always kept, even if
            // it alone exceeds maxCacheBytes.
            while (cacheBytes > maxCacheBytes && bookCache.size > 1) {
                val victim = it.next()
                cacheBytes -= victim.value.sizeBytes
                it.remove()
            }
        }
        return book
    }

    /**
     * Runs [block] while holding the lock for [url], so loads and downloads of the same
     * file don't overlap.
     */
    private suspend fun <T> withUrlLock(
        url: String,
        block: suspend () -> T,
    ): T {
        // One Mutex per distinct URL; entries are never removed from urlLocks.
        val lock = urlLocks.getOrPut(url) { Mutex() }
        return lock.withLock { block() }
    }

    companion object {
        private const val PREFETCH_CONCURRENCY = 3

        /** Narrower on devices whose max heap is 256 MB or less. */
        internal val WARM_CONCURRENCY: Int = if (Runtime.getRuntime().maxMemory() <= 256L * 1024 * 1024) 3 else 5

        /**
         * ~1/16 of max heap, clamped to [8, 32] MB.
         */
        private val MAX_HEAP_BYTES: Long = Runtime.getRuntime().maxMemory()
        /**
         * Example: a 512 MB max heap gives 32 MB; 96 MB gives 6 MB, raised to 8 MB; 1 GB gives 64
         * MB, capped at 32 MB.
         */
        private val DEFAULT_MAX_CACHE_BYTES: Long =
            (MAX_HEAP_BYTES / 16).coerceIn(8L * 1024 * 1024, 32L * 1024 * 1024)
    }
}
