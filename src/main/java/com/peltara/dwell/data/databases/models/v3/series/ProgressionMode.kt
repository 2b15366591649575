/*
 * Maps the remote progression-mode strings onto four named modes plus Unknown; from compares by
 * exact, case-sensitive string and returns Unknown for anything unmatched, so new server values
 * never throw.
 */
package com.peltara.dwell.data.databases.models.v3.series

/// Experience container's progression mode
enum class ProgressionMode(val value: String) {
    BY_DATE("limited_scheduled"),
    SEQUENTIAL("limited_user"),
    DAILY("unlimited_scheduled"),
    LIST("unlimited_none"),
    Unknown("");

    companion object {
        fun from(string: String): ProgressionMode {
            return when (string) {
                BY_DATE.value -> BY_DATE
                SEQUENTIAL.value -> SEQUENTIAL
                DAILY.value -> DAILY
                LIST.value -> LIST
                else -> Unknown
            }
        }
    }
}
