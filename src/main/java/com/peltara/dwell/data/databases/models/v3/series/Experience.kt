/*
 * Holds one series experience and turns it into player objects. asAudioTrack builds the voiceover
 * track, carrying the music URL and music type with it. asAudioTracksContainer puts any scripture
 * tracks ahead of that track and nests a companion-verse container built by
 * asCompanionVerseAudioTracksContainer. The completed flag lives both in a plain field and in
 * Compose state, and updateCompletedState keeps the two in step.
 */
package com.peltara.dwell.data.databases.models.v3.series

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.models.remote.content_subscription.DwellIndentifiable
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.models.v4.ScriptureTrack
import com.peltara.dwell.utils.DateUtils
import com.peltara.dwell.utils.ext.listenOnParam

import java.util.Date

import kotlin.jvm.Transient

data class Experience(
    val id: Long,
    val title: String,
    val seriesId: Long,
    val seriesTitle: String,
    val onScreenText: String,
    val isAvailableForSamplePlanUsers: Boolean,
    val format: ExperienceFormat,
    val listenOn: String,
    val introductionEndSeconds: Double,
    val images: DwellImageSet,
    val voiceover: AudioDetails,
    val music: AudioDetails?,
    val contentCredits: List<Contributor>,
    val experienceType: ExperienceType?,
    val expirienceScripture: ExpirienceScripture?,
    val defaultMusicType: MusicType,
    var completed: Boolean,
    var position: Int
) : DwellIndentifiable {
    /**
     * Marked transient, so serializers that honor the JVM transient modifier skip it. It copies
     * completed only at construction, so later changes reach it only through updateCompletedState.
     */
    @Transient
    val completedState: MutableState<Boolean> = mutableStateOf(completed)

    /**
     * Computed once in init from listenOn, which is a val, so the two cannot drift apart.
     */
    val userFrienlylistenOn: String?

    override val identifier: ItemIdentifier = ItemIdentifier(id, SourceType.DwellExperience)

    init {
        userFrienlylistenOn = DateUtils.prettyListenOn(listenOn)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Experience) return false

        // Compares every constructor field but leaves out completedState, userFrienlylistenOn and
        // identifier. completed and position are vars, so changing them changes both equality and
        // hashCode. Keep that in mind for any hashed collection that holds an Experience.
        // compareTo on the Double treats NaN as equal to NaN and keeps -0.0 apart from 0.0.
        return this.id == other.id &&
                this.title == other.title &&
                this.seriesId == other.seriesId &&
                this.seriesTitle == other.seriesTitle &&
                this.onScreenText == other.onScreenText &&
                this.isAvailableForSamplePlanUsers == other.isAvailableForSamplePlanUsers &&
                this.format == other.format &&
                this.listenOn == other.listenOn &&
                this.introductionEndSeconds.compareTo(other.introductionEndSeconds) == 0 &&
                this.images == other.images &&
                this.voiceover == other.voiceover &&
                this.music == other.music &&
                this.contentCredits == other.contentCredits &&
                this.experienceType == other.experienceType &&
                this.expirienceScripture == other.expirienceScripture &&
                this.defaultMusicType == other.defaultMusicType &&
                this.completed == other.completed &&
                this.position == other.position
    }

    /**
     * Voiceover duration becomes a Float. The artwork color falls back to an empty string when
     * there is no square image, and the scripture references and user id are left null.
     */
    fun asAudioTrack(): AudioTrackEntity {
        val trackForPlaylist = AudioTrackEntity(
            trackId = this.id,
            title = this.title,
            scriptureReferences = null,
            duration = voiceover.duration.toFloat(),
            artworkPrimaryColor = this.images.square?.primaryColor ?: "",
            availableVoiceoverArtistIds = listOf(),
            availableForSamplePlanUsers = isAvailableForSamplePlanUsers,
            userId = null,
            trackType = TrackType.EXPERIENCE.value
        )
        // These properties are not constructor parameters, so they are set after the entity is
        // built.
        trackForPlaylist.playbackUrl = voiceover.hlsManifestUrl
        trackForPlaylist.playerArtworkUrl = images.imageUrl(ArtworkSize.LARGE)
        trackForPlaylist.narrator = narratorName()
        trackForPlaylist.textToRead = this.onScreenText
        // Stays null when the experience has no music.
        trackForPlaylist.musicUrl = music?.hlsManifestUrl
        trackForPlaylist.musicType = this.defaultMusicType

        return trackForPlaylist
    }

    /**
     * The voiceover track always goes last, after any scripture tracks. For example, two scripture
     * tracks give [scripture1, scripture2, experience], while shouldIncludeScripture = false gives
     * [experience] alone.
     */
    fun asAudioTracksContainer(
        shouldIncludeScripture: Boolean = true
    ): AudioTracksContainer {
        val tracks = mutableListOf<AudioTrackEntity>()
        val audioTrack = this.asAudioTrack()

        if (shouldIncludeScripture) {
            // When there is no scripture, the safe calls skip the let and nothing is added.
            expirienceScripture?.tracks?.map { track ->
                val scriptureTrack = track.asAudioTrack(trackType = TrackType.COMPANION_VERSES_TRACK)
                // Each scripture track shows the experience's own large artwork, replacing
                // whatever its own conversion set.
                scriptureTrack.playerArtworkUrl = images.imageUrl(ArtworkSize.LARGE)
                scriptureTrack
            }?.let { scriptureTracks ->
                tracks.addAll(scriptureTracks)
            }
        }

        tracks.add(audioTrack)
        val audioTracksContainer = AudioTracksContainer(
            id = id,
            itemType = SourceType.DwellExperience.value,
            audioTracks = tracks,
            isAvailableForSamplePlanUsers = isAvailableForSamplePlanUsers,
            artworkPrimaryColor = "",
            title = audioTrack.notEmptyTitle(),
            subTitle = if (seriesTitle.isNotEmpty()) {
                "$seriesTitle | ${experienceType?.name}"
            } else {
                // With series "Morning" and type "Calm", the subtitle is "Morning | Calm". With an
                // empty series title it is "Calm", or "" when there is no type.
                experienceType?.name ?: ""
            },
            subSubTitle = "",
            friendlyType = ""
        ).apply {
            // Points the artwork and parent title at the owning series and passes the intro end
            // time to the player.
            isFromContainer = true
            parentArtworkItemId = seriesId
            parentArtworkItemType = SourceType.DwellSeries.value
            parentTitle = seriesTitle
            introDuration = introductionEndSeconds

            // Attached whether or not shouldIncludeScripture is set. It is null when the
            // experience has no scripture.
            expirienceScripture = asCompanionVerseAudioTracksContainer()
        }

        return audioTracksContainer
    }

    /**
     * Returns null without scripture. Otherwise the container holds only the scripture tracks,
     * never the voiceover. The voiceover track is built only to supply the subtitle.
     */
    fun asCompanionVerseAudioTracksContainer(): AudioTracksContainer? {
        val tracks = mutableListOf<AudioTrackEntity>()
        if (expirienceScripture == null) return null
        val audioTrack = this.asAudioTrack()

        // The earlier null return lets the compiler smart-cast this val, so no safe call is
        // needed.
        expirienceScripture.tracks.map { track ->
            val scriptureTrack = track.asAudioTrack(trackType = TrackType.COMPANION_VERSES_TRACK)
            scriptureTrack.playerArtworkUrl = images.imageUrl(ArtworkSize.LARGE)
            scriptureTrack
        }.let { scriptureTracks ->
            tracks.addAll(scriptureTracks)
        }

        // Unlike the main container, this one sets no intro duration and nests nothing.
        val audioTracksContainer = AudioTracksContainer(
            id = id,
            itemType = SourceType.DwellExperienceCompanionVerses.value,
            audioTracks = tracks,
            isAvailableForSamplePlanUsers = isAvailableForSamplePlanUsers,
            artworkPrimaryColor = "",
            title = expirienceScripture.scriptureReferences,
            subTitle = audioTrack.notEmptyTitle(),
            subSubTitle = "",
            friendlyType = ""
        ).apply {
            isFromContainer = true
            parentArtworkItemId = seriesId
            parentArtworkItemType = SourceType.DwellSeries.value
            parentTitle = seriesTitle
        }

        return audioTracksContainer
    }

    /**
     * Folds the same fields that equals compares, with nulls hashed as 0. Double.hashCode agrees
     * with the compareTo test used in equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + seriesId.hashCode()
        result = 31 * result + seriesTitle.hashCode()
        result = 31 * result + onScreenText.hashCode()
        result = 31 * result + isAvailableForSamplePlanUsers.hashCode()
        result = 31 * result + format.hashCode()
        result = 31 * result + listenOn.hashCode()
        result = 31 * result + introductionEndSeconds.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + voiceover.hashCode()
        result = 31 * result + (music?.hashCode() ?: 0)
        result = 31 * result + contentCredits.hashCode()
        result = 31 * result + (experienceType?.hashCode() ?: 0)
        result = 31 * result + (expirienceScripture?.hashCode() ?: 0)
        result = 31 * result + defaultMusicType.hashCode()
        result = 31 * result + completed.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    /**
     * Returns the name of the first credit whose role is Narrator, or null when no credit has that
     * role.
     */
    fun narratorName(): String? {
        val contributor = this.contentCredits.firstOrNull {
            it.contributorRole() == Role.Narrator
        }
        return contributor?.name
    }

    /**
     * Writes the plain field first, then sets the Compose state inside a mutable snapshot. That
     * write is applied when the block returns, so observers see the new value only after it is
     * applied.
     */
    fun updateCompletedState(newState: Boolean) {
        completed = newState
        Snapshot.withMutableSnapshot {
            completedState.value = newState
        }
    }
}

/**
 * True only when listenOn exactly matches the string listenOnParam produces for the current date,
 * so both must use the same format.
 */
fun Experience.isToday(): Boolean {
    return listenOn == listenOnParam(Date())
}
