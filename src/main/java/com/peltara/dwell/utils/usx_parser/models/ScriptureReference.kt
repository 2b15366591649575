/*
 * Represents a selection of verses in one chapter of a book, either a single verse or a contiguous
 * range, and edits it one verse at a time. isContiguous and contains relate another reference to
 * this one, matching books by bookId, and toggling combines them to return a new reference with a
 * verse added or removed, or null when nothing remains. Every edit builds a new object instead of
 * changing this one.
 */
package com.peltara.dwell.utils.usx_parser.models

import android.util.Range

import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity
import kotlin.math.max
import kotlin.math.min

class ScriptureReference {
    val book: ScriptureBookEntity
    val chapter: Int
    val verse: Verse

    constructor(book: ScriptureBookEntity, chapter: Int, verse: Int) {
        this.book = book
        this.chapter = chapter
        this.verse = Verse.Single(verse)
    }

    /**
     * Copies the bounds of an android.util.Range, which itself rejects a lower bound above the
     * upper.
     */
    constructor(book: ScriptureBookEntity, chapter: Int, verses: android.util.Range<Int>) {
        this.book = book
        this.chapter = chapter
        this.verse = Verse.Range(verses.lower, verses.upper)
    }

    constructor(book: ScriptureBookEntity, chapter: Int, verse: Verse) {
        this.book = book
        this.chapter = chapter
        this.verse = verse
    }

    val asString: String
        get() = "${book.name} $chapter:${verse.asString}"

    /**
     * A single verse yields a copy of itself; a range yields a reference to its lowest verse.
     */
    val first: ScriptureReference? get() {
        when (verse) {
            is Verse.Single -> {
                return ScriptureReference(book, chapter, verse)
            }
            is Verse.Range -> {
                return ScriptureReference(book, chapter, verse.min)
            }
            else -> unreachable()
        }
        return null
    }

    /**
     * Mirrors first, giving the highest verse of a range.
     */
    val last: ScriptureReference? get() {
        when (verse) {
            is Verse.Single -> {
                return ScriptureReference(book, chapter, verse)
            }
            is Verse.Range -> {
                return ScriptureReference(book, chapter, verse.max)
            }
            else -> unreachable()
        }
        return null
    }

    val seeAllString: String
        get() = "See all of ${book.name} $chapter"

    /**
     * True only when the other selection sits directly beside this one in the same chapter: with
     * this at 5..7, verse 8 or a selection ending at 4 qualifies, while an overlap does not.
     */
    fun isContiguous(reference: ScriptureReference): Boolean {
        if (reference.book.bookId != book.bookId || reference.chapter != chapter) {
            return false
        }
        return verse.min - 1 == reference.verse.max || verse.max + 1 == reference.verse.min
    }

    /**
     * A single verse contains only an equal single verse, never a range; a range contains any
     * verse or range whose bounds both fall inside it, ends included.
     */
    fun contains(reference: ScriptureReference): Boolean {
        if (reference.book.bookId != book.bookId || reference.chapter != chapter) {
            return false
        }
        when (verse) {
            is Verse.Single -> {
                if (reference.verse is Verse.Single && reference.verse.value == verse.value) {
                    return true
                }
                return false
            }
            is Verse.Range -> {
                when (reference.verse) {
                    is Verse.Single -> {
                        return reference.verse.value >= verse.minValue && reference.verse.value <= verse.maxValue
                    }
                    is Verse.Range -> {
                        return reference.verse.minValue >= verse.minValue && reference.verse.minValue <= verse.maxValue && reference.verse.maxValue >= verse.minValue && reference.verse.maxValue <= verse.maxValue
                    }
                    else -> unreachable()
                }
            }
            else -> unreachable()
        }
        return false
    }

    /**
     * Returns this for a reference elsewhere or for a range; otherwise flips one verse: a verse
     * away from the selection replaces it, an adjacent verse extends it, and a contained verse is
     * cut out.
     */
    fun toggling(reference: ScriptureReference): ScriptureReference? {
        if (reference.book.bookId != book.bookId || reference.chapter != chapter) {
            return this
        }
        when (reference.verse) {
            is Verse.Single -> {
                val value = reference.verse.value
                if (isContiguous(reference) || contains(reference)) {
                    when (verse) {
                        is Verse.Single -> {
                            // Toggling the only selected verse leaves nothing selected.
                            if (verse.value == value) {
                                return null
                            }
                            // Two distinct adjacent verses become a range, ordered by min and max
                            // as android.util.Range requires, so 6 toggled onto 5 gives 5..6.
                            return ScriptureReference(
                                book,
                                chapter,
                                android.util.Range(
                                    min(verse.value, value),
                                    max(verse.value, value)
                                )
                            )
                        }
                        is Verse.Range -> {
                            if (contains(reference)) {
                                var min = verse.minValue
                                var max = verse.maxValue
                                // Drops the verse and the shorter side beyond it, ties cutting the
                                // top: in 3..7, toggling 6 gives 3..5, 5 gives 3..4, and 4 gives
                                // 5..7.
                                if (max - value <= value - min) {
                                    max = value - 1
                                } else {
                                    min = value + 1
                                }
                                return ScriptureReference(
                                    book,
                                    chapter,
                                    when {
                                        // A range cut down to one verse becomes Single, so
                                        // toggling 3 in 3..4 leaves 4.
                                        min == max -> Verse.Single(value = min)
                                        else -> Verse.Range(min, max)
                                    }
                                )
                            } else {
                                // Only an adjacent verse reaches here, so widening the bounds
                                // keeps the range contiguous: 3..5 with 6 becomes 3..6.
                                return ScriptureReference(
                                    book,
                                    chapter,
                                    Verse.Range(
                                        min(
                                            verse.minValue,
                                            value
                                        ), max(verse.maxValue, value)
                                    )
                                )
                            }
                        }
                        else -> unreachable()
                    }
                } else {
                    // A verse neither inside nor beside the selection starts a new single-verse
                    // selection.
                    return ScriptureReference(
                        book,
                        chapter,
                        verse = Verse.Single(value = value)
                    )
                }
            }
            is Verse.Range -> {
                return this
            }
            else -> {
                unreachable()
            }
        }
        return null
    }


    /**
     * Matches books by bookId rather than the whole book object, then compares chapter and verse.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ScriptureReference) {
            return other.book.bookId == book.bookId && other.chapter == chapter && other.verse == verse
        } else {
            return false
        }
    }
}

/**
 * Thrown by each when over Verse for any kind other than Single or Range.
 */
private fun unreachable(): Nothing = throw IllegalStateException("Unknown verse kind")
