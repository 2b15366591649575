/*
 * Serializable pair of optional page cursors, both null by default.
 */
package com.peltara.dwell.data.models.remote.pagination

import java.io.Serializable

data class PageCursor(
    val prevPageCursor: String? = null, // previous
    val nextPageCursor: String? = null // next
): Serializable
