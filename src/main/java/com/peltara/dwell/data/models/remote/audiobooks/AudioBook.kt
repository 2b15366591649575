/*
 * Holds an audiobook as Gson reads it from JSON and turns it into player objects. asAudioTrack
 * builds one playable AudioTrackEntity from the audio description's voiceover. Both container
 * builders call asAudioTrack first and wrap that single track in an AudioTracksContainer; the two
 * containers differ only in item type, title and subtitle. Without a voiceover, no track or
 * container is made and null comes back. Author and narrator names are looked up from the book's
 * own content credits through AudioBookKt.
 */
package com.peltara.dwell.data.models.remote.audiobooks

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.data.databases.models.v3.series.Contributor
import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v3.SourceType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AudioBook (
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("publisher_url")
    val publisherUrl: String,
    @SerializedName("default_music_type")
    val defaultMusicType: String,
    @SerializedName("available_for_sample_plan_users")
    val availableForSamplePlanUsers: Boolean,
    @SerializedName("show_section_artwork_on_showcase")
    val showSectionArtworkOnShowcase: Boolean,
    @SerializedName("images")
    val images: DwellImageSet,
    @SerializedName("description")
    val description: String,
    @SerializedName("audiobook_category")
    val audiobookCategory: AudiobookCategory,
    @SerializedName("audio_description")
    val audioDescription: AudioDescription?,
    @SerializedName("content_credits")
    val contentCredits: MutableList<Contributor>
): Serializable {
    /**
     * Builds the container for the introduction clip. Its title comes from the audio description's
     * title, or is empty if that is missing, and its subtitle comes from the track title, which is
     * the book's title. Returns null when asAudioTrack finds no voiceover.
     */
    fun asAudioBookIntroTrackContainer(): AudioTracksContainer? {
        val track = asAudioTrack() ?: return null
        return AudioTracksContainer(
            id = this.id,
            itemType = SourceType.AudioBookIntroduction.value,
            audioTracks = mutableListOf(track),
            isAvailableForSamplePlanUsers = this.availableForSamplePlanUsers,
            artworkPrimaryColor = "",
            title = this.audioDescription?.title.orEmpty(),
            subTitle = track.title.orEmpty(),
            subSubTitle = "",
            friendlyType = "",
        ).also {
            // Marks the container as built from a parent item and gives it the square artwork's
            // large variant, which is null when any link in that chain is missing, plus the
            // publisher link.
            it.isFromContainer = true
            it.containerPlayerUrl = this.images.square?.variantUrls?.large
            it.publisherUrl = this.publisherUrl
        }
    }

    /**
     * The track reuses the book id as its trackId, so the intro track and the book share one id.
     * The duration is the voiceover duration converted to Float, and the artwork colour falls back
     * to an empty string when there are no square images.
     */
    fun asAudioTrack(): AudioTrackEntity? {
        val voiceOver = this.audioDescription?.voiceover ?: return null

        return AudioTrackEntity(
            trackId = this.id,
            trackType = TrackType.AUDIO_BOOK_INTRODUCTION.value,
            availableForSamplePlanUsers = this.availableForSamplePlanUsers,
            artworkPrimaryColor =  this.images.square?.primaryColor ?: "",
            title = this.title,
            scriptureReferences = null,
            availableVoiceoverArtistIds = mutableListOf(),
            userId = null,
            duration = voiceOver.duration.toFloat()
        ).apply {
            this.playbackUrl = voiceOver.hlsManifestUrl
            this.playerArtworkUrl = this@AudioBook.images.imageUrl(ArtworkSize.LARGE)
            // The narrator here comes from the audio description's credits, not from
            // contentCredits as in narratorName(), so the two can differ.
            this.narrator = AudioBookKt.narratorName(this@AudioBook.audioDescription.contentCredits)
        }
    }

    /**
     * Builds the same single-track container as the introduction one, but typed as AudioBook and
     * titled with the book's own title and subtitle.
     */
    fun asAudioTracksContainer(): AudioTracksContainer? {
        val track = asAudioTrack() ?: return null
        return AudioTracksContainer(
            id = this.id,
            itemType = SourceType.AudioBook.value,
            audioTracks = mutableListOf(track),
            isAvailableForSamplePlanUsers = this.availableForSamplePlanUsers,
            artworkPrimaryColor = "",
            title = this.title,
            subTitle = this.subtitle,
            subSubTitle = "",
            friendlyType = "",
        ).also {
            it.isFromContainer = true
            it.containerPlayerUrl = this.images.square?.variantUrls?.large
            it.publisherUrl = this.publisherUrl
        }
    }

    /**
     * Both name lookups pass the whole contentCredits list to AudioBookKt.
     */
    fun authorName(): String? {
        return AudioBookKt.authorName(this.contentCredits)
    }

    /**
     * This check is stricter than asAudioTrack, which needs only a voiceover: here the HLS
     * manifest URL must also be non-null and non-empty.
     */
    fun hasValidIntroductionTrack(): Boolean {
        val hlsManifestUrl = this.audioDescription?.voiceover?.hlsManifestUrl
        return hlsManifestUrl.isNullOrEmpty().not()
    }

    fun narratorName(): String? {
        return AudioBookKt.narratorName(this.contentCredits)
    }
}
