/*
 * Passes a book URL straight to the remote's fetchUsxBytes and returns its result.
 */
package com.peltara.dwell.data.repository.usx

import com.peltara.dwell.data.models.RequestResult

internal fun UsxProviderImpl.fetchBookRemote(url: String): RequestResult<ByteArray> = remote.fetchUsxBytes(url)
