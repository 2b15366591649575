/*
 * Turns a plan's introduction into a single-track AudioTracksContainer for playback, titled
 * "Introduction" and subtitled with the plan's name.
 */
package com.peltara.dwell.data.databases.models.v3.devotion

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType

/**
 * The fixed title "Introduction" and TrackType.DEVOTIONAL_INTRODUCTION_TRACK set this track apart
 * from the tracks built for DevotionEntryEntity.
 */
fun DevotionIntroduction.asAudioTrack(): AudioTrackEntity {
    return AudioTrackEntity(
        this.id,
        "Introduction",
        null,
        this.duration.toFloat(),
        "",
        listOf(),
        false,
        null,
        TrackType.DEVOTIONAL_INTRODUCTION_TRACK.value
    )
}

fun DevotionIntroduction.asAudioTracksContainer(plan: DevotionPlanEntity): AudioTracksContainer {
    val at = this.asAudioTrack()
    val container = AudioTracksContainer(
        id = this.id,
        itemType = SourceType.DevotionalPlanIntroductionTrack.value,
        audioTracks = listOf(at),
        isAvailableForSamplePlanUsers = false,
        artworkPrimaryColor = "",
        title = at.notEmptyTitle(),
        subTitle = plan.name,
        subSubTitle = "",
        friendlyType = "")

    container.isFromContainer = false
    // The artwork comes from the plan passed in, using plan.id and not the introduction's own
    // devotionalPlanId.
    container.parentArtworkItemId = plan.id
    container.parentArtworkItemType = SourceType.DevotionalPlan.value

    return container
}
