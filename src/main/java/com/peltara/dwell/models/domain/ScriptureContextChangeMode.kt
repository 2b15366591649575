/*
 * Lists the ways a scripture context change can be signalled, each with a stored string value and
 * a display title.
 */
package com.peltara.dwell.models.domain

enum class ScriptureContextChangeMode(val value: String) {
    ANNOUNCEMENT("announcement"),
    CHIME("chime");

    val displayTitle: String get() {
        return when (this) {
            ANNOUNCEMENT -> "Spoken"
            CHIME -> "Chime"
        }
    }

    companion object {
        /**
         * Null comes first, so anything iterating this list meets the no-mode choice before the
         * two enum values.
         */
        val possibleModes: List<ScriptureContextChangeMode?> = listOf(
            null,
            ScriptureContextChangeMode.ANNOUNCEMENT,
            ScriptureContextChangeMode.CHIME
        )
    }
}
