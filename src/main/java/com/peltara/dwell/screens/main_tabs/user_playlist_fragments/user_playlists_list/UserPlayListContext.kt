package com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list

/**
 * Flow the playlists list is shown in: the user's own list, or picking a playlist to add to.
 * Fragments store it by ordinal, so the order of the entries must stay.
 */
enum class UserPlayListContext {
    /**
     * REGULAR is ordinal 0 and ADD_TO_PLAYLIST is ordinal 1.
     */
    REGULAR,
    ADD_TO_PLAYLIST
}
