/*
 * Launches one child coroutine per URL in the receiver scope and returns without waiting; the
 * scope owns completion, and the semaphore limits concurrency.
 */
package com.peltara.dwell.data.repository.usx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

internal fun CoroutineScope.prefetchVersions(
    impl: UsxProviderImpl,
    urls: List<String>,
    semaphore: Semaphore
) {
    urls.forEach { url ->
        launch {
            impl.downloadVersionPrefetch(semaphore, url)
        }
    }
}
