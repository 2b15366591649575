/*
 * Launches one child coroutine per book id, all limited by the caller's semaphore, and the
 * surrounding coroutineScope suspends until every child completes.
 */
package com.peltara.dwell.data.repository.usx

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

internal suspend fun warmBooks(
    distinct: List<Int>,
    semaphore: Semaphore,
    impl: UsxProviderImpl,
    translationId: Long,
) {
    coroutineScope {
        distinct.forEach { bookId ->
            launch {
                warmBook(semaphore, impl, translationId, bookId)
            }
        }
    }
}
