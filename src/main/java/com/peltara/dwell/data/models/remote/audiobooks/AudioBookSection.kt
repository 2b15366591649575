/*
 * Holds one section of an audiobook as Gson reads it and turns it into a player track and a
 * single-track container. asAudioTrack maps the section's voiceover, images and credits onto an
 * AudioTrackEntity. asAudioTracksContainer calls it, wraps the result and links the container back
 * to its parent audiobook. Unlike the book-level mapping, voiceover is non-null here, so both
 * methods always return a value.
 */
package com.peltara.dwell.data.models.remote.audiobooks

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.data.databases.models.v3.series.AudioDetails
import com.peltara.dwell.data.databases.models.v3.series.Contributor
import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.peltara.dwell.data.databases.models.v3.series.Role
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v3.SourceType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AudioBookSection(
    @SerializedName("id")
    val id: Long,
    @SerializedName("audiobook_id")
    val audiobookId: Long,
    @SerializedName("element")
    val element: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("available_for_sample_plan_users")
    val availableForSamplePlanUsers: Boolean,
    @SerializedName("images")
    val images: DwellImageSet,
    @SerializedName("voiceover")
    val voiceover: AudioDetails,
    @SerializedName("content_credits")
    val contentCredits: MutableList<Contributor>
): Serializable {
    /**
     * The title falls back to element when title is null, and element also fills
     * scriptureReferences. For example, a section with a null title and element "E" gets "E" in
     * both fields.
     */
    fun asAudioTrack(): AudioTrackEntity {
        return AudioTrackEntity(
            trackId = this.id,
            trackType = TrackType.AUDIO_BOOK_SECTION.value,
            availableForSamplePlanUsers = this.availableForSamplePlanUsers,
            artworkPrimaryColor =  this.images.square?.primaryColor ?: "",
            title = this.title ?: this.element,
            scriptureReferences = this.element,
            availableVoiceoverArtistIds = mutableListOf(),
            userId = null,
            duration = voiceover.duration.toFloat()
        ).apply {
            this.playbackUrl = voiceover.hlsManifestUrl
            this.playerArtworkUrl = this@AudioBookSection.images.imageUrl(ArtworkSize.LARGE)
            // Unlike the book's intro track, a section track also carries the small square artwork
            // URL, which is null if square images or their variants are absent.
            this.smallSquareArtworkUrl = this@AudioBookSection.images.square?.variantUrls?.small
            this.narrator = this@AudioBookSection.narratorName()
        }
    }

    /**
     * The container's title is the element, not the track title, and its subtitle is whatever
     * notEmptyTitle() returns for the track.
     */
    fun asAudioTracksContainer(): AudioTracksContainer {
        val track =  asAudioTrack()
        return AudioTracksContainer(
            id = this.id,
            itemType = SourceType.DwellExperience.value,
            audioTracks = mutableListOf(track),
            isAvailableForSamplePlanUsers = this.availableForSamplePlanUsers,
            artworkPrimaryColor = "",
            title = this.element,
            subTitle = track.notEmptyTitle(),
            subSubTitle = "",
            friendlyType = "",
            ).also {
            it.isFromContainer = true
            // Parent artwork points at the owning audiobook by audiobookId, tagged with the
            // DwellSeries source type.
            it.parentArtworkItemId = this.audiobookId
            it.parentArtworkItemType = SourceType.DwellSeries.value
        }
    }

    fun narratorName(): String? {
        // Picks the first credit whose role is Narrator and ignores any later narrators; an empty
        // list or a list with no narrator gives null.
        return this.contentCredits.firstOrNull {
            it.contributorRole() == Role.Narrator
        }?.name
    }

}
