/*
 * Maps a scripture book record from JSON (via Gson field names) and can turn its optional audio
 * description into a playable book introduction. asAudioTrack builds one track from the
 * description and returns null when there is none. asBookIntroTrackContainer wraps that track in a
 * single-item container, so it also returns null in that case. hasValidIntroductionTrack
 * separately checks for a non-empty HLS manifest URL, which the conversion itself does not
 * require.
 */
package com.peltara.dwell.data.databases.models.v3.scripture_book

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.peltara.dwell.data.models.remote.audiobooks.AudioDescription
import com.peltara.dwell.data.models.remote.audiobooks.AudioBookKt
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v3.SourceType
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class ScriptureBookEntity(
    @SerializedName("id")
    var bookId: Long,
    @SerializedName("name")
    var name: String,
    @SerializedName("testament")
    var testament: String,
    @SerializedName("duration")
    var duration: Double,
    @SerializedName("available_for_sample_plan_users")
    var availableForSamplePlanUsers: Boolean?,
    @SerializedName("scripture_chapters_last_updated_at")
    var chaptersUpdatedAt: Date? = null,
    @SerializedName("chapters_count")
    var chaptersCount: Int? = null,
    @SerializedName("images")
    var images: DwellImageSet? = null,
    @SerializedName("description")
    var description: String,
    @SerializedName("app_page_id")
    var appPageId: Long?,
    @SerializedName("audio_description")
    var audioDescription: AudioDescription?
) : Serializable {
    fun asAudioTrack(): AudioTrackEntity? {
        // Without an audio description there is nothing to introduce, so the conversion stops here
        // with null.
        val description = audioDescription ?: return null
        return AudioTrackEntity(
            trackId = bookId,
            title = description.title,
            scriptureReferences = name,
            duration = description.voiceover?.duration?.toFloat() ?: 0f,
            artworkPrimaryColor = images?.square?.primaryColor ?: "",
            availableVoiceoverArtistIds = listOf(),
            availableForSamplePlanUsers = availableForSamplePlanUsers,
            userId = null,
            trackType = TrackType.SCRIPTURE_BOOK_INTRODUCTION.value
        ).apply {
            // This can stay null even though a track is returned; check hasValidIntroductionTrack
            // before relying on it.
            playbackUrl = description.voiceover?.hlsManifestUrl

            playerArtworkUrl = images?.imageUrl(ArtworkSize.LARGE)

            // Narrator is set only when content credits exist; otherwise it is left unset.
            narrator = description.contentCredits?.let { AudioBookKt.narratorName(it) }

            textToRead = description.onScreenText
        }
    }

    fun asBookIntroTrackContainer(): AudioTracksContainer? {
        // A null from asAudioTrack propagates, so a container exists only when an audio
        // description does.
        return asAudioTrack()?.let { track ->
            AudioTracksContainer(
                id = bookId,
                itemType = SourceType.ScriptureBookIntroduction.value,
                audioTracks = listOf(track),
                isAvailableForSamplePlanUsers = true,
                artworkPrimaryColor = "",
                title = audioDescription?.title ?: "",
                subTitle = name,
                subSubTitle = "",
                friendlyType = "").apply {
                isFromContainer = true
                // The player artwork here comes from the square image's large variant, while the
                // track's own artwork uses imageUrl(ArtworkSize.LARGE).
                containerPlayerUrl = images?.square?.variantUrls?.large
            }
        }
    }

    fun hasValidIntroductionTrack(): Boolean {
        // orEmpty turns a null anywhere in the chain into "", so only a present, non-empty URL
        // gives true.
        return audioDescription?.voiceover?.hlsManifestUrl.orEmpty().isNotEmpty()
    }
}
