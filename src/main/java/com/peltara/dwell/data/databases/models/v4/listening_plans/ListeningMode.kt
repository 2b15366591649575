/*
 * Parses listening-mode strings into enum cases, falling back to Unknown when nothing matches.
 */
package com.peltara.dwell.data.databases.models.v4.listening_plans

enum class ListeningMode(val value: String) {
    Sequential("sequential"),
    ByDate("by_date"),
    Daily("daily"),
    Unknown("");

    companion object {
        /**
         * Unknown is left out, so from returns it only through the fallback. Reassigning this var
         * changes which strings parse.
         */
        var allCases: List<ListeningMode> = listOf(Sequential, ByDate, Daily)

        fun from(string: String): ListeningMode {
            return allCases.firstOrNull { it.value == string } ?: Unknown
        }
    }
}
