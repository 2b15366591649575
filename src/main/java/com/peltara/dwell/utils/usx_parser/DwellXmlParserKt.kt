/*
 * Small character and string checks for newlines and whitespace, used when the parser trims text
 * nodes.
 */
package com.peltara.dwell.utils.usx_parser

fun Char.isNewline(): Boolean {
    return this == '\n' || this == '\r'
}

fun String.isOnlyWhitespace(): Boolean {
    for (char in this) {
        if (!char.isWhitespace()) {
            return false
        }
    }
    return true
}

fun String.isReallyEmpty(): Boolean {
    return this.trim().isBlank()
}

fun String.isStartWithNewLine(): Boolean {
    // The string must not be empty, because first() throws on an empty string; the same holds for
    // last() below.
    val first = this.first().toString()
    return first == "\r" || first == "\n"
}

fun String.isEndWithNewLine(): Boolean {
    val last = this.last().toString()
    return last == "\r" || last == "\n"
}
