/*
 * Maps a screen type string to an enum by exact, case-sensitive match, so any string other than
 * "Main" or "AndroidMain" yields Unknown.
 */
package com.peltara.dwell.data.contentfull.models

enum class ModelScreenType(val value: String) {
    Main("Main"),
    AndroidMain("AndroidMain"),
    Unknown("");

    companion object {
        fun from(value: String): ModelScreenType {
            return when(value) {
                Main.value -> Main
                AndroidMain.value -> AndroidMain
                else -> Unknown
            }
        }
    }
}
