/*
 * Downloads one version URL to disk under a shared semaphore permit, passing the version-prefetch
 * label to downloadToDiskIfNeeded.
 */
package com.peltara.dwell.data.repository.usx

import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal suspend fun UsxProviderImpl.downloadVersionPrefetch(semaphore: Semaphore, url: String) {
    semaphore.withPermit {
        downloadToDiskIfNeeded(
            url,
            "USX version prefetch"
        )
    }
}
