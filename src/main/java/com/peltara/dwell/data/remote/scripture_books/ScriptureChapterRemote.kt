/*
 * Gson model of a scripture chapter received from the API. asDomain converts it into a
 * ScriptureChapterEntity and fills most null fields with defaults.
 */
package com.peltara.dwell.data.remote.scripture_books

import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterEntity
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ScriptureChapterRemote(
    @SerializedName("id") var chapterId: Long,
    @SerializedName("scripture_book_id") var scriptureBookId: Long?,
    @SerializedName("numeral") var numeral: Long?,
    @SerializedName("verse_count") var verseCount: Int?,
    @SerializedName("duration") var duration: Double?,
    @SerializedName("available_voiceover_artist_ids") var availableVoiceoverArtistIds: List<Int>?,
    @SerializedName("scripture_references") var scriptureReferences: String?,
) : Serializable {

    /**
     * A null book id or numeral becomes 0L, a null verseCount 0, a null duration 0.0 and a null id
     * list an empty list. For example, a null scripture_book_id gives scriptureBookId = 0L. Only
     * scriptureReferences keeps its null.
     */
    fun asDomain(): ScriptureChapterEntity {
        return ScriptureChapterEntity(
            chapterId = chapterId,
            scriptureBookId = scriptureBookId ?: 0L,
            numeral = numeral ?: 0L,
            verseCount = verseCount ?: 0,
            duration = duration ?: 0.0,
            availableVoiceoverArtistIds = availableVoiceoverArtistIds ?: listOf(),
            scriptureReferences = scriptureReferences
        )
    }
}
