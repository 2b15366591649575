/*
 * Starts one async download per URL and suspends until all have finished; the shared semaphore
 * limits how many run at once.
 */
package com.peltara.dwell.data.repository.usx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore

internal suspend fun CoroutineScope.syncUsxPrefetches(
    impl: UsxProviderImpl,
    urlsToPrefetch: List<String>,
    semaphore: Semaphore
) = urlsToPrefetch.map { url ->
    async {
        impl.downloadSyncUsx(semaphore, url)
    }
}.awaitAll()
