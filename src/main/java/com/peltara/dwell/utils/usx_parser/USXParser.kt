/*
 * Parses a USX document into a Book of chapters, each chapter holding the top-level tags that
 * follow its chapter marker. XML handling is delegated to one shared DwellXmlParser. The parser
 * expects the first node under the root to be usx, then groups the usx children in a single pass,
 * reading the book code from the book tag and the title from the para with style h. Any exception,
 * or a missing usx element, yields null instead of a partial book.
 */
package com.peltara.dwell.utils.usx_parser

import android.content.Context
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.utils.Dimens
import com.peltara.dwell.utils.NumberUtils
import com.peltara.dwell.utils.usx_parser.models.Book
import com.peltara.dwell.utils.usx_parser.models.Chapter
import java.io.InputStream

class USXParser(
    val context: Context? = DwellApplication.appContext
) {

    val xmlParser: DwellXmlParser = DwellXmlParser()
    val redLetterEnabled: Boolean = true
    val hideSectionHeadings: Boolean
        get() {
            return false
        }
    var baseFontSize: Int = Dimens.spToPx(14)

    fun parse(inputStream: InputStream): Book? {
        try {
            val rootTag = xmlParser.parse(inputStream)
            val allChildren = rootTag?.children
            val usxTag = allChildren?.firstOrNull()
            if (usxTag == null || usxTag.name != "usx") {
                return null
            }
            var bookCode: String = ""
            var bookTitle: String = ""
            var chapter: Int? = null
            var currentChapterTags: MutableList<Tag> = mutableListOf()
            val chapters: MutableList<Chapter> = mutableListOf()
            // Each chapter's content starts with its own chapter tag. Tags before the first
            // chapter are collected, but they are dropped when that chapter arrives, because
            // chapter is still null and nothing is flushed.
            for (tag in usxTag.children) {
                if (tag.name == "book") {
                    bookCode = tag.attributes["code"] ?: ""
                }
                else if (tag.name == "para" && tag.attributes["style"] == "h") {
                    // The title is the first child's text, normally the _textContent node holding
                    // the heading.
                    bookTitle = tag.children.firstOrNull()?.textContent ?: ""
                }
                else if (tag.name == "chapter") {
                    val tagChapterString = tag.attributes["number"]
                    if (tagChapterString != null) {
                        chapter?.let { chap ->
                            chapters.add(Chapter(number = chap, book = bookCode, content = currentChapterTags))
                            currentChapterTags = mutableListOf()
                        }
                        chapter = NumberUtils.safeInt(tagChapterString)
                        currentChapterTags = mutableListOf()
                    }
                }
                currentChapterTags.add(tag)
            }
            // The last chapter is flushed here because no later chapter tag closes it; a book with
            // no chapter tags ends up with an empty list.
            chapter?.let {
                chapters.add(Chapter(number = it, book = bookCode, content = currentChapterTags))
            }
            return Book(code = bookCode, name = bookTitle, chapters = chapters)
        } catch (error: Exception) {
            error.message
            return null
        }
    }

    fun parse(rawData: ByteArray): Book? {
        return parse(rawData.inputStream())
    }

}
