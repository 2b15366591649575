/*
 * Converts a remote createdAt string to epoch milliseconds by trying a plain number first and then
 * two shared UTC ISO patterns. SimpleDateFormat is not thread-safe, so each shared formatter is
 * locked while it parses.
 */
package com.peltara.dwell.data.models.remote

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

// The 'Z' in both patterns is a literal, not a zone, so UTC must be set here or parsed times
// would shift to the device zone.
private val isoMillisFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
/**
 * Same UTC setup as the millis pattern, for timestamps without a fractional part.
 */
private val isoSecondsFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

/**
 * Accepts epoch seconds, epoch millis, or ISO-8601 UTC with or without millis; null, blank or
 * unparseable input returns 0.
 */
fun parseCreatedAtToEpochMs(createdAt: String?): Long {
    if (createdAt == null || createdAt.isBlank()) return 0L
    // E.g. "1700000000" becomes 1700000000000, while "1700000000000" is kept as is.
    // Values above 10^12 are already milliseconds, smaller ones are seconds
    createdAt.toLongOrNull()?.let { return if (it > 1000000000000L) it else it * 1000L }
    // The millis pattern goes first; on input without ".SSS" it fails and the seconds
    // pattern is tried next.
    runCatching { synchronized(isoMillisFormatter) { isoMillisFormatter.parse(createdAt)?.time } }.getOrNull()?.let { return it }
    // A failed parse surfaces as an exception, which runCatching turns into null, so control moves
    // on to the next step.
    runCatching { synchronized(isoSecondsFormatter) { isoSecondsFormatter.parse(createdAt)?.time } }.getOrNull()?.let { return it }
    // 0 stands for an unknown time, the same as for null or blank input.
    return 0L
}
