/*
 * Holds playback state for one audio track container: the current position lives in the container,
 * while this class works out which track and voice artist version to play and turns them into
 * stream sources. Navigation methods move the container's track index and clear its time offset
 * and verse index. The track and version fields change only when prepare() runs, so callers move
 * first and then prepare. Voice choice runs through the versionForTrack overloads in this order: a
 * locked voice on the first track, a reusable prefetched voice, the preferred voice, then a random
 * enabled voice that avoids the last one played. Top-level extensions build the HLS, chapter and
 * verse URLs, adding an audio cue parameter taken from the shared audio settings.
 */
package com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo

import android.net.Uri
import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.data.databases.models.v3.playable_data.musicUrl
import com.peltara.dwell.data.databases.models.v3.series.MusicType
import com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo.RepeatMode
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.providers.DwellAudioSettings
import com.peltara.dwell.models.MusicAlbum
import com.peltara.dwell.models.Progress
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.utils.NumberUtils
import com.peltara.dwell.utils.randomOrNull

class NewDomainContainerState(
    val container: AudioTracksContainer,
    val settings: DwellAudioSettings = DwellAudioSettings()
) {
    /**
     * Replaced by prepare() when a list is given and by changeAudioTrackVersion; in this class
     * only toString reads it.
     */
    private var disabledVAIDs: ArrayList<String> = arrayListOf()
    var releasedVAIDs: List<Int> = listOf()
    /**
     * Passed to chooseRandomVoice as the voice to avoid; -1 avoids nothing.
     */
    var lastPlayedVAId = -1

    /**
     * Overwritten on every prepare() call, with 0 by default, and read by trackVersion; values of
     * 0 or less mean no prefetched voice is considered.
     */
    private var prefetchedVerionId = 0L
    private val isFirstTrack: Boolean get() = currentTrackIndex() == this.startAt().trackIndex
    val isLastTrack: Boolean get() = currentTrackIndex() == this.endAt().trackIndex
    private val isScriptureReference: Boolean get() = false

    fun currentTrackTextToRead(): String = track?.textToRead ?: ""

    private fun customDuration(duration: Double): Double {
        return duration
    }

    /**
     * Only containers of the experience item type that have a music URL get an album; every other
     * case returns null.
     */
    fun customMusic(): MusicAlbum? {
        if (container.itemType() == SourceType.DwellExperience.value) {
            val url = container.musicUrl()
            if (url != null) {
                return MusicAlbum.experienceAlbum(container.id.toString(), url)
            }
        }
        return null
    }

    fun hideAdditionalActionsInPlayer(): Boolean = isAudioBookSectionTrackPlaying() || isCompanionTrackVersesPlaying || isScriptureBookIntorductionPlaying
    val isScriptureBookIntorductionPlaying: Boolean get() = container.sourceObjectType() == SourceType.ScriptureBookIntroduction.value
    val isCompanionTrackVersesPlaying: Boolean get() = container.sourceObjectType() == SourceType.DwellExperienceCompanionVerses.value
    /**
     * Converts seconds to milliseconds by truncating, so 3.9996 s becomes 3999.
     */
    fun currentTrackDuration(duration: Double): Int = (duration * 1000.0).toInt()
    val isBiblicalFigureTrackPlaying : Boolean get() = container.sourceObjectType() == SourceType.BiblicalFigure.value
    val isExperienceContainerPlaying : Boolean get() = container.itemType == SourceType.DwellExperience.value

    fun currentTrackIndex(): Int = container.currentTrackIndex
    fun currentVerseIndex(): Int = container.currentVerseIndex
    /**
     * Scripture book, listen-through, listening plan, chapter and user playlist sources always
     * open the reader at index 0; all other sources use the current track index.
     */
    fun currentTrackIndexForReader(): Int {
        container.sourceObjectType()
        val sourceType = container.sourceObjectType()
        return when (sourceType) {
            SourceType.ScriptureBook.value,
            SourceType.ListenThrough.value,
            SourceType.ListeningPlan.value,
            SourceType.ScriptureChapter.value,
            SourceType.UserPlaylist.value,
            -> 0 // Read from the first.
            else -> currentTrackIndex()
        }

    }

    /**
     * The container offset is in seconds and is returned in milliseconds; an offset past the
     * prepared track's duration restarts at 0. With duration 10.0, an offset of 12.5 gives 0 and
     * 4.2 gives 4200. With no prepared track, the offset is used unchanged.
     */
    val timeOffset: Int get() {
        val containerOffset = container.currentTrackTimeOffset
        val track = this.track
        val offset = if (track != null && containerOffset > track.duration) {
            0.0
        } else containerOffset
        return (offset * 1000).toInt()
    }

    /**
     * Maps a percentage to milliseconds: a duration of 120.0 s at progress 25 gives 120 * 25 / 100
     * = 30 s, so 30000.
     */
    fun positionForProgress(duration: Double, progress: Int): Int {
        return ((customDuration(duration) * progress / 100.0) * 1000).toInt()
    }

    fun currentPosition(): ContainerPosition = ContainerPosition(container.currentTrackIndex,container.currentVerseIndex)

    /**
     * Stays on the last track rather than wrapping, but still clears offset and verse. The track
     * and version fields stay as they were until prepare() is called.
     */
    fun moveToNext() {
        if (!isLastTrack) {
            container.currentTrackIndex++
        }
        resetTrack()
    }

    /**
     * Combines checks on the prepared track's type with one check on the container's source type.
     */
    fun notVerseBasedContainer(): Boolean =
        isExperienceTrackPlaying() || isAudioBookTrackPlaying() || isScriptureBookIntroductionTrackPlaying() || isBiblicalFigureTrackPlaying

    fun moveToPrevious() {
        this.resetTrack()
        if (!isFirstTrack) {
            container.currentTrackIndex--
        }
    }

    fun moveToFirst() {
        container.currentTrackIndex = startAt().trackIndex
        this.resetTrack()
    }

    fun moveToLast() {
        container.currentTrackIndex = endAt().trackIndex
        this.resetTrack()
    }

    /**
     * Clamps to the track range: with 5 tracks, 9 becomes 4 and -2 becomes 0. With no tracks the
     * upper clamp gives -1, which the lower clamp then raises to 0.
     */
    fun moveToTrackIndex(index: Int) {
        var indexToMove = index
        if (index > endAt().trackIndex) {
            indexToMove = endAt().trackIndex
        }
        if (indexToMove < 0) {
            indexToMove = 0
        }
        container.currentTrackIndex = indexToMove
        this.resetTrack()

    }

    /**
     * Devotional tracks get -1 because they need no voice. Otherwise, with no preference (-1), a
     * random released voice is chosen. With a preference, that voice is used if the track has
     * released it, and a random one is chosen if not. The result is null when releasedArtists
     * gives null or chooseRandomVoice finds nothing.
     */
    private fun versionForTrack(track: AudioTrackEntity): Int? {
        fun randomVersion(): Int? {
            val releasedArtists = track.releasedArtists(this.releasedVAIDs) ?: return null
            return chooseRandomVoice(releasedArtists, UserState.enabledVAs, this.lastPlayedVAId)
        }

        return when (track.trackType) {
            TrackType.DEVOTIONAL_TRACK.value,TrackType.DEVOTIONAL_INTRODUCTION_TRACK.value -> {
                // Devotionals have no versions.
                -1
            } else -> {
                if (this.getPreferedVoiceID() == -1) {
                    randomVersion()
                } else {
                    track.releasedArtists(this.releasedVAIDs).firstOrNull { it == this.getPreferedVoiceID() } ?:
                        randomVersion()
                }
            }
        }
    }


    /**
     * Uses the locked voice if the track has released it; otherwise falls through to the
     * prefetched-voice rules.
     */
    private fun versionForTrack(track: AudioTrackEntity, lockedPreferedVersion: Int, prefetchedVerionId: Long = 0L): Int? {
        val locked = track.releasedArtists(this.releasedVAIDs)?.firstOrNull { it == lockedPreferedVersion }
        return locked ?: this.versionForTrack(track, prefetchedVerionId) }

    /**
     * A prefetched voice is reused only when no preference is set, the track has released that
     * voice, and it is in UserState.enabledVAs. Every other case uses the normal selection.
     */
    private fun versionForTrack(track: AudioTrackEntity, prefetchedVerionId: Long): Int? {
        if (this.getPreferedVoiceID() == -1) {
            // If a track has an ID that was prefetched and is also included in this container, we can try to use that track.
            if (prefetchedVerionId > 0) {
                val hasTheSameTrack = track.releasedArtists(this.releasedVAIDs)?.firstOrNull { it == prefetchedVerionId.toInt() }
                // An empty enabledVAs list rejects every prefetched id, so selection falls back to
                // the normal path.
                if (hasTheSameTrack == null || hasTheSameTrack.toLong() !in UserState.enabledVAs) {
                    return this.versionForTrack(track)
                } else {
                    // the version we have for is already pre-fetched, so we want to reuse it.
                    return hasTheSameTrack
                }
            } else {
                return this.versionForTrack(track)
            }
        } else {
            return this.versionForTrack(track)
        }
    }

    /**
     * The default track version will be:
     *   -> If the track is the first track and a locked version is set, try to play that one.
     *   -> If a prefetched version is available for this track, use it.
     *   -> Otherwise do normal.
     **/
    private val trackVersion: Int? get() {
        // The locked voice is tried only on the first track and only when it is above 0; on later
        // tracks the prefetched and preferred rules decide.
        if (this.isFirstTrack && this.container.lockedPreferedVAId > 0) {
            return this.track?.let { this.versionForTrack(it,this.container.lockedPreferedVAId, prefetchedVerionId) }
        }
        return this.track?.let { this.versionForTrack(it, this.prefetchedVerionId) }
    }


    /**
     * The public change is never forced, so a locked voice or an unchanged preference blocks it.
     */
    fun updateAudioTrackVersion(voiceArtistId: String) {
        updateAudioTrackVersion(voiceArtistId, false)
    }

    /**
     * Returns early when the parsed id equals the current version, when a locked voice exists and
     * the change isn't forced, or when the id equals the preferred voice and the change isn't
     * forced. Otherwise the id becomes the session preference, which getPreferedVoiceID returns
     * ahead of the stored setting. prepare() then runs with its defaults, which clears any
     * prefetched voice id.
     */
    private fun updateAudioTrackVersion(
        voiceArtistId: String,
        changeIsForcible: Boolean
    ) {
        val id = NumberUtils.safeInt(voiceArtistId, -1)
        if (id == this.version) {
            return
        }
        // A locked voice artist can only be changed by force.
        if (container.lockedPreferedVAId > 0 && !changeIsForcible) {
            return
        }
        if (id == this.getPreferedVoiceID() && !changeIsForcible) {
            // If we already have this user prefered, we will not change it.
            return
        }

        userSelectedPrefered = id
        prepare()
    }

    /**
     * Null means no choice made in this session; once set, even to -1, it overrides the stored
     * preference, and -1 makes selection random.
     */
    private var userSelectedPrefered: Int? = null


    /**
     * Always forced, so it also bypasses a locked voice. When the id parses to -1, the current
     * version is saved as lastPlayedVAId so the random pick that follows avoids it. For example,
     * with version 7 the new voice differs from 7 whenever another voice is available.
     */
    fun changeAudioTrackVersion(voiceArtistId: String, disabledIds: ArrayList<String>) {
        val id: Int = NumberUtils.safeInt(voiceArtistId, -1)
        disabledVAIDs = disabledIds
        if (id == -1) lastPlayedVAId = this.version ?: -1
        updateAudioTrackVersion(voiceArtistId, changeIsForcible = true)
    }

    /**
     * The track and version fields are written only by prepare(); between calls they keep the
     * values from the last one.
     */
    var track: AudioTrackEntity? = null

    var version: Int? = null

    // Resolves the current track and its version.
    fun prepare(disabledVAIDs: ArrayList<String>? = null, prefetchedVerionId: Long = 0L) {
        disabledVAIDs?.size
        if (disabledVAIDs != null) {
            this.disabledVAIDs = disabledVAIDs
        }
        this.prefetchedVerionId = prefetchedVerionId
        // An index outside the track list gives a null track, and trackVersion then gives a null
        // version.
        track = container.audioTracks.getOrNull(currentTrackIndex())
        // Must come after the track assignment, because trackVersion reads track.
        version = trackVersion
    }


    /**
     * Both URL helpers return an empty string until prepare() has produced both a track and a
     * version.
     */
    fun scriptureVerseUrl(): String {
        val track = track ?: return ""
        val version = version ?: return ""
        return track.scriptureVersesUrl(version) ?: ""
    }

    fun chaptersUrl(): String {
        val track = track ?: return ""
        val version = version ?: return ""
        return track.chaptersUrl(version) ?: ""
    }


    // Returns -1 if there is no prefered VA
    private fun getPreferedVoiceID(): Int {
        // A choice made in this session wins over the stored setting.
        userSelectedPrefered?.let { return it }
        val voiceArtistId: Int = NumberUtils.safeInt(this.settings.preferedVoiceRepo.preferedID(), -1)
        // A stored id missing from a non-empty enabled list is replaced by a random enabled id and
        // written back to settings, so reading the preference can change it. An empty enabled list
        // keeps the stored id.
        if (
            UserState.enabledVAs.isNotEmpty() &&
            !UserState.enabledVAs.contains(voiceArtistId.toLong()) &&
            voiceArtistId != -1
        ) {
            // Reset the preferred voice artist id
            val randomVoiceArtistId = UserState.enabledVAs.randomOrNull() ?: -1L
            this.settings.preferedVoiceRepo.setPrefered(randomVoiceArtistId.toInt().toString())
            return randomVoiceArtistId.toInt()
        }
        return voiceArtistId
    }

    fun setDefaultVA(prefered_id: String) {
        this.container.preferedVoiceArtistID = prefered_id
    }

    private val tracksCount: Int get() = container.audioTracks.size

    fun notificationTitle(): String? = container.title

    fun artworkUrl(): String = this.container.artworkUrl(ArtworkSize.LARGE)

    fun smallArtworkUrl(): String = this.container.artworkUrl(ArtworkSize.TILE)

    fun isDevotionalTrackPlaying(): Boolean {
        val track = track
        return track?.trackType == TrackType.DEVOTIONAL_TRACK.value ||
        track?.trackType == TrackType.DEVOTIONAL_INTRODUCTION_TRACK.value
    }

    fun isExperienceTrackPlaying(): Boolean {
        val track = track
        return track?.trackType == TrackType.EXPERIENCE.value ||
                track?.trackType == TrackType.EXPERIENCE_INTRODUCTION.value
    }

    fun isAudioBookTrackPlaying(): Boolean {
        val track = track
        return track?.trackType == TrackType.AUDIO_BOOK_INTRODUCTION.value ||
                track?.trackType == TrackType.AUDIO_BOOK_SECTION.value  }

    fun showCustomProgress() = isScriptureReference && (isFirstTrack || isLastTrack)

    fun isAudioBookIntroTrackPlaying() = track?.trackType == TrackType.AUDIO_BOOK_INTRODUCTION.value
    fun isAudioBookSectionTrackPlaying() = track?.trackType == TrackType.AUDIO_BOOK_SECTION.value
    fun isExperienceIntroductionTrackPlaying() = track?.trackType == TrackType.EXPERIENCE_INTRODUCTION.value
    fun isScriptureBookIntroductionTrackPlaying() = track?.trackType == TrackType.SCRIPTURE_BOOK_INTRODUCTION.value

    /**
     * True when no track has a released artist; an empty track list also gives true, because all()
     * holds on an empty collection.
     */
    fun isFullyInvalid(): Boolean = container.audioTracks.all { it.releasedArtists(emptyList()).isEmpty() }

    /**
     * Audio book, experience, book introduction and biblical figure tracks stream their own
     * playback URL with sourceId -1; when that URL is null, control falls through to the empty
     * source at the end. Devotional tracks use trackId-based URLs. All other types need a resolved
     * version, which also becomes the sourceId.
     */
    fun source(): AudioSource {
        val track = track ?: return AudioSource("","")

        when (track.trackType) {
            TrackType.AUDIO_BOOK_INTRODUCTION.value, TrackType.AUDIO_BOOK_SECTION.value, TrackType.EXPERIENCE_INTRODUCTION.value, TrackType.SCRIPTURE_BOOK_INTRODUCTION.value, TrackType.BIBLICAL_FIGURE.value -> {
                val playbackUrl = track.playbackUrl
                if (playbackUrl != null) return AudioSource("", "", sourceId = -1L, hlsSource = playbackUrl)
            }

            TrackType.EXPERIENCE.value -> {
                val playbackUrl = track.playbackUrl
                if (playbackUrl != null) return AudioSource("", "", sourceId = -1L, hlsSource = playbackUrl)
            }

            TrackType.DEVOTIONAL_TRACK.value ->
                return AudioSource("", "", sourceId = -1L, hlsSource = track.hslSourceForDevotionalTrack())

            TrackType.DEVOTIONAL_INTRODUCTION_TRACK.value -> return AudioSource("", "", sourceId = -1L, hlsSource = track.hslSourceForDevotionalIntroduction())
            else -> {
                val version = version ?: return AudioSource("","")
                return AudioSource("", "", sourceId = version.toLong(), hlsSource = track.hslSourceFor(version))
            }
        }
        return AudioSource("","")
    }

    fun offlineSource(): AudioSource {
        // Reads the playback URL from container.currentTrack rather than the prepared track, and
        // uses an empty URL when it is missing.
        if (isAudioBookTrackPlaying()) return AudioSource("","", sourceId = -1, container.currentTrack?.playbackUrl ?: "")

        if (isExperienceTrackPlaying()) return AudioSource("","", sourceId = -1, container.currentTrack?.playbackUrl ?: "")

        val track = this.track
        val versionFirebase = this.version
        if (track != null && versionFirebase != null) {
            return AudioSource("","", sourceId = versionFirebase.toLong(), hlsSource = track.hslSourceForDownload(versionFirebase))
        } else {
            return AudioSource("", "")
        }
    }

    /**
     * Resolves the first track with the locked voice. A locked id of 0, or one the track hasn't
     * released, falls through with a prefetched id of 0 to the normal preferred-or-random choice.
     * No state changes.
     */
    fun firstSource(): AudioSource? {
        val track = container.audioTracks.firstOrNull() ?: return null
        val voiceArtistId = versionForTrack(track,container.lockedPreferedVAId) ?: return null
        return AudioSource("", "", sourceId = voiceArtistId.toLong(), hlsSource = track.hslSourceFor(voiceArtistId))

    }

    /**
     * Looks at the following track without moving the index and returns null on the last track. If
     * its sourceId is later passed to prepare() as prefetchedVerionId, that voice can be reused
     * when no preference is set.
     */
    fun nextSource(): AudioSource? {
        if (isLastTrack) return null
        val track = container.audioTracks.getOrNull(container.currentTrackIndex + 1) ?: return null
        val versionFirebase = versionForTrack(track) ?: return null
        return AudioSource("", "", sourceId = versionFirebase.toLong(), hlsSource = track.hslSourceFor(versionFirebase))
    }


    fun startAt(): ContainerPosition = ContainerPosition.firtsPosition()

    /**
     * With no tracks the end index is -1.
     */
    fun endAt(): ContainerPosition = ContainerPosition(tracksCount - 1, 0)

    fun hasNext(): Boolean = currentTrackIndex() < endAt().trackIndex

    fun hasPrevious(): Boolean = currentTrackIndex() > startAt().trackIndex

    fun titleForRepeatMode(repeatMode: RepeatMode): String {
        return container.titleForRepeatMode(repeatMode)
    }

    /**
     * REPEAT_ONE falls back to the container's repeat title when there is no track or the track's
     * title is null; REPEAT_CONTAINER does the same when the container has no title.
     */
    fun containerTitleForRepeatMode(repeatMode: RepeatMode): String = when (repeatMode) {
        RepeatMode.REPEAT_ALL -> "Queue"
        RepeatMode.REPEAT_ONE -> track?.notEmptyTitle() ?: container.titleForRepeatMode(repeatMode)
        RepeatMode.REPEAT_CONTAINER -> container.title ?: container.titleForRepeatMode(repeatMode)
        else -> "Off"
    }

    fun currentTrackMusicType(): MusicType = track?.musicType ?: MusicType.Dwell

    /**
     * Runs voice selection again instead of reading version, so under random selection the id can
     * differ from version and from source().
     */
    fun currentSource() : AudioSource {
        val track = track ?: return AudioSource("","")
        val version = versionForTrack(track) ?: return AudioSource("","")
        return AudioSource("","", version.toLong(), track.hslSourceFor(version))
    }

    /**
     * Calls getPreferedVoiceID, which can write a new preference to settings.
     */
    override fun toString(): String {
        return "NewDomainContainerState(container=$container," +
                " settings=$settings," +
                " disabledVAIDs=$disabledVAIDs," +
                " releasedVAIDs=$releasedVAIDs," +
                " lastPlayedVAId=$lastPlayedVAId," +
                " prefetchedVerionId=$prefetchedVerionId," +
                " userSelectedPrefered=$userSelectedPrefered," +
                " preferedVoiceID=${getPreferedVoiceID()}," +
                " track=$track," +
                " version=$version)"
    }

    /**
     * Leaves the track index unchanged; the navigation methods set the index themselves.
     */
    fun resetTrack() {
        container.currentTrackTimeOffset = 0.0
        container.currentVerseIndex = 0
    }

    fun resetState() {
        container.currentTrackTimeOffset = 0.0
        container.currentVerseIndex = 0
        container.currentTrackIndex = 0
    }

    /**
     * Wraps to index 0 after the last track: with 3 tracks, 2 becomes 0 and 1 becomes 2. Unlike
     * moveToNext, this loops.
     */
    fun resetAndShift() {
        this.resetTrack()
        if (isLastTrack) {
            container.currentTrackIndex = 0
        } else {
            container.currentTrackIndex += 1
        }
    }

    fun progress(duration: Double, elapsed: Double): Progress {
        return Progress(
            duration,
            elapsed,
            container.introDurationIfTrackHasIntro
        )
    }

    // Valid when the track needs no version or a version is set.
    fun validate(): Boolean {
        // The listed types are the ones source() can play without a version.
        if (track == null) return false
        return track?.trackType == TrackType.DEVOTIONAL_TRACK.value || track?.trackType == TrackType.DEVOTIONAL_INTRODUCTION_TRACK.value ||
                track?.trackType == TrackType.EXPERIENCE.value ||
                track?.trackType == TrackType.EXPERIENCE_INTRODUCTION.value ||
                track?.trackType == TrackType.AUDIO_BOOK_INTRODUCTION.value ||
                track?.trackType == TrackType.AUDIO_BOOK_SECTION.value ||
                track?.trackType == TrackType.AUDIO_BOOK_SECTION.value ||
                track?.trackType == TrackType.BIBLICAL_FIGURE.value ||
                track?.trackType == TrackType.SCRIPTURE_BOOK_INTRODUCTION.value ||
                version != null
    }

    /**
     * Listening plan audio tracks prefer the track's scripture reference or title, then the
     * container subtitle; all other containers use the subtitle alone.
     */
    fun currentTrackTitle(): String =
        if (container.itemType() == SourceType.ListeningPlanAudioTrack.value) {
            track?.notEmptyScriptureReferencesOrTitle() ?: container.subTitle ?: ""
        } else {
            container.subTitle ?: ""
        }

    fun currentVoiceId(): Int = version ?: -1


    fun trackId(): Long {
        return track?.trackId ?: 0
    }
}

/**
 * Each version-based URL carries the encoded scripture reference and the voice id. The audio_cue
 * parameter is appended only when the shared AudioQueueManager settings have a context change
 * mode.
 */
fun AudioTrackEntity.chaptersUrl(artistId: Int): String {
    var base = "https://audio.example/audio/v1/hls/chapters?q=${encodedScriptureReference(this)}&vaid=$artistId"
    val audioSettings = AudioQueueManager.audioSettings
    audioSettings.scriptureContextChangeMode?.let {
        base += "&audio_cue=${it.value}"
    }
    return base
}

fun AudioTrackEntity.scriptureVersesUrl(artistId: Int): String {
    var base = "https://audio.example/audio/v1/verse_text.json?scripture=${encodedScriptureReference(this)}&vaid=$artistId"
    val audioSettings = AudioQueueManager.audioSettings
    audioSettings.scriptureContextChangeMode?.let {
        base += "&audio_cue=${it.value}"
    }
    return base
}

/**
 * Devotional types ignore artistId and use trackId-based URLs, so -1 from versionForTrack still
 * yields a source.
 */
fun AudioTrackEntity.hslSourceFor(artistId: Int): String {

    if (trackType == TrackType.DEVOTIONAL_TRACK.value) {
        return hslSourceForDevotionalTrack()
    } else if (trackType == TrackType.DEVOTIONAL_INTRODUCTION_TRACK.value) {
        return hslSourceForDevotionalIntroduction()
    }

    var base = "https://audio.example/audio/v1/hls?q=${encodedScriptureReference(this)}&vaid=$artistId"

    val audioSettings = AudioQueueManager.audioSettings
    audioSettings.scriptureContextChangeMode?.let {
        base += "&audio_cue=${it.value}"
    }
    return base
}

fun AudioTrackEntity.hslSourceForDownload(artistId: Int): String {
    var base = "https://audio.example/audio/v1/hls/medium?q=${encodedScriptureReference(this)}&vaid=$artistId"

    val audioSettings = AudioQueueManager.audioSettings
    audioSettings.scriptureContextChangeMode?.let {
        base += "&audio_cue=${it.value}"
    }

    return base
}

fun AudioTrackEntity.hslSourceForDevotionalTrack(): String {
    val base = "https://audio.example/audio/v1/devotional_entries/"
    return base + trackId
}

fun AudioTrackEntity.hslSourceForDevotionalIntroduction(): String {
    val base = "https://audio.example/audio/v1/devotional_introductions/"
    return base + trackId
}

/**
 * A track without a scripture reference gives an empty query value. Uri.encode percent-escapes the
 * reference, so "John 3:16" becomes "John%203%3A16".
 */
fun encodedScriptureReference(tracksEntity: AudioTrackEntity): String {

    val scripture = tracksEntity.scriptureReferences
        ?: return ""

    return Uri.encode(scripture)
}

// Picks a random voice, preferring allowed voices and avoiding the previous one
fun chooseRandomVoice(
    vids: List<Int>,
    allowed: List<Long>,
    previous: Int
): Int? {
    // Filter to allowed voices if specified
    val pool = if (allowed.isEmpty()) vids else vids.filter { it.toLong() in allowed }
    // If no voice passes the allowed filter, the full list is used again, so a non-empty vids list
    // always gives a voice. For example, vids [3,5,7] with allowed [5,7] and previous 5 gives the
    // pool [5,7] and returns 7. Vids [4] with allowed [9] and previous 4 falls back to [4], which
    // leaves only 4 to pick. Empty vids yields null.
    val finalPool = pool.ifEmpty { vids }

    // Shuffling first makes the pick among voices other than previous random.
    val shuffled = finalPool.shuffled()

    // Try to pick different from previous, fallback to a random voice from the pool
    return shuffled.firstOrNull { it != previous } ?: finalPool.randomOrNull()
}
