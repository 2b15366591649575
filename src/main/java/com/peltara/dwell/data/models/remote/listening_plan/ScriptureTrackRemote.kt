/*
 * Holds one scripture track as Gson reads it from JSON, with every field nullable, and turns it
 * into the domain ScriptureTrack through asDomain.
 */
package com.peltara.dwell.data.models.remote.listening_plan

import com.peltara.dwell.models.v4.ScriptureTrack
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ScriptureTrackRemote (
    @SerializedName("position") var position: Int? = null,
    @SerializedName("available_voiceover_artist_ids") var availableVoiceoverArtistIds: List<Int>? = null,
    @SerializedName("duration") var duration: Double? = null,
    @SerializedName("scripture_references") var scriptureReferences: String? = null,
) : Serializable {
    /**
     * Each missing field falls back to a neutral default (0, 0.0, an empty list or an empty
     * string), so the domain object gets no nulls.
     */
    fun asDomain(): ScriptureTrack {
        return ScriptureTrack(
            position = position ?: 0,
            availableVoiceoverArtistIds = availableVoiceoverArtistIds ?: listOf(),
            duration = duration ?: 0.0,
            scriptureReferences = scriptureReferences ?: ""
        )
    }
}
