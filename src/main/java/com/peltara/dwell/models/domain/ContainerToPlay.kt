/*
 * Wraps a DomainContainer with mutable playback state and derives from its startAt and endAt
 * positions the window of tracks and verses to play, the offered repeat modes, durations and
 * display titles. Most derived values go through startAt(), endAt() and tracksToPlay(), which
 * fills the activeTracks cache on its first call in a valid state. Verse counts and durations
 * subtract the verses trimmed before startAt and after endAt. Playback moves currentPosition
 * through setCurrentTrackIndex and setCurrentVerseIndex. isCompleted, shoudBeClosed and
 * shoudBeClosedAt then compare that position or a time against the end of the window.
 */
package com.peltara.dwell.models.domain

import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.repository.impl.library.Bible
import com.peltara.dwell.data.repository.impl.library.TruncatedItem
import com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo.RepeatMode
import com.peltara.dwell.models.domain.extensions.containerType
import com.peltara.dwell.models.v2.ContainerType
import com.peltara.dwell.models.v2.frendlyContainerType

import java.io.Serializable

class ContainerToPlay(
    val container: DomainContainer,
) : Serializable {
    var isFromContainer: Boolean = false
        private set
    var startAtTimeOffset: Double = 0.0
    var preferedVoiceArtistID: String = "-1"
    var lockVersion: Boolean = false
    var lockedPreferedVersion: Int = 0
    /**
     * Replaced through copy() by the setters below, and compared with endAt() and lastPosition()
     * in isCompleted.
     */
    var currentPosition: ContainerPosition = ContainerPosition.firtsPosition()
    var currentTrackTimeOffset: Double = 0.0
    var offlineArtists: ArrayList<String>? = null
    /**
     * Read only by shoudBeClosed, where a value of zero or less turns off the time-based close
     * check.
     */
    var endAtTimeOffset: Double = 0.0
    /**
     * Cache for tracksToPlay: once this list is non-empty it is returned as is, so assigning it
     * overrides the computed slice.
     */
    var activeTracks: List<DomainTrack> = mutableListOf()

    fun itemId(): Int = container.itemId

    fun containerTypeRawValue(): String = container.containerType

    fun tracks(): List<DomainTrack> = container.tracks

    /**
     * REPEAT_ONE is offered only for a book, playlist or listening plan whose window spans more
     * than one track with no verse trimming at either end. Every other case gets the same three
     * modes without it.
     */
    fun supportedRepeatModes(): List<RepeatMode> {
        return when (this.containerType()) {
            ContainerType.ScriptureBook, ContainerType.Playlist, ContainerType.ListeningPlan -> {
                val isSingleFullContainer = !this.isSimpleTrack() && !this.isScriptureReference()

                if (isSingleFullContainer) {
                    RepeatMode.entries
                } else {
                    listOf(
                        RepeatMode.REPEAT_ALL,
                        RepeatMode.REPEAT_NONE,
                        RepeatMode.REPEAT_CONTAINER,
                    )
                }
            }

            else -> listOf(
                RepeatMode.REPEAT_ALL,
                RepeatMode.REPEAT_NONE,
                RepeatMode.REPEAT_CONTAINER,
            )
        }
    }

    /**
     * The when has no else branch, so these four values are the whole RepeatMode set that
     * supportedRepeatModes can return.
     */
    fun titleForRepeatMode(mode: RepeatMode): String {
        return when (mode) {
            RepeatMode.REPEAT_NONE -> "None"
            RepeatMode.REPEAT_ONE -> this.titleForRepeatOne()
            RepeatMode.REPEAT_ALL -> "All"
            RepeatMode.REPEAT_CONTAINER -> this.titleForRepeatContainer()
        }
    }

    private fun titleForRepeatOne(): String {
        val containerType = this.containerType()

        return when (containerType) {
            ContainerType.ScriptureBook -> "Repeat Chapter"
            ContainerType.ListeningPlan -> "Repeat Day"
            // For a single chapter, repeating "one" means repeating the selected verses, so the
            // title shows their count.
            ContainerType.ScriptureChapter -> this.verseToPlayRepeatTitle()
            ContainerType.Story -> "Repeat Story"
            ContainerType.DailyListen -> "Repeat Daily Listen"
            else -> "Repeat Track"
        }
    }

    private fun titleForRepeatContainer(): String {
        val containerType = this.containerType()

        return when (containerType) {
            ContainerType.ScriptureBook -> {
                // A truncated book that trims verses is titled by its verse count, and one that
                // only narrows whole chapters is titled by its chapter count.
                if (this.isTruncated()) {
                    if (this.isScriptureReference()) {
                        this.verseToPlayRepeatTitle()
                    } else {
                        this.chaptersToPlayRepeatTitle()
                    }
                } else {
                    "Repeat Book"
                }
            }

            ContainerType.Playlist -> {
                if (isSimpleTrack()) {
                    "Repeat Track"
                } else {
                    "Repeat Playlist"
                }
            }

            ContainerType.ListeningPlan -> {
                if (isSimpleTrack()) {
                    "Repeat Day"
                } else {
                    "Repeat Listening Plan"
                }
            }

            ContainerType.ScriptureChapter -> this.verseToPlayRepeatTitle()

            ContainerType.Story -> "Repeat Story"

            ContainerType.DailyListen -> "Repeat Daily Listen"

            else -> {
                if (isSimpleTrack()) "Repeat Track" else "Repeat All Tracks"
            }
        }
    }

    /**
     * The endAt verse index is inclusive. With tracks of 10 and 12 verses, startAt verse 3 and
     * endAt verse 7 on the second track: 22 - 3 = 19, then the last index 11 minus 7 removes 4
     * more, giving 15.
     */
    fun verseToPlayCount(): Int {
        var counter = tracksToPlay().sumOf { it.verseCount }
        if (this.startAt().verseIndex > 0) counter -= this.startAt().verseIndex
        val lastVerseIndex = this.lastVerseIndexToPlay()
        if (this.endAt().verseIndex < lastVerseIndex) counter -= (lastVerseIndex - this.endAt().verseIndex)

        return counter
    }

    private fun verseToPlayRepeatTitle(): String {
        val verseCount = verseToPlayCount()
        // Any count of 1 or less, zero included, falls to the fixed one-verse text.
        return if (verseCount > 1) {
            "Repeat $verseCount Verses"
        } else {
            "Repeat 1 Verses"
        }
    }

    private fun chaptersToPlayRepeatTitle(): String {
        // When the state is invalid, tracksToPlay can be empty, which gives the singular title.
        val chapterCount = tracksToPlay().count()
        return if (chapterCount > 1) {
            "Repeat $chapterCount Chapters"
        } else {
            "Repeat Chapter"
        }
    }

    fun containerTitle(): String {
        // Matches the raw type string against each ContainerType value, where the other title
        // methods use the containerType() extension.
        return when (this.container.containerType) {
            ContainerType.ScriptureBook.value -> {
                if (isTruncated()) {
                    if (isSimpleTrack()) "Chapter" else "Chapters"
                } else {
                    "Book"
                }
            }

            ContainerType.Playlist.value -> {
                if (isTruncated()) {
                    if (isSimpleTrack()) "Playlist Track" else "Playlist Tracks"
                } else {
                    "Playlist"
                }
            }

            else -> this.container.containerType.frendlyContainerType()
        }
    }

    fun frendlyContainerType(): String = this.containerTypeRawValue().frendlyContainerType()

    fun titleFoQueue(): String {
        var result = fancyTitle()

        return result
    }

    fun fancyTitle(): String {
        // Truncated scripture is titled by a reference built from the container and whether verses
        // are trimmed. A truncated playlist or plan uses the start track's references, and falls
        // back to the container title when the index is out of range or the references are null.
        if (this.container.isTruncated()) {
            when (this.container.containerType()) {
                ContainerType.ScriptureBook,
                ContainerType.ScriptureChapter,
                    -> {
                    return Bible.scriptureReferenceForTruncatedContainer(
                        TruncatedItem(
                            this.container,
                            isScriptureReference(),
                        ),
                    )
                }

                ContainerType.Playlist,
                ContainerType.ListeningPlan,
                    -> {
                    return this.tracks().getOrNull(this.startAt().trackIndex)?.scriptureReferences ?: container.title
                }

                else -> {
                    return container.title
                }
            }
        }

        return container.title
    }

    fun fancySubTitle(): String {
        return when (this.containerType()) {
            ContainerType.ScriptureChapter -> {
                "${verseToPlayCount()} Verses"
            }

            ContainerType.ScriptureBook -> {
                if (this.isTruncated()) {
                    container.title
                } else {
                    container.subTitle
                }
            }

            ContainerType.Playlist -> {
                if (this.isTruncated()) {
                    container.title
                } else {
                    container.subTitle
                }
            }

            ContainerType.ListeningPlan -> {
                if (this.isTruncated()) {
                    "Day ${this.startAt().trackIndex + 1} \u30fb${this.container.title}"
                } else {
                    this.container.subTitle
                }
            }

            else -> this.container.subTitle
        }
    }

    fun contextTitle(): String {
        return fancyTitle()
    }

    fun contextSubTitle(): String {
        return fancySubTitle()
    }

    fun subTitle(): String {
        return this.container.subTitle
    }

    fun startAt(): ContainerPosition {
        return this.container.startAt
    }

    fun startVerseId(): String {
        // An id built from the start track's itemId and the start verse index; it is empty when
        // the start index is outside tracks.
        val track = this.tracks().getOrNull(this.startAt().trackIndex)

        return if (track != null) {
            "verse-id-atv-${track.itemId}-${this.container.startAt.verseIndex}"
        } else {
            ""
        }
    }

    fun endAt(): ContainerPosition {
        return this.container.endAt
    }

    fun endVerseId(): String {
        // Only the verse index is compared with the container's last position, and an end that
        // reaches it gives no id.
        if (container.endAt.verseIndex == this.lastPosition().verseIndex) return ""
        val track = this.tracks().getOrNull(this.endAt().trackIndex)

        return if (track != null) {
            "verse-id-atv-${track.itemId}-${this.container.endAt.verseIndex}"
        } else {
            ""
        }
    }

    fun isValidState(): Boolean {
        val lastIndex = this.container.tracks.lastIndex
        val startAt = this.startAt().trackIndex
        val endAt = this.endAt().trackIndex
        // Both indexes must lie in 0..lastIndex with start not after end. With no tracks,
        // lastIndex is -1, so this is false.
        return startAt <= lastIndex &&
            startAt <= endAt &&
            startAt >= 0 &&
            endAt <= lastIndex &&
            endAt >= 0
    }

    val currentTrackIndex: Int
        get() = currentPosition.trackIndex

    fun currentPosition(): ContainerPosition = currentPosition

    fun setCurrentTrackIndex(value: Int) {
        // copy() keeps the verse index, so the caller has to reset it separately when moving to a
        // new track.
        currentPosition = currentPosition.copy(trackIndex = value)
    }

    val currentVerseIndex: Int
        get() = currentPosition.verseIndex

    fun setCurrentVerseIndex(value: Int) {
        currentPosition = currentPosition.copy(verseIndex = value)
    }

    /**
     * Returns 0 when the current index is outside tracks.
     */
    fun currentTrackId(): Int = this.tracks().getOrNull(this.currentTrackIndex)?.itemId ?: 0

    fun currentVerseId(): String {
        val track = this.tracks().getOrNull(this.currentTrackIndex)

        return if (track != null) {
            "verse-id-atv-${track.itemId}-${this.currentVerseIndex}"
        } else {
            ""
        }
    }

    fun duration(): Double {
        // A truncated container uses the per-verse estimate below, and a full one uses the
        // container's own duration.
        return if (isTruncated()) {
            activeTracksDuration()
        } else {
            container.duration
        }
    }

    fun activeTracksDuration(): Double {
        val startAt = this.startAt()
        val endAt = this.endAt()
        val tracks = this.tracksToPlay()
        val lastIndex = tracks.lastIndex
        var result = 0.0
        // Assumes verses of equal length. With a single track of 120 s and 12 verses, startAt
        // verse 2 and endAt verse 8: the trim is 2 + (11 - 8) = 5, each verse is 10 s, and (12 -
        // 5) * 10 = 70 s. A single track is both first and last, so both trims add up.
        tracks.forEachIndexed { index, track ->
            // Number of verses skipped at the start of the first and the end of the last track
            var startVerseIndex = if (index == 0) startAt.verseIndex else 0
            if (index == lastIndex) {
                val endVerseIndex = endAt.verseIndex
                val lastVerseIndex = track.verseCount - 1
                val verseIndexFromEndAt = lastVerseIndex - endVerseIndex
                startVerseIndex += verseIndexFromEndAt
            }
            if (startVerseIndex > 0) {
                val verseDuration = track.duration / track.verseCount
                result += ((track.verseCount - startVerseIndex) * verseDuration)
            } else {
                result += track.duration
            }
        }

        return result
    }

    fun notificationTitle(): String {
        return "${this.containerTitle()}: ${this.fancyTitle()}"
    }

    fun resumePosition(): ContainerPosition {
        // Falls back to the start of the window when no resume position is stored.
        return this.container.resumeAt ?: this.container.startAt
    }

    fun isTruncated(): Boolean {
        return this.container.isTruncated()
    }

    fun isCompleted(): Boolean {
        // Completion is reached either at the window's end or at the container's last position,
        // whichever matches first.
        return this.currentPosition == this.endAt() || this.currentPosition == this.lastPosition()
    }

    fun isSimpleTrack(): Boolean {
        // True for a one-track window, whether or not verses are trimmed inside it.
        return this.startAt().trackIndex == this.endAt().trackIndex
    }

    fun lastVerseIndexToPlay(): Int {
        val track = this.tracks().getOrNull(this.endAt().trackIndex)
        // Gives the end track's verseCount minus one, and 0 when the end index is outside tracks.
        val count = if (track != null) {
            track.verseCount
        } else {
            1
        } - 1

        return count
    }

    fun isScriptureReference(): Boolean {
        // True when verses are trimmed before the start or after the end.
        return this.startAt().verseIndex > 0 || this.endAt().verseIndex < this.lastVerseIndexToPlay()
    }

    fun tracksToPlay(): List<DomainTrack> {
        // Left unchanged in an invalid state, or when already filled. Otherwise it copies the
        // tracks whose indexes are between start and end inclusive; for example, start 2 and end 4
        // keep tracks 2, 3 and 4.
        if (isValidState() && activeTracks.isEmpty()) {
            val array: MutableList<DomainTrack> = mutableListOf()

            container.tracks.forEachIndexed { index, track ->
                if (startAt().trackIndex <= index && index <= endAt().trackIndex) {
                    array.add(track)
                }
            }

            activeTracks = ArrayList(array)
        }

        return activeTracks
    }

    fun lastPosition(): ContainerPosition {
        return this.container.lastPosition()
    }

    fun shoudBeClosed(paramsTime: Double): Boolean {
        // Only the end track can close playback, either past a positive endAtTimeOffset or once
        // the current verse moves beyond endAt's verse.
        if (currentTrackIndex == endAt().trackIndex) {
            if (endAtTimeOffset > 0 && paramsTime > endAtTimeOffset) {
                return true
            } else if (currentVerseIndex > this.endAt().verseIndex) {
                return true
            }
        }

        return false
    }

    fun shoudBeClosedAt(paramsTime: Int): Boolean {
        if (currentTrackIndex == endAt().trackIndex) {
            val endAtVerseIndex = container.endAt.verseIndex
            // Compares the Int argument with endAt's verse index, and an end verse of 0 turns the
            // check off.
            if (endAtVerseIndex > 0 && paramsTime > endAtVerseIndex) {
                return true
            }
        }

        return false
    }

    fun hasCustomEndOffset(): Boolean {
        return this.endAt().verseIndex < this.lastVerseIndexToPlay()
    }

    companion object {
        /**
         * Fixes the serialized form's identity, so changing it stops instances serialized earlier
         * from deserializing.
         */
        private const val serialVersionUID: Long = -4645119925526661676L
    }
}
