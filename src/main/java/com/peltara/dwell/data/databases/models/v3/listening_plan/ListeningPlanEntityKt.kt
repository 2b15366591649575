/*
 * Wraps a stored listening plan as a player container over its tracks, flagged as coming from a
 * container.
 */
@file:JvmName("ListeningPlanEntityKt")

package com.peltara.dwell.data.databases.models.v3.listening_plan

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer

fun ListeningPlanEntity.asAudioTracksContainer(): AudioTracksContainer {
    // The type is passed as a literal string here; a null flag counts as available, and 30 tracks
    // give the subtitle "30 Days".
    val audioTracksContainer = AudioTracksContainer(
        listeningPlanId,
        "ListeningPlan",
        audioTracks,
        availableForSamplePlanUsers ?: true,
        primaryColor ?: "",
        name,
        "${audioTracks.size} Days",
        "Listening Plan",
        "Listening Plan")
    audioTracksContainer.isFromContainer = true
    return audioTracksContainer
}
