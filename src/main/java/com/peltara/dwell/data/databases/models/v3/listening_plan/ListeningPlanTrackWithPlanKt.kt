/*
 * Builds the AudioTracksContainer the media player plays for a plan track, or returns null when
 * its audio track is missing. A track with several semicolon-separated scripture references is
 * split into one copy per reference. Whether a listen date exists decides the title and subtitle.
 * Both branches mark the container as coming from a container and point its parent artwork at the
 * plan.
 */
@file:JvmName("ListeningPlanTrackWithPlanKt")

package com.peltara.dwell.data.databases.models.v3.listening_plan

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType

fun ListeningPlanTrackWithPlan.asAudioTracksContainer(): AudioTracksContainer? {

    track?.let {
        // 'A;B' yields two copies; null, empty or single references keep the original track alone.
        val supportingScriptureReferences = it.scriptureReferences?.split(";") ?: emptyList()
        val audioTracks = if (supportingScriptureReferences.size > 1) {
            supportingScriptureReferences.map { reference ->
                val newTrack = it.copyWith(reference)
                newTrack.duration = 0f
                newTrack
            }
        } else {
            listOf(it)
        }

        // Dated: the title is the weekday label from trackTitle and the subtitle comes from
        // notEmptyTitle. Undated: the title is the day label and the subtitle is the raw
        // references string.
        val container = if (listeningPlanTrack.listenOn != null) {
            AudioTracksContainer(id = listeningPlanTrack.id,
                            itemType = SourceType.ListeningPlanAudioTrack.value,
                            audioTracks = audioTracks,
                            isAvailableForSamplePlanUsers = it.availableForSamplePlanUsers ?: false,
                            artworkPrimaryColor = plan.primaryColor ?: "",
                            title = listeningPlanTrack.trackTitle ?: "Day ${listeningPlanTrack.position} \u30fb${plan.name}",
                            subTitle = it.notEmptyTitle(),
                            subSubTitle = "Listening Plan Day",
                            friendlyType = "Listening Plan Day").apply {
                this.isFromContainer = true
                this.parentArtworkItemId = plan.listeningPlanId
                this.parentArtworkItemType = SourceType.ListeningPlan.value
            }
        }else {
            AudioTracksContainer(
                id = listeningPlanTrack.id,
                itemType = SourceType.ListeningPlanAudioTrack.value,
                audioTracks = audioTracks,
                isAvailableForSamplePlanUsers = it.availableForSamplePlanUsers ?: false,
                artworkPrimaryColor = plan.primaryColor ?: "",
                title = "Day ${listeningPlanTrack.position} \u30fb${plan.name}",
                subTitle = it.scriptureReferences ?: "",
                subSubTitle = "Listening Plan Day",
                friendlyType = "Listening Plan Day"
            ).apply {
                this.isFromContainer = true
                this.parentArtworkItemId = plan.listeningPlanId
                this.parentArtworkItemType = SourceType.ListeningPlan.value
            }
        }

        return container
    } ?: run {
        return null
    }
}
