/*
 * Serializable series model that turns its introduction audio into one playable track for the
 * media player. asAudioTracksContainer wraps the entity from asAudioTrack, which reads the
 * introduction, square image colour, large artwork and the first narrator credit. Progression mode
 * decides whether subscribing is offered, and availableOn is checked against the current time on
 * each read.
 */
package com.peltara.dwell.data.databases.models.v3.series

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.data.models.remote.audiobooks.AudioDescription
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v3.SourceType
import java.io.Serializable
import java.util.Date

data class Series(
    val id: Long,
    val title: String,
    val description: String,
    val introduction: AudioDetails,
    val audioDescription: AudioDescription,
    val availableForSamplePlanUsers: Boolean,
    val progressionMode: ProgressionMode,
    val images: DwellImageSet,
    val contentCredits: List<Contributor>,
    val availableOn: java.util.Date?,
): Serializable {

    /**
     * Built from the introduction only; a missing square image gives an empty colour string.
     */
    fun asAudioTrack() : AudioTrackEntity {
        val audioTrackEntity = AudioTrackEntity(
            id, audioDescription.title, title, introduction.duration.toFloat(),
            images.square?.primaryColor ?: "", listOf(), true, null, TrackType.EXPERIENCE_INTRODUCTION.value
        )
        audioTrackEntity.playbackUrl = introduction.hlsManifestUrl
        audioTrackEntity.playerArtworkUrl = images.imageUrl(ArtworkSize.LARGE)
        audioTrackEntity.narrator = narratorName()

        return audioTrackEntity
    }

    fun asAudioTracksContainer() : AudioTracksContainer {
        val audioTrackEntity = asAudioTrack()
        val container = AudioTracksContainer(
            id,
            SourceType.DwellSeries.value, listOf(audioTrackEntity), true,
            "", audioTrackEntity.notEmptyTitle(),
            title, "", ""
        )
        container.isFromContainer = true
        return container
    }

    /**
     * The when has no else branch, so adding a ProgressionMode case forces a decision here.
     */
    val canSubscribe: Boolean
        get() {
            return when(progressionMode) {
                ProgressionMode.DAILY,
                ProgressionMode.BY_DATE,
                ProgressionMode.SEQUENTIAL -> true
                ProgressionMode.LIST -> false
                ProgressionMode.Unknown -> false
            }
        }

    /**
     * Needs both a non-empty HLS manifest URL and a positive duration; a zero duration counts as
     * invalid.
     */
    fun hasValidIntroductionTrack(): Boolean {
        return introduction.hlsManifestUrl.isNotEmpty() && introduction.duration > 0
    }

    /**
     * Null means no date restriction; a date equal to now counts as available because only a
     * strictly later date blocks.
     */
    val isAvailable : Boolean
        get() =  availableOn == null || !availableOn.after(Date())

    fun isDaily() : Boolean = progressionMode == ProgressionMode.DAILY

    fun isSequental() : Boolean = progressionMode == ProgressionMode.SEQUENTIAL

    /**
     * The first Narrator credit wins; null when no contributor has that role.
     */
    fun narratorName(): String? {
        return contentCredits.find {
            it.contributorRole() == Role.Narrator
        }?.name
    }
}
