/*
 * Wraps a stored listen-through as a player container over its tracks, flagged as coming from a
 * container.
 */
@file:JvmName("ListenThroughEntityKt")

package com.peltara.dwell.data.databases.models.v3.listen_throught

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType

fun ListenThroughEntity.asAudioTracksContainer(): AudioTracksContainer {
    // A null sample-plan flag counts as available and a null color becomes an empty string; 12
    // tracks give the subtitle "12 Chapters".
    val audioTracksContainer = AudioTracksContainer(
        listethroughtId,
        SourceType.ListenThrough.value,
        audioTracks,
        availableForSamplePlanUsers ?: true,
        primaryColor ?: "",
        name,
        "${audioTracks.size} Chapters",
        "Listen Through",
        "Listen Through")
    audioTracksContainer.isFromContainer = true
    return audioTracksContainer
}
