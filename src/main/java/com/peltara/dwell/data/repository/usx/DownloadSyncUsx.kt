/*
 * Downloads one URL to disk while holding a permit from the caller's shared semaphore, labelled as
 * a sync prefetch.
 */
package com.peltara.dwell.data.repository.usx

import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal suspend fun UsxProviderImpl.downloadSyncUsx(semaphore: Semaphore, url: String) {
    semaphore.withPermit {
        downloadToDiskIfNeeded(
            url,
            "USX prefetch"
        )
    }
}
