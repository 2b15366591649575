package com.peltara.dwell.utils.usx_parser.utils

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.utils.usx_parser.models.ReferenceParser
import com.peltara.dwell.utils.usx_parser.models.ScriptureReference
import com.peltara.dwell.utils.usx_parser.models.Verse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parses each ";"- or ","-separated part with [ReferenceParser] and looks its book up by name in
 * the scripture books table. A whole chapter becomes verses 1 to the chapter's verse count; a
 * reference over several chapters becomes one reference per chapter. Parts whose book or chapter
 * is unknown are skipped.
 */
class BibleReferenceParserImpl(private val database: DwellDataBase) : BibleReferenceParser {

    private val parser = ReferenceParser()

    /**
     * Every part triggers a database lookup, so the whole loop runs on the IO dispatcher.
     */
    override suspend fun scriptureReferences(text: String): List<ScriptureReference> = withContext(Dispatchers.IO) {
        val result = mutableListOf<ScriptureReference>()
        // Blank parts are dropped, so "John 3;;" gives the same result as "John 3".
        for (part in text.split(';', ',').map { it.trim() }.filter { it.isNotEmpty() }) {
            val data = parser.scriptureReferences(part) ?: continue
            val info = database.scriptureBooksDao().scriptureBookByNameWithChapterInfo(data.bookName.trim()) ?: continue
            // With no end chapter the loop covers one chapter; an end chapter below the start
            // gives no references at all.
            val lastChapter = data.endChapter ?: data.chapter
            for (chapter in data.chapter..lastChapter) {
                val verseCount = info.chapters.firstOrNull { it.numeral == chapter.toLong() }?.verseCount
                // The start verse applies only to the first chapter. Later chapters start at verse
                // 1.
                val first = if (chapter == data.chapter) data.verse ?: 1 else 1
                // Example: "John 3:16-4:2" gives John 3 from verse 16 to the chapter's verse
                // count, then John 4 verses 1 to 2. A chapter with unknown verse count and no end
                // verse is skipped.
                val last = (if (chapter == lastChapter) data.endVerse ?: verseCount else verseCount) ?: continue
                // Equal bounds become a single verse, so "John 3:16" is not a one-verse range.
                val verse = if (first == last) Verse.Single(first) else Verse.Range(first, last)
                result.add(ScriptureReference(info.book, chapter, verse))
            }
        }
        result
    }
}
