/*
 * Models a chapter as its number, book and parsed tags; equality and hash use only number and
 * book, so content never affects either.
 */
package com.peltara.dwell.utils.usx_parser.models

import com.peltara.dwell.utils.usx_parser.Tag

data class Chapter(
    val number: Int,
    val book: String,
    val content: List<Tag>
) {
    override fun equals(other: Any?): Boolean {
        if (other is Chapter) {
            return number == other.number && book == other.book
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        var result = number
        result = 31 * result + book.hashCode()
        return result
    }
}
