/*
 * Saves fetched book bytes to the disk store, keyed by URL.
 */
package com.peltara.dwell.data.repository.usx

import com.peltara.dwell.data.models.RequestResult

internal fun UsxProviderImpl.saveBookToDisk(url: String, result: RequestResult<ByteArray>) {
    // Callers must pass a Success, since any other result throws here.
    val data = (result as RequestResult.Success).data
    diskStore.save(url, data)
}
