/*
 * Maps category strings from data to two categories and their display titles.
 */
package com.peltara.dwell.models.v4

enum class MusicCategory(val value: String) {
    SOUND("sounds"), MUSIC("music");

    fun getTitle(): String {
        return when (this) {
            SOUND -> "Sounds"
            MUSIC -> "Music"
        }
    }

    companion object {
        /**
         * Any string other than "sounds" falls back to MUSIC, so this never returns null.
         */
        fun from(musicCategory: String): MusicCategory {
            return when (musicCategory) {
                SOUND.value -> SOUND
                else -> MUSIC
            }
        }
    }
}
