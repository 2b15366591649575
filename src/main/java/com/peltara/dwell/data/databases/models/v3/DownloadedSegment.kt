/*
 * Groups a segment key with the reference strings stored under it.
 */
package com.peltara.dwell.data.databases.models.v3

data class DownloadedSegment(
    val segmentKey: String,
    val refereces: List<String>,
)
