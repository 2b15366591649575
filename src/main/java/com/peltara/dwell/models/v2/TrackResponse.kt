/*
 * Holds one deserialized audio track with its verse count and per-voice versions, and resolves a
 * usable duration.
 */
package com.peltara.dwell.models.v2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TrackResponse(
    @SerializedName("id") val itemId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("desc") val desc: String? = "",
    @SerializedName("duration") val duration: Double,
    @SerializedName("scripture_references") val scriptureReferences: String?,
    @SerializedName("available_versions") val availableVersions: List<TrackVersionResponse>?,
    @SerializedName("verse_count") val verseCount: Int = 0,
) : Serializable {
    /**
     * A track with verseCount 0, the default, gives -1.
     */
    val lastVerseIndex get() = verseCount - 1

    // If duration is not positive, the durations of the available
    // versions are averaged instead
    fun validDuration(): Double {
        if (duration > 0.0) {
            return duration
        }
        // An empty list returns 0.0 here, which also keeps reduce from throwing on no elements;
        // versions of 120 and 130 average to 125.
        val versions = availableVersions?.takeIf { it.isNotEmpty() } ?: return 0.0
        val sumDuration = versions.map { it.duration }.reduce { acc, d -> acc + d }

        return sumDuration / versions.size
    }
}
