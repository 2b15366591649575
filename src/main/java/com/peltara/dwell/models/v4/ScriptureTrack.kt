/*
 * Holds a scripture track's position, duration, voiceover artist ids and reference text, and
 * converts it into an AudioTrackEntity.
 */
package com.peltara.dwell.models.v4

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.TrackType
import java.io.Serializable

data class ScriptureTrack(
    var position: Int = 0,
    var availableVoiceoverArtistIds: List<Int> = listOf(),
    var duration: Double = 0.0,
    var scriptureReferences: String = ""
) : Serializable {
    /**
     * Passes scriptureReferences as both the second and third arguments, widens position to Long,
     * narrows duration to Float (12.5 becomes 12.5f) and stores trackType by its value.
     */
    fun asAudioTrack(trackType: TrackType = TrackType.DEFAULT, fileAvailable: Boolean = true): AudioTrackEntity =
        AudioTrackEntity(
            position.toLong(), scriptureReferences, scriptureReferences, duration.toFloat(), "", availableVoiceoverArtistIds,
            fileAvailable,
            null,
            trackType.value,
            null
        )
}
