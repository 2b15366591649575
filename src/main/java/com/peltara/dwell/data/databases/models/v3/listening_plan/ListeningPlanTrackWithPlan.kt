/*
 * Room result type loading a plan track with its audio track, which is nullable when absent, and
 * its plan matched on listening_plan_id; asAudioTracksContainer reads it.
 */
package com.peltara.dwell.data.databases.models.v3.listening_plan

import androidx.room.Embedded
import androidx.room.Relation
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity

data class ListeningPlanTrackWithPlan(
    @Embedded
    var listeningPlanTrack: ListeningPlanTrackEntity,
    @Relation(
        parentColumn = "audio_track_id",
        entityColumn = "id"
    )
    var track: AudioTrackEntity?,
    @Relation(
        parentColumn = "listening_plan_id",
        entityColumn = "listening_plan_id"
    )
    var plan: ListeningPlanEntity,
)
