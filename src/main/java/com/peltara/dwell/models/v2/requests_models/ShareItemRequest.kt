/*
 * Request body naming a container and a span within it, from a start track and verse index to an
 * end track and verse index, sent under snake_case keys.
 */
package com.peltara.dwell.models.v2.requests_models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShareItemRequest(
    @SerializedName("container_id") val containerId: Long,
    @SerializedName("start_track_index") val startTrackIndex: Int,
    @SerializedName("start_verse_index") val startVerseIndex: Int,
    @SerializedName("end_track_index") val endTrackIndex: Int,
    @SerializedName("end_verse_index") val endVerseIndex: Int
) : Serializable
