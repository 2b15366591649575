/*
 * Room result type loading a plan with its audio tracks through the plan track table as a
 * junction: listening_plan_id selects rows, whose audio_track_id selects tracks.
 */
package com.peltara.dwell.data.databases.models.v3.listening_plan

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity

data class ListeningPlanWithTracks(
    @Embedded
    var plan: ListeningPlanEntity,
    @Relation(
        parentColumn = "listening_plan_id",
        entityColumn = "id",
        associateBy = Junction(
            value = ListeningPlanTrackEntity::class,
            parentColumn = "listening_plan_id",
            entityColumn = "audio_track_id"
        )
    )
    var tracks: List<AudioTrackEntity>
) {
    /**
     * Mutates and returns the embedded plan itself rather than a copy.
     */
    fun asListeningPlan(): ListeningPlanEntity {
        plan.audioTracks = this.tracks
        return plan
    }
}
