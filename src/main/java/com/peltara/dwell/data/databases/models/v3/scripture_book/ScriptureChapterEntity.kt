/*
 * Holds one chapter of a scripture book under Gson field names and turns it into an
 * AudioTrackEntity so the chapter can be handled as a track. The chapter holds no book name or
 * color, so asAudioTrack takes the book from the caller.
 */
package com.peltara.dwell.data.databases.models.v3.scripture_book

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.TrackType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ScriptureChapterEntity(
    @SerializedName("id")
    var chapterId: Long,
    @SerializedName("scripture_book_id")
    var scriptureBookId: Long,
    @SerializedName("numeral")
    var numeral: Long,
    @SerializedName("verse_count")
    var verseCount: Int,
    @SerializedName("duration")
    var duration: Double,
    @SerializedName("available_voiceover_artist_ids")
    var availableVoiceoverArtistIds: List<Int>,
    @SerializedName("scripture_references")
    var scriptureReferences: String?,
) : Serializable {

    /**
     * The title joins the book name and numeral, so book "X" with numeral 3 gives "X - 3". The
     * color falls back to an empty string when the book has no square image or primary color.
     */
    fun asAudioTrack(scriptureBook: ScriptureBookEntity): AudioTrackEntity {
        return AudioTrackEntity(
            chapterId,
            "${scriptureBook.name} - $numeral",
            scriptureReferences,
            duration.toFloat(),
            scriptureBook.images?.square?.primaryColor ?: "",
            availableVoiceoverArtistIds,
            true,
            null,
            TrackType.SCRIPTURE_CHAPTER.value,
        )
    }
}
