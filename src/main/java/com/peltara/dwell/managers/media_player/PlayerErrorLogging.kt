package com.peltara.dwell.managers.media_player

import androidx.media3.datasource.HttpDataSource

/** Strips query and fragment from a media URL before it is logged. */
internal fun sanitizeMediaUrlForLog(url: String): String = url.substringBefore('?').substringBefore('#')

/**
 * Short description of HTTP / IO failures in the media source delivery stack.
 * Walks up to 10 levels of the cause chain.
 */
internal fun httpErrorDetail(error: Throwable?): String? {
    var t: Throwable? = error
    var depth = 0
    while (t != null && depth < 10) {
        // InvalidResponseCodeException is a subclass of HttpDataSourceException, so it must be
        // matched first or its status code would never be reported.
        when (t) {
            is HttpDataSource.InvalidResponseCodeException -> {
                val safeUrl = sanitizeMediaUrlForLog(t.dataSpec.uri.toString())
                return "http_status=${t.responseCode}, url=$safeUrl"
            }
            is HttpDataSource.HttpDataSourceException -> {
                val safeUrl = sanitizeMediaUrlForLog(t.dataSpec.uri.toString())
                return "http_io_type=${t.type}, url=$safeUrl"
            }
        }
        // The depth cap of 10 also ends the walk if a cause chain loops back on itself.
        t = t.cause
        depth++
    }
    return null
}
