package com.peltara.dwell.utils.usx_parser.models

import com.peltara.dwell.utils.NumberUtils

/**
 * Verse model that can represent either a single verse or a range of verses
 */
sealed class Verse {
    data class Single(val value: Int) : Verse()
    data class Range(
        val minValue: Int,
        val maxValue: Int,
        val minSuffix: String? = null,
        val maxSuffix: String? = null
    ) : Verse()

    /**
     * Converts verse to display string representation
     */
    val asString: String
        get() = when (this) {
            is Single -> value.toString()
            is Range -> buildString {
                append(minValue)
                minSuffix?.let { append(it) }
                // The dash and upper end are written only when the range spans more than one value
                // or the suffixes differ, so a Range of 3..3 with no suffixes prints "3", while
                // 3a..3b prints "3a-3b".
                if (minValue != maxValue || minSuffix != maxSuffix) {
                    append("-")
                    append(maxValue)
                    maxSuffix?.let { append(it) }
                }
            }
        }

    /**
     * Returns the minimum verse number
     */
    val min: Int get() = when (this) {
        is Single -> value
        is Range -> minValue
    }

    /**
     * Returns the maximum verse number
     */
    val max: Int get() = when (this) {
        is Single -> value
        is Range -> maxValue
    }

    /**
     * Returns list of all verse numbers in the range
     */
    val verseIndexes: List<Int>
        get() = (min..max).toList()

    companion object {
        /**
         * Parses a string into a Verse instance
         */
        fun from(string: String?): Verse? {
            // A null input yields null rather than an empty verse.
            string ?: return null

            // Try parsing as single number
            NumberUtils.parseInt(string)?.let { 
                // A plain number always becomes Single, never a one-value Range.
                return Single(it)
            }

            // Try parsing as numeric range
            val components = string.split("-")
            val lowerValue = NumberUtils.parseInt(
                components.getOrNull(0)?.trim()
            )
            val upperValue = NumberUtils.parseInt(
                components.getOrNull(1)?.trim()
            )

            // Both ends must be numeric. Otherwise the text falls through to the suffix parser, so
            // "4a-7" still gets a chance.
            if (lowerValue != null && upperValue != null) {
                return Range(
                    minValue = lowerValue,
                    maxValue = upperValue
                )
            }

            // Try parsing as range with suffixes
            return parseRange(string)
        }

        /**
         * Parses a string with optional letter suffixes into a Verse.Range
         */
        fun parseRange(string: String): Range? {
            // Both patterns are anchored, so surrounding whitespace would make them fail unless it
            // is trimmed first.
            val trimmed = string.trim()

            // Regex patterns for matching ranges and single values
            val rangePattern = Regex("^(\\d+)([a-zA-Z]?)-(\\d+)([a-zA-Z]?)$")
            // The suffix is at most one letter. Input like "12ab" matches neither pattern and
            // returns null.
            val singlePattern = Regex("^(\\d+)([a-zA-Z]?)$")

            // Try matching range pattern first
            rangePattern.matchEntire(trimmed)?.let { match ->
                val (minStr, minLetter, maxStr, maxLetter) = match.destructured

                // An empty letter group becomes null, not "", so asString compares suffixes
                // consistently. "3a-5" gives minSuffix "a" and maxSuffix null.
                return Range(
                    minValue = minStr.toInt(),
                    maxValue = maxStr.toInt(),
                    minSuffix = minLetter.takeIf { it.isNotEmpty() },
                    maxSuffix = maxLetter.takeIf { it.isNotEmpty() }
                )
            }

            // Handle single value with suffix
            singlePattern.matchEntire(trimmed)?.let { match ->
                val (numberStr, suffix) = match.destructured

                // A single lettered verse such as "12b" is stored as a Range from 12 to 12 with
                // the same suffix on both ends, so it prints back as "12b" and keeps its suffix.
                return Range(
                    minValue = numberStr.toInt(),
                    maxValue = numberStr.toInt(),
                    minSuffix = suffix.takeIf { it.isNotEmpty() },
                    maxSuffix = suffix.takeIf { it.isNotEmpty() }
                )
            }

            // Reached for any text that is neither a plain number, a numeric range nor a lettered
            // form.
            return null
        }
    }
}
