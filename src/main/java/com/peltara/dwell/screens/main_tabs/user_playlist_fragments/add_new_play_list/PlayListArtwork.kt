/*
 * The artwork a playlist can have: one image with a primary color, a list of string pairs, or
 * none.
 */
package com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list

import kotlin.Pair

sealed class PlayListArtwork {
    class Simple(val artworkUrl: String, val primaryColor: String) : PlayListArtwork()
    class Composite(val urls: List<Pair<String, String>>) : PlayListArtwork()
    data object None : PlayListArtwork()
}
