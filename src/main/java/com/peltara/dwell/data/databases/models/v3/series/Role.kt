/*
 * Contributor roles parsed from strings; from falls back to Author for any string other than
 * narrator or artist, including author itself.
 */
package com.peltara.dwell.data.databases.models.v3.series

enum class Role(val value: String) {
    Narrator("narrator"),
    Author("author"),
    Artist("artist");

    companion object {
        fun from(string: String): Role {
            return when (string) {
                Narrator.value -> Narrator
                Artist.value -> Artist
                else -> Author
            }
        }
    }
}
