/*
 * Gson model of one verse of read-along text, with its verse id, its text, and its book, chapter
 * and verse number.
 */
package com.peltara.dwell.models.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReadAlongResponse(
    @SerializedName("verse_id") var verseId: Long,
    @SerializedName("text") var text: String,
    @SerializedName("scripture_book") var scriptureBook: String,
    @SerializedName("scripture_chapter") var scriptureChapter: Int,
    @SerializedName("scripture_verse") var scriptureVerse: Int
): Serializable
