/*
 * Bundles a chapter with its book and tracks, and at construction fills an empty track list with
 * one track built from the chapter itself. setupSingleTrack lets a caller swap in that same single
 * track later.
 */
package com.peltara.dwell.data.databases.models.v3.scripture_book

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.TrackType

data class ScriptureChapterWithBookAndTracks(
    var chapter: ScriptureChapterEntity,
    var book: ScriptureBookEntity,
    var tracks: List<AudioTrackEntity>,
) {
    init {
        // Without loaded tracks, the chapter itself is played as a single track.
        if (tracks.isNullOrEmpty()) initSingleTrack()
    }

    /**
     * Title and second text both use the scripture references, or empty when null. The boolean is
     * true only when the book's availableForSamplePlanUsers is null.
     */
    private fun initSingleTrack() {
        tracks = listOf(
            AudioTrackEntity(
                chapter.chapterId,
                chapter.scriptureReferences ?: "",
                chapter.scriptureReferences ?: "",
                chapter.duration.toFloat(),
                book.images?.square?.primaryColor ?: "",
                chapter.availableVoiceoverArtistIds,
                book.availableForSamplePlanUsers ?: true,
                null,
                TrackType.SCRIPTURE_CHAPTER.value,
                null,
            )
        )
    }

    /**
     * Replaces any tracks already present, even loaded ones.
     */
    fun setupSingleTrack() {
        initSingleTrack()
    }
}
