package com.peltara.dwell.utils.accessibility

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView

object VerseMarkerAccessibilityHelper {

    // Replaces the node text of a TextView with its accessibility-cleaned form
    // (verse-id markers stripped, orphan smart quotes removed, verse numbers followed by a pause).
    val delegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Views other than TextView keep the node info set by the default delegate.
            val raw = (host as? TextView)?.text?.toString() ?: return
            if (raw.isEmpty()) return
            val cleaned = stripForAccessibility(raw)
            // Text that differs from the raw text only by surrounding whitespace leaves the node
            // untouched.
            if (cleaned != raw.trim()) {
                info.text = cleaned
                // A content description identical to the raw text would still carry the markers,
                // so it is replaced with the cleaned text as well.
                if (info.contentDescription?.toString() == raw) {
                    info.contentDescription = cleaned
                }
            }
        }
    }

    // Smart quote characters, written as Unicode escapes.
    private val LEFT_DOUBLE_QUOTE = '\u201c'
    private val RIGHT_DOUBLE_QUOTE = '\u201d'
    private val LEFT_SINGLE_QUOTE = '\u2018'
    private val RIGHT_SINGLE_QUOTE = '\u2019'

    // When the quote counts are unbalanced, drops the surplus kind of left/right double quote and
    // left single quotes; right single quotes are always kept.
    private fun removeOrphanSmartQuotes(s: String): String {
        val dq = s.count { it == LEFT_DOUBLE_QUOTE }
        val dr = s.count { it == RIGHT_DOUBLE_QUOTE }
        val sq = s.count { it == LEFT_SINGLE_QUOTE }
        val sr = s.count { it == RIGHT_SINGLE_QUOTE }
        // Balanced counts of both kinds return the input unchanged, with no copy made.
        if (dq == dr && sq == sr) return s
        val sb = StringBuilder(s.length)
        for (c in s) {
            // Every character of the surplus kind is dropped, not just the unmatched one. For "“a
            // “b”", two left and one right give dq > dr, so both left quotes go.
            if (c == LEFT_DOUBLE_QUOTE && dq > dr) continue
            if (c == RIGHT_DOUBLE_QUOTE && dr > dq) continue
            if (c == LEFT_SINGLE_QUOTE && sq > sr) continue
            sb.append(c)
        }
        return sb.toString()
    }

    // Matches a verse-number span in the text: at the start of the text or right after whitespace,
    // 1-3 digits with an optional range ("1-3"), then whitespace, followed by a letter or a left
    // smart quote. Group 1 captures the leading whitespace + number + its separating whitespace,
    // group 2 the number itself, group 3 the first character of the following word.
    private val VERSE_NUMBER_PATTERN =
        Regex("""((?:^|[\s\u00A0])(\d{1,3}(?:-\d{1,3})?)[\s\u00A0])([A-Za-z$LEFT_DOUBLE_QUOTE$LEFT_SINGLE_QUOTE])""")

    // Replaces the whitespace after a verse number with ", " ("1, Jesus") so the number is
    // announced as its own token before the following word.
    private fun insertVerseNumberPause(text: String): String =
        VERSE_NUMBER_PATTERN.replace(text) { m ->
            m.groupValues[1].substringBefore(m.groupValues[2]) + m.groupValues[2] + ", " + m.groupValues[3]
        }

    fun stripForAccessibility(text: CharSequence): String {
        val s = text.toString()
        // Markers are stripped first so that a number left behind by "s_id12 3 In" is still
        // matched by the pause pattern. One pass of double-space replacement turns three spaces
        // into two.
        return insertVerseNumberPause(removeOrphanSmartQuotes(s.replace(ALL_MARKERS_REGEX, "")))
            .replace("  ", " ")
            .trim()
    }

    /**
     * This is initialised when the object is created, before any call to stripForAccessibility,
     * even though it is declared after it.
     */
    private val ALL_MARKERS_REGEX = Regex("""[se]_id[\d\-]+""")
}
