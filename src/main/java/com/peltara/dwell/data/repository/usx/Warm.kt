/*
 * Warms the given book ids for one translation, with one shared semaphore capping concurrent loads
 * at WARM_CONCURRENCY; it returns after every load finishes.
 */
package com.peltara.dwell.data.repository.usx

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore

internal suspend fun warm(
    distinct: List<Int>,
    impl: UsxProviderImpl,
    translationId: Long,
) {
    coroutineScope {
        val semaphore = Semaphore(UsxProviderImpl.WARM_CONCURRENCY)
        warmBooks(distinct, semaphore, impl, translationId)
    }
}
