/*
 * Converts parsed USX tag trees into styled Android spannables and assembles them into lists of
 * ReaderContent items for the reader screen. _render walks a Tag recursively, emitting s_id and
 * e_id verse markers, verse numbers, coloured and sized text, click targets and paragraph indents,
 * and it can drop verses outside a requested range. The two stringFor overloads drive it one
 * top-level tag at a time, either for a whole chapter or for the scripture references of audio
 * tracks. They then read back the state it leaves behind: currentScriptureReference,
 * lastScriptureReference and verseIndexes. Because that state lives on the instance, renders on
 * one Renderer must run one after another. Track renders are kept in a small least-recently-used
 * cache keyed by container and translation.
 */
package com.peltara.dwell.utils.usx_parser

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.utils.usx_parser.models.ReadMetadata
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.view.View
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterWithBookAndTracks
import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity
import com.peltara.dwell.data.repository.usx.UsxProvider
import com.peltara.dwell.screens.main_tabs.reader.VersePicker
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderChapterReference
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderChapterReferenceTitle
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderContent
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderHeader
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderParagraph
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderSectionHeader
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.utils.Dimens
import com.peltara.dwell.utils.usx_parser.models.Book
import com.peltara.dwell.utils.usx_parser.models.Chapter
import com.peltara.dwell.utils.usx_parser.models.ScriptureReference
import com.peltara.dwell.utils.usx_parser.models.Verse
import com.peltara.dwell.utils.usx_parser.reader_themes.AppColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.utils.BibleReferenceParser

/**
 * Every branch uses the container title for both the title and the last field, with an
 * empty-string fallback. Only ScriptureBook containers try the current track's title first.
 */
fun AudioTracksContainer.readMetadata(track: AudioTrackEntity?): ReadMetadata {
    if (this.itemType() == SourceType.AudioTrack.value) {
        return ReadMetadata(title, null, title ?: "")
    }
    if (this.itemType() == SourceType.ListeningPlanAudioTrack.value) {
        return ReadMetadata(title, null, title ?: "")
    }
    if (this.itemType() == SourceType.ScriptureBook.value) {
        val trackTitle = currentTrack?.title ?: title
        return ReadMetadata(trackTitle, null, trackTitle ?: "")
    }
    return ReadMetadata(title, null, title ?: "")
}


class Renderer(
    val referenceParser: BibleReferenceParser,
    val referenceClickListener: ScriptureReferenceClickListener,
    private val usxProvider: com.peltara.dwell.data.repository.usx.UsxProvider,
) {
    /**
     * Display settings are read from ReaderSettings on every access, so a change takes effect on
     * the next render without building a new Renderer.
     */
    val baseFontSize: Int get() = ReaderSettings.baseFontSize
    /**
     * Size of the s_id and e_id marker text; it starts at 0 and only this class can change it.
     */
    var verseIdFontSize: Int = 0
        private set

    val lineHeightMultiplier: Float get() = ReaderSettings.lineSpacingMultiplier
    val redLetterEnabled: Boolean get() = ReaderSettings.redLettersEnabled
    val hideSectionHeadings: Boolean get() = ReaderSettings.hideChapterHeadings
    val hideVerseNumbers: Boolean get() = ReaderSettings.hideVerseNumbers

    val verseNumberFontSize: Int
        get() {
            // Verse numbers are three quarters of the base size, truncated: a base size of 30
            // gives 22.
            return (baseFontSize * 0.75).toInt()
        }
    /**
     * The verse currently open while rendering. A verse start milestone sets it, and the matching
     * end milestone clears it.
     */
    var currentScriptureReference: ScriptureReference? = null
    /**
     * The most recent verse start, kept after the end milestone clears currentScriptureReference.
     * The track render uses it to decide whether a section heading falls inside the requested
     * range.
     */
    var lastScriptureReference: ScriptureReference? = null
    /**
     * Access-ordered map: every get or put moves the entry to the end, so iteration starts at the
     * least recently used key, which the eviction loop relies on.
     */
    private val renderCache = LinkedHashMap<String, List<ReaderContent>>(8, 0.75f, true)
    private val renderCacheLock = Any()
    // Caching is only enabled on devices with a large enough heap
    private val maxRenderCacheEntries = if (Runtime.getRuntime().maxMemory() > 256L * 1024 * 1024) 4 else 0
    /**
     * Verse numbers seen in the current top-level tag. _render collects them, and a copy goes into
     * each ReaderParagraph.
     */
    var verseIndexes: MutableSet<Int> = mutableSetOf()
    /**
     * Set before each top-level tag so that the first verse rendered inside it clears
     * verseIndexes. A tag with no verse leaves the previous tag's indexes in place.
     */
    var shouldResetVerseIndexes = true
    /**
     * Pixel unit for paragraph indents, multiplied by each tag's indent multipliers.
     */
    var margin = Dimens.dpToPx(16)
    var underLineThickness = Dimens.dpToPx(1) * 1.5f

    /**
     * Builds one tag's spannable and recurses into its children. range limits output to verses
     * inside it, and null means everything. Changes to currentScriptureReference carry across
     * sibling calls, so children must be rendered in document order.
     */
    private fun _render(
        tag: Tag,
        scriptureBookEntity: ScriptureBookEntity,
        chapterId: Int?,
        range: com.peltara.dwell.utils.usx_parser.models.Verse? = null,
    ): Spannable {
        val attributedString = SpannableStringBuilder()

        var verse: com.peltara.dwell.utils.usx_parser.models.Verse? = null
        var scriptureReference: ScriptureReference? = null

        if (tag.name == "verse" && chapterId != null) {
            // A start milestone is recognised by sid, falling back to number for verse tags that
            // carry only a number. A verse tag with neither, but with eid, is treated as an end
            // milestone.
            val sid = tag.attributes["sid"] as String? ?: tag.attributes["number"] as String?
            val eid: String? = tag.attributes["eid"] as String?
            val verseNumber: String? = tag.attributes["number"] as String?
            verse = com.peltara.dwell.utils.usx_parser.models.Verse.from(verseNumber)

            if (sid != null && verse != null) {
                // Only the first verse inside a top-level tag clears the set; later verses in the
                // same tag add to it, so a paragraph holding verses 3 and 4 reports both.
                if (shouldResetVerseIndexes) {
                    shouldResetVerseIndexes = false
                    verseIndexes.clear()
                }

                verseIndexes.addAll(verse.verseIndexes)

                scriptureReference = ScriptureReference(scriptureBookEntity, chapterId, verse)

                // Closes a still-open previous verse before opening this one, so every s_id is
                // preceded by an e_id for the verse before it even when no end milestone came
                // between them.
                includeEidIfNeed(range, attributedString, verse)

                currentScriptureReference = scriptureReference
                lastScriptureReference = currentScriptureReference

                //************************************************************************************************
                //******************************************* S_ID ***********************************************
                //************************************************************************************************

                val sp = SpannableString("s_id${verse.asString}")
                // The marker is appended as real text and sized with verseIdFontSize.
                sp.setSpan(
                    AbsoluteSizeSpan(verseIdFontSize),
                    0,
                    sp.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )

                attributedString.append(sp)

                //************************************************************************************************
                //*************************************** VERSE NUMBER *******************************************
                //************************************************************************************************

                var verseNumberSpan: SpannableString? = null

                if (!hideVerseNumbers) {
                    // The non-breaking spaces keep the number attached to its verse text, while
                    // the plain leading space still allows a line break before it; verse 5 becomes
                    // a space, a no-break space, "5" and another no-break space.
                    verseNumberSpan = SpannableString(" \u00A0${verse.asString}\u00A0")
                    verseNumberSpan.setSpan(
                        ForegroundColorSpan(DwellColor.readHeaderText.value),
                        0,
                        verseNumberSpan.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )

                    verseNumberSpan.setSpan(
                        AbsoluteSizeSpan(verseNumberFontSize),
                        0,
                        verseNumberSpan.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                } else {
                    // With verse numbers hidden, a single space still separates one verse from the
                    // next.
                    verseNumberSpan = SpannableString(" ")
                }

                attributedString.append(verseNumberSpan)
            } else if (eid != null) {
                // An end marker is emitted only for an open verse inside the range. The reference
                // is cleared either way, so following text is no longer attributed to that verse.
                if (shouldIncludeEid(range)) {
                    currentScriptureReference?.let {
                        val sp = SpannableString("e_id${it.verse.asString}")
                        sp.setSpan(
                            AbsoluteSizeSpan(verseIdFontSize),
                            0,
                            sp.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )

                        attributedString.append(sp)
                    }
                }

                currentScriptureReference = null
            }
        }

        // The tag's own text comes first. For element nodes it is usually empty, because the
        // parser puts text into _textContent children.
        val textContentSpan = spanFromString(tag)

        attributedString.append(textContentSpan)

        // A tag hidden by shouldShow still contributes its own text above, but none of its
        // children.
        if (shouldShow(tag)) {
            for (child in tag.children) {
                // Each child is rendered before deciding whether to keep it. Rendering a verse
                // child changes currentScriptureReference, so the check below judges the verse
                // that is open after that child.
                val sa = _render(child, scriptureBookEntity, chapterId, range)

                val include = child.name == "_textContent" && shouldIncludeChildContent(range)

                if (include || shouldIncludeChildContent(range)) {
                    attributedString.append(sa)
                }
            }
        }

        var valid = true

        // A verse tag outside the range renders as nothing. Example: for range 3-5, verse 2 fails
        // the min test, verse 6 fails the max test, and verse 4 is kept.
        if (range != null && verse != null) {
            if (verse.min < range.min) {
                valid = false
            } else if (verse.max > range.max) {
                valid = false
            }
        }

        if (!valid) {
            return SpannableStringBuilder()
        }

        //******************* Add onclick event for a verse
        currentScriptureReference?.let {
            // The click span covers the whole output of a verse or text node while a verse is
            // open. The object captures that reference, so a tap reports the verse that was open
            // at render time.
            if (attributedString.isNotEmpty() && (tag.name == "verse" || tag.name == "_textContent")) {

                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        didClickOnReference(it)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Underlining depends on whether VersePicker contains this verse, checked
                        // each time the text is drawn rather than when it was rendered.
                        val contains = VersePicker.contains(it)

                        // Setting underline colour and thickness on TextPaint needs API 29; older
                        // versions only toggle the default underline.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ds.underlineColor = if (contains) DwellColor.label.value else Color.TRANSPARENT
                            ds.underlineThickness = if (contains) underLineThickness else 0f
                        }

                        ds.isUnderlineText = contains
                    }
                }

                attributedString.setSpan(
                    clickableSpan,
                    0,
                    attributedString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }

        if (tag.tagType is TagType.Paragraph) {
            if (attributedString.isNotEmpty()) {
                // Indents are multiples of margin: with a margin of 48 px, a first-line multiplier
                // of 2 and a paragraph multiplier of 1 give 96 px on the first line and 48 px on
                // the rest.
                val indent = (tag.firstLineIndentMultiplier * margin).toInt()
                val hangingIndent = (tag.paragraphIndentMultiplier * margin).toInt()

                val span = LeadingMarginSpan.Standard(indent, hangingIndent)

                attributedString.setSpan(
                    span,
                    0,
                    attributedString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }

        return attributedString
    }

    /**
     * Appends an e_id marker for the verse still open when a new one starts, unless both have the
     * same verse string. Nothing is appended when no verse is open or the open one lies outside
     * the range.
     */
    private fun includeEidIfNeed(
        range: com.peltara.dwell.utils.usx_parser.models.Verse?,
        attributedString: SpannableStringBuilder,
        verse: com.peltara.dwell.utils.usx_parser.models.Verse,
    ) {
        if (shouldIncludeEid(range)) {
            currentScriptureReference?.let {
                if (it.verse.asString != verse.asString) {
                    val sp = SpannableString("e_id${it.verse.asString}")
                    sp.setSpan(
                        AbsoluteSizeSpan(verseIdFontSize),
                        0,
                        sp.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )

                    attributedString.append(sp)
                }
            }
        }
    }

    /**
     * Keeps content when there is no range or no open verse; otherwise it keeps content only when
     * the open verse lies within the range.
     */
    private fun shouldIncludeChildContent(range: com.peltara.dwell.utils.usx_parser.models.Verse?): Boolean {
        if (range == null) return true

        val verse = currentScriptureReference
        if (verse == null) return true

        if (verse.verse.min < range.min) return false
        if (verse.verse.max > range.max) return false

        return true
    }

    /**
     * Applies the same range test as shouldIncludeChildContent, but returns false when no verse is
     * open, since there is nothing to close.
     */
    private fun shouldIncludeEid(range: com.peltara.dwell.utils.usx_parser.models.Verse?): Boolean {
        if (range == null) return true

        val verse = currentScriptureReference
        if (verse == null) return false

        if (verse.verse.min < range.min) return false
        if (verse.verse.max > range.max) return false

        return true
    }

    private fun didClickOnReference(reference: ScriptureReference) {
        referenceClickListener.onReferenceClick(reference)
    }

    /**
     * Builds the reader content for a single scripture chapter.
     */
    suspend fun stringFor(
        scriptureChapterWithBookAndTracks: ScriptureChapterWithBookAndTracks,
        translation: TranslationEntity,
    ): List<ReaderContent> {
        // Cleared so that a verse left open by an earlier render does not carry over into this
        // chapter.
        currentScriptureReference = null

        val scriptureBookEntity = scriptureChapterWithBookAndTracks.book
        val bookId = scriptureBookEntity.bookId
        val chapterId = scriptureChapterWithBookAndTracks.chapter.numeral.toInt()

        // A missing book or chapter yields an empty list, without even the header.
        val scriptureChapter = this.chapter(bookId.toInt(), chapterId, translation)
            ?: return listOf()

        val list = mutableListOf<ReaderContent>()

        val title = "${scriptureBookEntity.name} ${scriptureChapter.number}"
        list.add(ReaderHeader(title))

        var index = 1

        for (tag in scriptureChapter.content) {
            shouldResetVerseIndexes = true

            val result = _render(tag, scriptureChapterWithBookAndTracks.book, scriptureChapter.number)

            // When headings are hidden, a section heading falls to the else branch. shouldShow has
            // already suppressed its children, so its result is blank and it is skipped.
            if (tag.isSectionHeader && !ReaderSettings.hideChapterHeadings) {
                val sectionHeader = ReaderSectionHeader(tag, result)
                list.add(sectionHeader)
            } else {
                // Blank results are skipped with continue, so index counts only the items actually
                // added after the header, starting at 1.
                if (result.toString().trim().length > 0) {
                    // verseIndexes is copied here, so later renders that clear the set do not
                    // change this paragraph.
                    val content = ReaderParagraph(
                        tag = tag,
                        content = result,
                        trackIndex = 0,
                        verseIndexes = verseIndexes.toList(),
                        paragraphIndex = index,
                        referenceIndex = 0,
                    )
                    list.add(content)
                } else {
                    continue
                }
            }

            index++
        }

        return list
    }

    suspend fun stringFor(
        tracksContainer: AudioTracksContainer,
        translation: TranslationEntity,
    ): List<ReaderContent> {
        val cacheKey = renderCacheKey(tracksContainer, translation)
        // A cache hit returns the stored list itself, so every later hit shares the same instance.
        synchronized(renderCacheLock) { renderCache[cacheKey] }?.let { return it }

        currentScriptureReference = null

        // For ListenThrough and ScriptureBook containers only the current track is rendered; see
        // readableTracks.
        val tracks = readableTracks(tracksContainer)
        // All references are parsed up front, so that every book id they touch can be passed to
        // warm before any chapter is loaded.
        val allReferences = tracks.map { referenceParser.scriptureReferences(it.scriptureReferences ?: "") }
        val bookIds = allReferences.flatten().map { it.book.bookId.toInt() }.distinct()
        usxProvider.warm(translation.translationId, bookIds)

        val metaData = tracksContainer.readMetadata(tracks.firstOrNull())

        val list = mutableListOf<ReaderContent>()

        val title = metaData.title
        if (title != null) {
            val content = ReaderHeader(title = title, subTitle = metaData.subtitle)
            list.add(content)
        }

        var idx = 1

        tracks.forEachIndexed { audioAssetIndex, _ ->
            val references = allReferences[audioAssetIndex]

            references.forEachIndexed { index, scriptureReference ->
                val scriptureChapter = this.chapter(scriptureReference.book.bookId.toInt(), scriptureReference.chapter, translation)

                val content1 = ReaderChapterReferenceTitle(scriptureReference, scriptureReference.asString)
                list.add(content1)
                idx += 1

                if (scriptureChapter != null) {
                    for (tag in scriptureChapter.content) {
                        shouldResetVerseIndexes = true
                        // Passing the reference's verse as the range drops every verse outside it.
                        val result = _render(tag, scriptureReference.book, scriptureChapter.number, scriptureReference.verse)

                        // Section headings never become paragraphs here. A heading is kept only
                        // when the last verse rendered so far lies within the reference range; for
                        // example, verse 4 keeps it for range 3-5.
                        if (tag.isSectionHeader) {
                            scriptureReference.verse?.let {
                                lastScriptureReference?.verse?.let { lastVerse ->
                                    if (lastVerse.min >= it.min && lastVerse.max <= it.max) {
                                        val sectionHeader = ReaderSectionHeader(tag, result)
                                        list.add(sectionHeader)
                                        idx += 1
                                    }
                                }
                            }

                            continue
                        }

                        if (result.toString().trim().length > 0) {
                            val verses = mutableListOf<Int>()

                            // Verse numbers outside the reference range are dropped, and the
                            // filtered set replaces verseIndexes.
                            for (item in verseIndexes) {
                                if (item >= scriptureReference.verse.min && item <= scriptureReference.verse.max) {
                                    verses.add(item)
                                }
                            }

                            verseIndexes = verses.toMutableSet()

                            val content = ReaderParagraph(
                                tag = tag,
                                content = result,
                                verseIndexes = verseIndexes.toList(),
                                paragraphIndex = idx,
                                trackIndex = audioAssetIndex,
                                referenceIndex = index
                            )

                            list.add(content)
                            // idx advances for every added item alike: titles, headings,
                            // paragraphs and see-all rows.
                            idx += 1
                        }
                    }
                }

                val content2 = ReaderChapterReference(scriptureReference, scriptureReference.seeAllString)
                list.add(content2)
                idx += 1
            }
        }

        // With a limit of zero nothing is ever stored, so the lookup at the top always misses.
        if (maxRenderCacheEntries > 0) {
            synchronized(renderCacheLock) {
                renderCache[cacheKey] = list
                // Evict least recently used entries
                val iterator = renderCache.entries.iterator()
                // Removes entries from the front, the least recently used end, until at most
                // maxRenderCacheEntries remain. With a limit of 4, a fifth key evicts exactly one
                // older entry, and the new entry at the back is removed last.
                while (renderCache.size > maxRenderCacheEntries) {
                    iterator.next()
                    iterator.remove()
                }
            }
        }

        return list
    }

	suspend fun book(bookId: Int, translation: TranslationEntity): Book? = usxProvider.book(translation.translationId, bookId)

	/**
	 * Returns null when the book is missing or has no chapter with that number.
	 */
	suspend fun chapter(bookId: Int, chapter: Int, translation: TranslationEntity): Chapter? {
		return book(bookId, translation)?.chapters?.find { it.number == chapter }
	}

    /**
     * Cache keys do not include display settings, so cached lists keep their old fonts and colours
     * until this is called.
     */
    fun clearRenderCache() {
        synchronized(renderCacheLock) { renderCache.clear() }
    }

    /**
     * ListenThrough and ScriptureBook containers render only the current track, or nothing when
     * its index is out of range; every other type renders all of its tracks.
     */
    private fun readableTracks(tracksContainer: AudioTracksContainer): List<AudioTrackEntity> {
        return when (tracksContainer.itemType()) {
            SourceType.ListenThrough.value,
            SourceType.ScriptureBook.value,
            -> tracksContainer.audioTracks.getOrNull(tracksContainer.currentTrackIndex)?.let { listOf(it) } ?: emptyList()

            else -> tracksContainer.audioTracks
        }
    }

    private fun renderCacheKey(
        tracksContainer: AudioTracksContainer,
        translation: TranslationEntity,
    ): String {
        // The key includes currentTrackIndex for exactly the types that readableTracks narrows to
        // one track, so each of their tracks is cached separately.
        return when (tracksContainer.itemType()) {
            SourceType.ListenThrough.value,
            SourceType.ScriptureBook.value,
            -> "${tracksContainer.itemType()}-${tracksContainer.id}-${tracksContainer.currentTrackIndex}-${translation.translationId}"

            else -> "${tracksContainer.itemType()}-${tracksContainer.id}-${translation.translationId}"
        }
    }

    /**
     * HIDDEN display hides any tag. Section and major section headings are also hidden while the
     * setting is on, and everything else is shown.
     */
    private fun shouldShow(tag: Tag): Boolean {
        if (tag.style?.displayStyle == TagDisplayMode.HIDDEN) {
            return false
        }

        return when (val tagType = tag.tagType) {
            is TagType.Paragraph -> {
                val style = tagType.style

                when (style) {
                    is ParaStyle.sectionHeading,
                    is ParaStyle.majorSectionHeading,
                    -> {
                        if (hideSectionHeadings) {
                            false
                        } else {
                            true
                        }
                    }

                    else -> true
                }
            }

            else -> true
        }
    }

    /**
     * The text colour comes from the tag's own style, else its parent's, else its grandparent's,
     * so a text node takes the colour of its enclosing char or para.
     */
    private fun spanFromString(tag: Tag): Spannable {
        var color: AppColor? = null

        if (tag.style != null) {
            tag.style?.let {
                color = it.textColor(redLetterEnabled)
            }
        }

        if (color == null) {
            tag.parent?.style?.let {
                color = it.textColor(redLetterEnabled)
            }
        }

        if (color == null) {
            color = tag.parent?.parent?.style?.textColor(redLetterEnabled)
        }

        val length = tag.textContent.length

        val sp = SpannableString(tag.textContent)

        // Empty text is returned without any spans.
        if (length == 0) {
            return sp
        }

        color?.let {
            sp.setSpan(
                ForegroundColorSpan(it.value),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        // The size is the style's transform times the base size, or the base size alone when there
        // is no transform; a transform of 1.5 with a base of 40 gives 60.
        val fontSize = tag.style?.fontSizeTransform()?.let {
            it * baseFontSize
        } ?: baseFontSize

        sp.setSpan(
            AbsoluteSizeSpan(fontSize.toInt()),
            0,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        // Falls back to the style of Typeface.DEFAULT when the tag has no style.
        val style = tag.style?.fontStyleTransform() ?: Typeface.DEFAULT.style

        sp.setSpan(
            StyleSpan(style),
            0,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        return sp
    }
}
