/*
 * Holds one voiced version of a track, whose duration TrackResponse.validDuration averages as a
 * fallback.
 */
package com.peltara.dwell.models.v2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TrackVersionResponse(
    @SerializedName("id") val itemId: Int,
    @SerializedName("voiceover_artist_id") val voiceoverArtistId: String,
    @SerializedName("duration") val duration: Double,
) : Serializable
