package com.peltara.dwell.data.databases.models.v3.scripture_book

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Link row tying one audio track to a scripture chapter at a given position; a row is identified
 * by both ids together.
 */
data class ScriptureChapterTrackEntity(
    @SerializedName("audio_track_id")
    var audioTrackId: Long,
    @SerializedName("scripture_chapter_id")
    var scriptureChapterId: Long,
    @SerializedName("position")
    var position: Int,
) : Serializable
