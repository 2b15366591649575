/*
 * Pairs a book with its chapters' tracks and derives totals from that list, not from the book's
 * stored duration or chaptersCount.
 */
package com.peltara.dwell.data.databases.models.v3.scripture_book

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity

data class ScriptureBookWithChapters(
    var book: ScriptureBookEntity,
    var chapters: List<ScriptureChapterWithTrack>
) {
    fun bookId(): Long = book.bookId

    fun duration(): Double =
        chapters.sumOf { it.tracks.sumOf { track -> track.duration.toDouble() } }

    fun subTitle(): String =
        if (chapters.size == 1) {
            "1 Chapter"
        } else {
            "${chapters.size} Chapters"
        }

    fun tracks(): List<AudioTrackEntity> = chapters.flatMap { it.tracks }
}
