/*
 * Pairs a chapter with a nullable book and its tracks, with no fallback for an empty list.
 */
package com.peltara.dwell.data.databases.models.v3.scripture_book

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity

data class ScriptureChapterWithBookAndTracksEntity(
    var chapter: ScriptureChapterEntity,
    var book: ScriptureBookEntity?,
    var tracks: List<AudioTrackEntity>,
)
