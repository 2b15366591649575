/*
 * Maps a stored integer to a mode: 1, the TRACKS ordinal, gives TRACKS, any other value VERSES.
 */
package com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source

enum class ReflectionMode{
    VERSES,
    TRACKS;

    companion object{
        fun from(n: Int): ReflectionMode = when(n){
            TRACKS.ordinal -> TRACKS
            else -> VERSES
        }
    }
}
