package com.peltara.dwell.data.repository.usx

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore

/**
 * Prefetches the given URLs, then prunes the disk store against the URLs still referenced
 * ([allReferencedUrls]). A failed prune is reported through the returned [Result].
 */
internal suspend fun syncUsx(
    urlsToPrefetch: List<String>,
    impl: UsxProviderImpl,
    allReferencedUrls: Set<String>,
): Result<Unit> = coroutineScope {
    // At most three prefetches run at once.
    val semaphore = Semaphore(3)
    // Prune runs only after prefetching returns, so a failed prune does not stop prefetching.
    syncUsxPrefetches(impl, urlsToPrefetch, semaphore)
    runCatching { impl.diskStore.prune(allReferencedUrls) }
        .onFailure { it.message }
}
