/*
 * Downloads USX content from a URL through the API service and wraps the body bytes in a
 * RequestResult.
 */
package com.peltara.dwell.data.repository.usx

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.asResponseRequestResult
import java.io.IOException

class UsxRemoteDataSourceImpl(
    private val apiService: DwellAPIInterface,
) : UsxRemoteDataSource {
    override fun fetchUsxBytes(url: String): RequestResult<ByteArray> =
        try {
            apiService
                .downloadUsx(url)
                .executeCall()
                .asResponseRequestResult { it.bytes() }
        } catch (ioe: IOException) {
            // An IOException from the call becomes an offline-mode error instead of propagating to
            // the caller.
            RequestResult.offlineModeError()
        }
}
