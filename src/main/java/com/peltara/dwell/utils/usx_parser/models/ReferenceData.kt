/*
 * Carries one parsed reference: a book name, a start chapter, and an optional start verse, end
 * chapter and end verse, compared field by field across all five.
 */
package com.peltara.dwell.utils.usx_parser.models

data class ReferenceData(
    val bookName: String,
    val chapter: Int,
    val verse: Int? = null,
    val endChapter: Int? = null,
    val endVerse: Int? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReferenceData

        if (bookName != other.bookName) return false
        if (chapter != other.chapter) return false
        if (verse != other.verse) return false
        if (endChapter != other.endChapter) return false
        if (endVerse != other.endVerse) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bookName.hashCode()
        result = 31 * result + chapter
        // A null field hashes as 0, so a null verse and verse 0 share a hash while equals still
        // tells them apart.
        result = 31 * result + (verse ?: 0)
        result = 31 * result + (endChapter ?: 0)
        result = 31 * result + (endVerse ?: 0)
        return result
    }
}
