/*
 * Turns a devotional entry into player input: asAudioTrack builds a bare AudioTrackEntity, and the
 * two container builders wrap it in an AudioTracksContainer. Both containers take their artwork
 * from the parent plan through devotionalPlanId and set isFromContainer to false after
 * construction.
 */
package com.peltara.dwell.data.databases.models.v3.devotion

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType

/**
 * The positional arguments carry the entry's id, its name and its duration as a Float, and
 * TrackType.DEVOTIONAL_TRACK marks the track kind; the other slots get null, empty or false
 * values.
 */
fun DevotionEntryEntity.asAudioTrack(): AudioTrackEntity {
    return AudioTrackEntity(
        this.id,
        this.name,
        null,
        this.duration.toFloat(),
        "",
        listOf(),
        false,
        null,
        TrackType.DEVOTIONAL_TRACK.value
    )
}

/**
 * Wraps only the entry's own track, typed as a plan track, and always marks it unavailable to
 * sample plan users, whatever availableForSamplePlanUsers holds.
 */
fun DevotionEntryEntity.asDevotionalTracksContainer(planTitle: String): AudioTracksContainer {
    val at = this.asAudioTrack()
    val container = AudioTracksContainer(
        id = this.id,
        itemType = SourceType.DevotionalPlanTrack.value,
        audioTracks = listOf(at),
        isAvailableForSamplePlanUsers = false,
        artworkPrimaryColor = "",
        title = at.notEmptyTitle(),
        subTitle = planTitle,
        subSubTitle = "",
        friendlyType = "")

    container.isFromContainer = false
    container.parentArtworkItemId = this.devotionalPlanId
    container.parentArtworkItemType = SourceType.DevotionalPlan.value

    return container
}

fun DevotionEntryEntity.asAudioTracksContainer(planTitle: String): AudioTracksContainer {
    val trackArray = arrayListOf<AudioTrackEntity>()
    // When the entry has intro audio, it is queued first, so the container holds intro then
    // devotional track (two tracks), or only the devotional track.
    this.audioTrack?.let { introTrack ->
        trackArray.add(introTrack)
    }

    val devotionalTrack = this.asAudioTrack()
    trackArray.add(devotionalTrack)

    val container = AudioTracksContainer(
        id = this.id,
        itemType = SourceType.DevotionalPlan.value,
        audioTracks = trackArray,
        isAvailableForSamplePlanUsers = this.availableForSamplePlanUsers,
        artworkPrimaryColor = "",
        title = this.name,
        subTitle = planTitle,
        subSubTitle = "",
        friendlyType = "")

    container.isFromContainer = false
    container.parentArtworkItemId = this.devotionalPlanId
    container.parentArtworkItemType = SourceType.DevotionalPlan.value

    return container
}
