package com.peltara.dwell.data.databases.models.v3.listening_plan

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.CompletedListeningPlanTrackEntity

/**
 * Complete information of a Listening Plan including its audio tracks, status of whether the user has subscribed
 * and also the completion status of the listening plan.
 */
data class ListeningPlanInfoEntity(
    var plan: ListeningPlanEntity,
    var completedTracks: List<CompletedListeningPlanTrackEntity>,
    var subscriptionState: ListeningPlanSubscriptionEntity?
) {

    /** The related listening plan tracks */
    var lpTracks: List<ListeningPlanTrackWithAudioTrack> = listOf()

    /**
     * @return converts [ListeningPlanInfoEntity] to just be a [ListeningPlanEntity]
     */
    fun asListeningPlan(): ListeningPlanEntity {
        // Overwrites the plan's tracks in place, so the returned object is the same instance held
        // in plan, not a copy.
        plan.audioTracks = tracks
        return plan
    }

    /**
     * List representation of the audio tracks related to this listening plan
     */
    val tracks: List<AudioTrackEntity>
        get() = lpTracks.mapNotNull { baseTrack -> baseTrack.track }


    /**
     * @return checks if user has subscribed to the listening plan
     */
    val isSubscribed: Boolean
        get() = subscriptionState?.deleted == false

    /**
     * @return latest update time among the subscription state, the plan and the last completed track.
     */
    fun lastUpdatedAt(): Long {
        // Missing timestamps count as 0, so an entry with no dates never wins the maximum; if all
        // three are missing the result is 0.
        val subscribedTime = subscriptionState?.updatedAt?.time ?: 0L
        val updatedPlanTime = plan.updatedAt?.time ?: 0L


        // get the track that has been completed last
        val playlistTrackEntity = completedTracks.maxByOrNull {
            // Completed tracks without updatedAt rank as 0, so any dated track is chosen over
            // them.
            it.updatedAt?.time ?: 0L
        }

        val lastCompletedPlaylistTrackTime = playlistTrackEntity?.updatedAt?.time ?: 0L


        // The list always has three elements, so max() cannot fail on an empty list.
        return listOf(
            subscribedTime,
            updatedPlanTime,
            lastCompletedPlaylistTrackTime
        ).max()
    }

    /**
     * @return checks whether the user has completed the listened plan or not
     */
    val isCompleted: Boolean
        get() = completedTracks.size == lpTracks.size
}
