/*
 * Holds one audio track as read from JSON through Gson, plus mutable player and cache state kept
 * outside the primary constructor. Data-class copy carries only constructor properties, so
 * copyWith copies each body field over by hand. The display helpers fall back between the title
 * and the scripture references. releasedArtists narrows the voiceover artists to a featured list
 * and caches a non-empty result. validate fills in a missing track type.
 */
package com.peltara.dwell.data.databases.models.v3

import com.peltara.dwell.data.databases.models.v3.series.MusicType
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class AudioTrackEntity(
    @SerializedName("id") var trackId: Long,
    @SerializedName("name") val title: String?,
    @SerializedName("scripture_references") val scriptureReferences: String?,
    @SerializedName("duration") var duration: Float,
    @SerializedName("artwork_primary_color") var artworkPrimaryColor: String?,
    @SerializedName("available_voiceover_artist_ids") var availableVoiceoverArtistIds: List<Int>,
    @SerializedName("available_for_sample_plan_users") var availableForSamplePlanUsers: Boolean?,
    @SerializedName("user_id") var userId: Long?,
    @SerializedName("track_type") var trackType: String?,
    @SerializedName("last_synced_at") var syncedAt: Date? = null
) : Serializable {
    /**
     * Body properties take no part in the generated equals, hashCode, copy or component functions,
     * so two tracks that differ only here compare equal.
     */
    var verseCount: Int = 0
    var playbackUrl: String? = null
    var playerArtworkUrl: String? = null
    var smallSquareArtworkUrl: String? = null
    var narrator: String? = null
    var isDigitalVoice: Boolean = false
    var textToRead: String? = null
    var musicUrl: String? = null
    var musicType: MusicType? = null
    // cached by releasedArtists(featuredArtistsIds)
    var releasedArtists: List<Int>? = emptyList()

    /**
     * The generated copy resets every body property to its default, so each one is copied again
     * here; a newly added body property must also be added to this list, or copyWith will drop it.
     */
    fun copyWith(newScriptureReferences: String?): AudioTrackEntity {
        return copy(scriptureReferences = newScriptureReferences).apply {
            verseCount = this@AudioTrackEntity.verseCount
            playbackUrl = this@AudioTrackEntity.playbackUrl
            playerArtworkUrl = this@AudioTrackEntity.playerArtworkUrl
            smallSquareArtworkUrl = this@AudioTrackEntity.smallSquareArtworkUrl
            narrator = this@AudioTrackEntity.narrator
            isDigitalVoice = this@AudioTrackEntity.isDigitalVoice
            textToRead = this@AudioTrackEntity.textToRead
            musicUrl = this@AudioTrackEntity.musicUrl
            musicType = this@AudioTrackEntity.musicType
            releasedArtists = this@AudioTrackEntity.releasedArtists
        }
    }

    /**
     * For example, a title "" with references "John 3:16" gives "John 3:16", and both null gives
     * "".
     */
    fun notEmptyTitle(): String {
        return if (title.isNullOrEmpty()) (scriptureReferences ?: "") else (title ?: "")
    }

    /**
     * Mirrors notEmptyTitle with the references tried first, so a null or empty reference falls
     * back to the title or to "".
     */
    fun notEmptyScriptureReferencesOrTitle(): String {
        return if (scriptureReferences.isNullOrEmpty()) (title ?: "") else (scriptureReferences ?: "")
    }

    /**
     * For example, available [1,2,3] with featured [2,5] gives [2] and caches it. Featured [9]
     * matches nothing, so the call returns [1,2,3] and leaves the cache untouched. An empty
     * featured list returns every available id before the cache is read.
     */
    fun releasedArtists(featuredArtistsIds: List<Int>): List<Int> {
        if (featuredArtistsIds.isEmpty()) return availableVoiceoverArtistIds

        // The field starts as an empty list, so the first call goes on to filter; after that, a
        // cached non-empty list is returned whatever featured list is passed.
        this.releasedArtists?.let {
            if (it.isNotEmpty()) return it
        }

        // Keep only the available artists that are featured
        val selectedIdsForTheSection = mutableListOf<Int>()
        // Keeps the order of availableVoiceoverArtistIds, not the order of the featured list.
        availableVoiceoverArtistIds.forEach { id ->
            if (featuredArtistsIds.contains(id)) selectedIdsForTheSection.add(id)
        }

        if (selectedIdsForTheSection.isNotEmpty()) {
            this.releasedArtists = selectedIdsForTheSection
            return selectedIdsForTheSection
        }
        return availableVoiceoverArtistIds
    }

    fun isCompanionVerseTrack(): Boolean {
        return trackType == TrackType.COMPANION_VERSES_TRACK.value
    }

    /**
     * Falls back to the default track type when none is set.
     */
    fun validate() {
        // Changes only a null track type; any existing value, even an empty string, is kept.
        trackType = trackType ?: TrackType.DEFAULT.value
    }

    /**
     * Written out by hand because the generated toString would leave out every body property.
     */
    override fun toString(): String {
        return "AudioTrackEntity(trackId=$trackId, title=$title, scriptureReferences=$scriptureReferences, " +
            "duration=$duration, artworkPrimaryColor='$artworkPrimaryColor', " +
            "availableVoiceoverArtistIds=$availableVoiceoverArtistIds, " +
            "availableForSamplePlanUsers=$availableForSamplePlanUsers, userId=$userId, trackType='$trackType', " +
            "syncedAt=$syncedAt, verseCount=$verseCount, playbackUrl=$playbackUrl, " +
            "playerArtworkUrl=$playerArtworkUrl, smallSquareArtworkUrl=$smallSquareArtworkUrl, " +
            "narrator=$narrator, isDigitalVoice=$isDigitalVoice, textToRead=$textToRead, musicUrl=$musicUrl, " +
            "musicType=$musicType, releasedArtists=$releasedArtists)"
    }
}
