/*
 * Prefetches all of a version's URLs concurrently, with one semaphore capping it at three
 * downloads at a time.
 */
package com.peltara.dwell.data.repository.usx

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore

internal suspend fun UsxProviderImpl.prefetchVersion(
    urls: List<String>
) {
    val semaphore = Semaphore(3)
    // coroutineScope returns only after every launched download has finished.
    coroutineScope {
        prefetchVersions(this@prefetchVersion, urls, semaphore)
    }
}
