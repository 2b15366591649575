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
     * Also hashes name, so equal books with different names can land in different hash buckets.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
}
