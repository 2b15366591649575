/*
 * Turns a tag string into one of three tags, with NONE for anything else.
 */
package com.peltara.dwell.models.v4

enum class MusicTag(val value: String) {
    NEW("new"), FEATURED("featured"), SEASONAL("seasonal"), NONE("");

    companion object {
        /**
         * Unmatched or differently cased strings give NONE, so callers never get null.
         */
        fun from(musicCategory: String): MusicTag {
            return when (musicCategory) {
                NEW.value -> NEW
                FEATURED.value -> FEATURED
                SEASONAL.value -> SEASONAL
                else -> NONE
            }
        }
    }
}
