/*
 * String helpers for root-locale lowercasing, compact durations from seconds, and SHA-256 hashing
 * delegated to StringUtils.
 */
@file:JvmName("StringUtilsKt")

package com.peltara.dwell.utils

import java.util.Locale
import kotlin.math.floor

fun String.lowerCase(): String {
    return this.lowercase(Locale.ROOT)
}

/**
 * From one hour up the result is "Xh Ym", otherwise "Xm Ys" or "Xs". For example, 3725 gives 62
 * minutes, so 1 hour and "1h 2m"; 3599 gives "59m 59s"; 125 gives "2m 5s".
 */
fun Double.prettyDuration(): String {
    val d = this
    val minutes = floor(d / 60)
    if (minutes > 59) {
        val hours = floor(d / 3600)
        return "${hours.toInt()}h ${floor((d - hours * 3600) / 60).toInt()}m"
    }
    val seconds = d - minutes * 60
    if (minutes == 0.0) {
        return "${seconds.toInt()}s"
    }
    return "${minutes.toInt()}m ${seconds.toInt()}s"
}

fun Float.prettyDuration(): String = toDouble().prettyDuration()

@JvmName("prettyDurationOf")
fun prettyDuration(seconds: Double): String = seconds.prettyDuration()

@JvmName("prettyDurationOf")
fun prettyDuration(seconds: Float): String = seconds.prettyDuration()

fun String.sha256(): String = StringUtils.sha256(this)

@JvmName("sha256Of")
fun sha256(str: String): String = str.sha256()
