package com.peltara.dwell.utils.usx_parser.models

data class Book(
    val code: String,
    val name: String,
    val chapters: List<Chapter>
) {
    /**
     * Two books are equal when their codes match; name and chapters are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Book) {
            return code == other.code
        } else {
            return false
        }
    }

    /**
     * Hashes code only, so books that are equal by code share one hash bucket.
     */
    override fun hashCode(): Int {
        return code.hashCode()
    }
}
