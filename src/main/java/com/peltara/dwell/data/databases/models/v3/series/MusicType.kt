/*
 * Maps a music setting string to one of three cases; from treats any unrecognised string as Dwell.
 */
package com.peltara.dwell.data.databases.models.v3.series

enum class MusicType(val value: String) {
    Custom("custom"),
    None("none"),
    Dwell("dwell");

    companion object {
        fun from(string: String): MusicType {
            return when (string) {
                Custom.value -> Custom
                None.value -> None
                else -> Dwell
            }
        }
    }
}
