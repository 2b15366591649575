/*
 * Fetches bytes for a URL, returned directly in a RequestResult with no Continuation.
 */
package com.peltara.dwell.data.repository.usx;

import com.peltara.dwell.data.models.RequestResult;

public interface UsxRemoteDataSource {
    RequestResult<byte[]> fetchUsxBytes(String url);
}
