/*
 * Converts text with simple markdown markers into an AnnotatedString: the markers are removed from
 * the text and styles cover the spans they marked. It works in three passes. First it collects
 * non-overlapping matches in the original text, then it strips the markers with the same regexes,
 * and last it shifts each match left by the delimiters removed before it. Failures are caught per
 * pattern and per range, so the text always comes through even when some styling is lost.
 */
package com.peltara.dwell.utils.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Holds no state; the patterns and regexes are built anew on every call.
 */
object MarkdownParser {

    /**
     * start and end are positions in the marked-up text, and innerLength is the length of the
     * captured text between the markers.
     */
    private class SpanMatch(
        val start: Int,
        val end: Int,
        val innerLength: Int,
        val delimiterLength: Int,
        val style: SpanStyle
    )

    fun parseBasicMarkdown(text: String): AnnotatedString {
        /**
         * Starts as the input and loses one pattern's markers at a time.
         */
        var plainText = text
        // Order matters: triple-star is tried before double and single star, and the delimiter
        // length in each entry is the width of one marker, so a match's stripped text is its inner
        // length plus twice that value.
        val patterns = listOf(
            Triple("\\*\\*\\*(.+?)\\*\\*\\*", SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), 3),
            Triple("\\*\\*(.+?)\\*\\*", SpanStyle(fontWeight = FontWeight.Bold), 2),
            Triple("\\*(.+?)\\*", SpanStyle(fontStyle = FontStyle.Italic), 1),
            Triple("~~(.+?)~~", SpanStyle(textDecoration = TextDecoration.LineThrough), 2),
            Triple("__(.+?)__", SpanStyle(textDecoration = TextDecoration.Underline), 2)
        )
        val matches = ArrayList<SpanMatch>()
        for ((regex, spanStyle, delimiterLength) in patterns) {
            runCatching {
                val matcher = Regex(regex).toPattern().matcher(text)
                // Matches are gathered from the original text, so positions here refer to the
                // marked-up string, not the stripped one.
                var from = 0
                // find(from) resets the matcher and searches from that position.
                while (matcher.find(from)) {
                    from = matcher.end()
                    // A span that overlaps one taken by an earlier (longer) marker is skipped, and
                    // the search resumes one character later so later spans are still found.
                    if (matches.any { it.start < matcher.end() && matcher.start() < it.end }) {
                        from = matcher.start() + 1
                        continue
                    }
                    // Every pattern has one capture group, and .+? makes the captured text at
                    // least one character long.
                    if (matcher.groupCount() >= 1) {
                        val group = matcher.group(1) ?: continue
                        matches.add(SpanMatch(matcher.start(), matcher.end(), group.length, delimiterLength, spanStyle))
                    }
                }
            }.exceptionOrNull()?.message
        }
        // Strips markers in the same order as above; "***a***" loses all three stars at once
        // before the shorter patterns see it.
        for ((regex, _, _) in patterns) {
            runCatching {
                // replaceAll("$1") keeps only the captured text of each match.
                plainText = Regex(regex).toPattern().matcher(plainText).replaceAll("$1")
            }.exceptionOrNull()?.message
        }
        val ranges = ArrayList<Triple<Int, Int, SpanStyle>>()
        // Each earlier match removed its delimiters from the text, shifting later positions left.
        var removedLength = 0
        // Example: "**a** *b*" gives matches at 0 and 6; after the first, 4 characters are gone,
        // so the second lands at 6-4=2 in "a b".
        for (spanMatch in matches.sortedBy { it.start }) {
            val start = spanMatch.start - removedLength
            // The end uses the inner length, so the styled range covers only the text between the
            // markers.
            val end = start + spanMatch.innerLength
            removedLength += spanMatch.delimiterLength * 2
            // Overlapping or nested matches can map outside the stripped text; such ranges are
            // dropped rather than passed to the builder.
            if (start >= 0 && end <= plainText.length && start < end) {
                ranges.add(Triple(start, end, spanMatch.style))
            }
        }
        return buildAnnotatedString {
            // The stripped text is appended once, and the styles are laid over it.
            append(plainText)
            for ((start, end, spanStyle) in ranges) {
                // A failure to style one range is swallowed so the remaining ranges and the plain
                // text still come through.
                runCatching { addStyle(spanStyle, start, end) }.exceptionOrNull()?.message
            }
        }
    }
}
