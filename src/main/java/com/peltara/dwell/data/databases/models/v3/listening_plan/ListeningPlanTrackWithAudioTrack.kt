/*
 * Room result type pairing one plan track row with the audio track whose id matches its
 * audio_track_id; track is null when no match exists.
 */
package com.peltara.dwell.data.databases.models.v3.listening_plan

import androidx.room.Embedded
import androidx.room.Relation
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity

data class ListeningPlanTrackWithAudioTrack(
    @Embedded
    var listeningPlanTrack: ListeningPlanTrackEntity,
    @Relation(
        parentColumn = "audio_track_id",
        entityColumn = "id"
    )
    var track: AudioTrackEntity?,
)
