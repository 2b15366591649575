/*
 * Reader row holding one tag's styled text plus its track, verse, paragraph and reference indexes;
 * comparisons identify it by tag.uniqId and take the red-letter setting from construction time.
 */
package com.peltara.dwell.screens.main_tabs.reader.data

import android.text.Spannable
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.utils.usx_parser.Tag

class ReaderParagraph(
    val tag: Tag,
    val content: Spannable,
    val redLetterEnabled: Boolean = ReaderSettings.redLettersEnabled,
    val trackIndex: Int,
    val verseIndexes: List<Int>,
    val paragraphIndex: Int,
    val referenceIndex: Int
) : ReaderContent() {

}
