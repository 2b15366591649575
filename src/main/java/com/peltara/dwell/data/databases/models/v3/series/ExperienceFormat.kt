/*
 * Maps format strings to enum values, with null or any unrecognised string treated as Music.
 */
package com.peltara.dwell.data.databases.models.v3.series

enum class ExperienceFormat(val value: String) {
    Guided("guided"), NonGuided("non_guided"), Music("music");

    companion object {
        fun from(string: String?): ExperienceFormat {
            return when (string) {
                Guided.value -> Guided
                NonGuided.value -> NonGuided
                else -> Music
            }
        }
    }
}
