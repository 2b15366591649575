/*
 * Maps a plan's stored listening-mode string to one of two modes.
 */
package com.peltara.dwell.data.databases.models.v3.listening_plan

enum class ListeningMode(val value: String) {
    SEQUENTIAL("sequential"),
    BY_DTE("by_date");

    companion object {

        /**
         * Null or unknown strings fall back to SEQUENTIAL.
         */
        fun from(value: String?): ListeningMode {
            return when (value) {
                BY_DTE.value -> BY_DTE
                else -> SEQUENTIAL
            }
        }
    }
}
