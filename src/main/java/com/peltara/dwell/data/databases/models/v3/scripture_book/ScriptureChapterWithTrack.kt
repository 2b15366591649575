/*
 * Pairs a chapter with its tracks only, with no book and no fallback track.
 */
package com.peltara.dwell.data.databases.models.v3.scripture_book

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity

data class ScriptureChapterWithTrack(
    var chapter: ScriptureChapterEntity,
    var tracks: List<AudioTrackEntity>,
)
