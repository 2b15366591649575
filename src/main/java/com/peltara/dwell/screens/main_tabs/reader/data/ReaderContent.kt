/*
 * Base type for the reader's list rows, carrying the font, size, color scheme and line height read
 * from ReaderSettings when each row is built, plus two comparisons that tell rows apart.
 * areItemsTheSame matches rows on identifying fields only: header titles, section text, paragraph
 * tag uniqId, chapter titles, a day's audio trackId, or an action title. areContentTheSame also
 * checks the styling fields, so a settings change shows up as changed content of the same item.
 * Both dispatch on the runtime type of the argument and throw for any subclass they do not list.
 */
package com.peltara.dwell.screens.main_tabs.reader.data

import com.peltara.dwell.screens.custom_views.LineHeightMode
import com.peltara.dwell.screens.main_tabs.reader.font.ReaderFont
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorScheme

/**
 * The defaults are read once when a subclass instance is constructed. Existing rows keep the old
 * settings after ReaderSettings changes, so comparing an old row with a freshly built one finds
 * different content.
 */
abstract class ReaderContent(
    val font: ReaderFont = ReaderSettings.readerFont,
    val fontSize: Int = ReaderSettings.fontSize,
    val theme: ColorScheme = ReaderSettings.theme,
    val lineHeightMode: LineHeightMode = ReaderSettings.lineHeightMode
) {

    /**
     * Returns true only when this row is the same subclass as content and every compared field
     * matches; for another subclass the as? casts give null, which makes the first clause false.
     * Example: two ReaderHeaders with the same title and subTitle, one built at fontSize 16 and
     * one at 18, are the same item but not the same content. Themes and fonts are compared by
     * ordinal.
     */
    fun areContentTheSame(content: ReaderContent): Boolean {
        when {
            content is ReaderHeader -> {
                return   ((this as? ReaderHeader) != null)
                        && ((this as? ReaderHeader)?.theme?.ordinal == content.theme?.ordinal)
                        &&  ((this as? ReaderHeader)?.fontSize == content.fontSize)
                        && ((this as? ReaderHeader)?.lineHeightMode == content.lineHeightMode)

                                && ((this as? ReaderHeader)?.font?.ordinal == content.font?.ordinal)
                                && ((this as? ReaderHeader)?.title == content.title)
                                && ((this as? ReaderHeader)?.subTitle == content.subTitle)
            }
            // Section text is compared through toString, that is as plain characters, so two
            // section headers whose Spannables differ only in spans count as equal.
            content is ReaderSectionHeader -> {
                return ((this as? ReaderSectionHeader) != null)
                        && ((this as? ReaderSectionHeader)?.theme?.ordinal == content.theme?.ordinal)
                        && ((this as? ReaderSectionHeader)?.font?.ordinal == content.font?.ordinal)
                        && ((this as? ReaderSectionHeader)?.fontSize == content.fontSize)
                        && ((this as? ReaderSectionHeader)?.lineHeightMode == content.lineHeightMode)
                        && ((this as? ReaderSectionHeader)?.content.toString() == content.content.toString())
            }
            // Paragraphs also compare redLetterEnabled, which is captured from ReaderSettings at
            // construction, so toggling red letters marks rebuilt paragraphs as changed.
            content is ReaderParagraph -> {
                return ((this as? ReaderParagraph) != null)
                        && ((this as? ReaderParagraph)?.theme?.ordinal == content.theme?.ordinal)
                        && ((this as? ReaderParagraph)?.font?.ordinal == content.font?.ordinal)
                        &&  ((this as? ReaderParagraph)?.fontSize == content.fontSize)
                        &&  ((this as? ReaderParagraph)?.redLetterEnabled == content.redLetterEnabled)
                        && ((this as? ReaderParagraph)?.lineHeightMode == content.lineHeightMode)
                        && ((this as? ReaderParagraph)?.content.toString() == content.content.toString())
            }
            content is ReaderChapterReference -> {
                return ((this as? ReaderChapterReference) != null)
                        && ((this as? ReaderChapterReference)?.theme?.ordinal == content.theme?.ordinal)
                        && ((this as? ReaderChapterReference)?.font?.ordinal == content.font?.ordinal)
                        &&  ((this as? ReaderChapterReference)?.fontSize == content.fontSize)
                        &&  ((this as? ReaderChapterReference)?.lineHeightMode == content.lineHeightMode)
                        && ((this as? ReaderChapterReference)?.title == content.title)
            }
            content is ReaderChapterReferenceTitle -> {
                return ((this as? ReaderChapterReferenceTitle) != null)
                        && ((this as? ReaderChapterReferenceTitle)?.theme?.ordinal == content.theme?.ordinal)
                        && ((this as? ReaderChapterReferenceTitle)?.font?.ordinal == content.font?.ordinal)
                        &&  ((this as? ReaderChapterReferenceTitle)?.fontSize == content.fontSize)
                        &&  ((this as? ReaderChapterReferenceTitle)?.lineHeightMode == content.lineHeightMode)
                        &&  ((this as? ReaderChapterReferenceTitle)?.title == content.title)
            }
            // A plan-day completion row is judged by its completed flag and audio trackId along
            // with theme, font and size; lineHeightMode is not part of this check.
            content is CompleteLPDayData -> {
                return ((this as? CompleteLPDayData) != null)
                        && ((this as? CompleteLPDayData)?.theme?.ordinal == content.theme?.ordinal)
                        && ((this as? CompleteLPDayData)?.font?.ordinal == content.font?.ordinal)
                        && ((this as? CompleteLPDayData)?.fontSize == content.fontSize)
                        && ((this as? CompleteLPDayData)?.completed == content.completed)
                        && ((this as? CompleteLPDayData)?.audioTrack?.trackId == content.audioTrack.trackId)
            }
            // Action rows compare only the theme and the action title.
            content is NavigationAction -> {
                return ((this as? NavigationAction) != null)
                        && ((this as? NavigationAction)?.theme?.ordinal == content.theme?.ordinal)
                        && ((this as? NavigationAction)?.action?.title == content.action.title)
            }
            else -> {
                // A ReaderContent subclass not handled here ends up in this branch; any new
                // subclass needs a branch in both comparison methods.
                throw NoWhenBranchMatchedException()
            }
        }

    }

    /**
     * Only fields that stay fixed when styling changes are used here, so a row keeps its identity
     * across setting changes. Paragraphs are identified by tag.uniqId rather than by their text.
     */
    fun areItemsTheSame(content: ReaderContent): Boolean {
        when {
            content is ReaderHeader -> {
                return ((this as? ReaderHeader) != null)
                        && ((this as? ReaderHeader)?.title == content.title)
                        && ((this as? ReaderHeader)?.subTitle == content.subTitle)
            }
            content is ReaderSectionHeader -> {
                return ((this as? ReaderSectionHeader) != null)
                        && ((this as? ReaderSectionHeader)?.content.toString() == content.content.toString())
            }
            content is ReaderParagraph -> {
                return ((this as? ReaderParagraph) != null)
                        && ((this as? ReaderParagraph)?.tag?.uniqId == content.tag.uniqId)
            }
            content is ReaderChapterReference -> {
                return ((this as? ReaderChapterReference) != null)
                        && ((this as? ReaderChapterReference)?.title == content.title)
            }
            content is ReaderChapterReferenceTitle -> {
                return ((this as? ReaderChapterReferenceTitle) != null)
                        && ((this as? ReaderChapterReferenceTitle)?.title == content.title)
            }
            content is CompleteLPDayData -> {
                return ((this as? CompleteLPDayData) != null)
                        && ((this as? CompleteLPDayData)?.audioTrack?.trackId == content.audioTrack.trackId)
            }
            // Unlike the other types, action identity includes the theme, so the same action under
            // a new theme counts as a different item.
            content is NavigationAction -> {
                return ((this as? NavigationAction) != null)
                        && ((this as? NavigationAction)?.theme?.ordinal == content.theme?.ordinal)
                        && ((this as? NavigationAction)?.action?.title == content.action.title)
            }
            else -> {
                // Same rule as areContentTheSame: an unlisted subclass throws instead of returning
                // false.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
