/*
 * Loads one book while holding a semaphore permit, and runCatching swallows any failure so one bad
 * book does not cancel the other warm-ups.
 */
package com.peltara.dwell.data.repository.usx

import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal suspend fun warmBook(
    semaphore: Semaphore,
    impl: UsxProviderImpl,
    translationId: Long,
    bookId: Int,
) {
    semaphore.withPermit {
        runCatching { impl.book(translationId, bookId) }
    }
}
