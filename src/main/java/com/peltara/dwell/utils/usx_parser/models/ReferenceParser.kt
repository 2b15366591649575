/*
 * Turns a reference string into ReferenceData by matching it whole against five regexes, one per
 * shape: a chapter, a chapter range, a verse, a verse range within a chapter, and a range across
 * chapters. Each private method tries one regex, reads the book and numbers from its groups, and
 * returns null on no match or when NumberUtils.parseInt gives null. scriptureReferences returns
 * the first non-null result of the chain, or null if nothing fits.
 */
package com.peltara.dwell.utils.usx_parser.models

import com.peltara.dwell.utils.NumberUtils

class ReferenceParser {

    /**
     * Every match must span the whole input and the book group takes only letters, digits and
     * whitespace, so colons and hyphens pick at most one pattern: two colons with a hyphen, one
     * colon with a hyphen, one colon, one hyphen, or neither.
     */
    companion object {
        val verseParser = "([A-Za-z0-9\\s]+) ([0-9]+):([0-9]+)".toRegex()
        val verseRangeParser = "([A-Za-z0-9\\s]+) ([0-9]+):([0-9]+)\\s?-\\s?([0-9]+)".toRegex()
        /**
         * Unlike the others it accepts any whitespace before the chapter; the greedy book group
         * keeps leading digits, so "1 John 3" gives book "1 John" and chapter 3.
         */
        val singleChapterParser = "([A-Za-z0-9\\s]+)\\s([0-9]+)".toRegex()
        val multiChapterParser = "([A-Za-z0-9\\s]+) ([0-9]+)\\s?-\\s?([0-9]+)".toRegex()
        val multiChapterWithVersesParser =
            "([A-Za-z0-9\\s]+) ([0-9]+):([0-9]+)\\s?-\\s?([0-9]+):([0-9]+)".toRegex()
    }

    private fun multiChapter(string: String): ReferenceData? {
        val matchResult = multiChapterParser.matchEntire(string) ?: return null
        val book = matchResult.groups[1]?.value ?: return null
        val startChapter = NumberUtils.parseInt(matchResult.groups[2]?.value) ?: return null
        val endChapter = NumberUtils.parseInt(matchResult.groups[3]?.value) ?: return null
        // Verses stay null, so "Genesis 1-3" gives chapter 1 and endChapter 3.
        return ReferenceData(book, startChapter, endChapter = endChapter)
    }

    private fun multiChapterWithVerses(string: String): ReferenceData? {
        val matchResult = multiChapterWithVersesParser.matchEntire(string) ?: return null
        val book = matchResult.groups[1]?.value ?: return null
        val startChapter = NumberUtils.parseInt(matchResult.groups[2]?.value) ?: return null
        val startVerse = NumberUtils.parseInt(matchResult.groups[3]?.value) ?: return null
        val endChapter = NumberUtils.parseInt(matchResult.groups[4]?.value) ?: return null
        val endVerse = NumberUtils.parseInt(matchResult.groups[5]?.value) ?: return null
        return ReferenceData(
            book,
            chapter = startChapter,
            verse = startVerse,
            endChapter = endChapter,
            endVerse = endVerse
        )
    }

    private fun singleChapter(string: String): ReferenceData? {
        val matchResult = singleChapterParser.matchEntire(string) ?: return null
        val book = matchResult.groups[1]?.value ?: return null
        val chapter = NumberUtils.parseInt(matchResult.groups[2]?.value) ?: return null
        return ReferenceData(book, chapter)
    }

    private fun verseParser(string: String): ReferenceData? {
        val matchResult = verseParser.matchEntire(string) ?: return null
        val book = matchResult.groups[1]?.value ?: return null
        val chapter = NumberUtils.parseInt(matchResult.groups[2]?.value) ?: return null
        val verse = NumberUtils.parseInt(matchResult.groups[3]?.value) ?: return null
        // endVerse repeats the start verse and endChapter stays null, so "John 3:16" gives verse
        // 16 to endVerse 16.
        return ReferenceData(book, chapter, verse, endVerse = verse)
    }

    private fun verseRangeParser(string: String): ReferenceData? {
        val matchResult = verseRangeParser.matchEntire(string) ?: return null
        val book = matchResult.groups[1]?.value ?: return null
        val chapter = NumberUtils.parseInt(matchResult.groups[2]?.value) ?: return null
        val verse = NumberUtils.parseInt(matchResult.groups[3]?.value) ?: return null
        val endVerse = NumberUtils.parseInt(matchResult.groups[4]?.value) ?: return null
        // endChapter stays null because the range lies within one chapter: "1 John 3:16-18" gives
        // chapter 3, verse 16 to 18.
        return ReferenceData(book, chapter, verse, endVerse = endVerse)
    }

    fun scriptureReferences(string: String): ReferenceData? {
        // Since at most one pattern matches any input, this order sets no precedence between
        // shapes.
        return multiChapterWithVerses(string) ?: verseRangeParser(string) ?: verseParser(string)
        ?: multiChapter(string) ?: singleChapter(string)
    }
}
