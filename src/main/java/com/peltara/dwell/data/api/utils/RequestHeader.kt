/*
 * Builds the list of HTTP headers sent with queries. It adds fixed client identity and
 * content-type headers, device values from AppInfoUtils, and, last, a bearer Authorization header
 * only when the user repository holds a non-empty token.
 */
package com.peltara.dwell.data.api.utils

import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.utils.AppInfoUtils

class RequestHeader(val key: String, val value: String) {

    companion object {
        // Authentication
        /// Returns the authentication header if a user token is present (returns `null` if the token is empty)
        private fun authHeader(): RequestHeader? {
            val token = DwellUserRepo.shared().getUserToken()
            if (token.isNotEmpty()) {
                return create("Authorization", "Bearer $token")
            }
            return null
        }

        fun create(key: String, value: String): RequestHeader {
            return RequestHeader(key, value)
        }

        // Query request HTTP headers
        fun getQueryHeadersAndroid(): ArrayList<RequestHeader> {
            // A new list is built on each call, so the Authorization header reflects the token at
            // call time and callers may change the result.
            var headers = ArrayList<RequestHeader>()
            headers.add(create("x-client-id", "Dwell Android"))
            headers.add(create("x-client-os-version", AppInfoUtils.osVersion))
            headers.add(create("Content-Type", "application/x-www-form-urlencoded"))
            headers.add(create("x-client-build", "272"))
            headers.add(create("x-client-version", "2026.8.2"))
            headers.add(create("x-client-platform", AppInfoUtils.platformName))

            authHeader()?.let {
                headers.add(it)
            }

            return headers
        }
    }
}
