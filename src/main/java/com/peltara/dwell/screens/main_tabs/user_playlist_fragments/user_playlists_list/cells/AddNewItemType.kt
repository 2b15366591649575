package com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.cells

/**
 * What an "add new" cell adds: a playlist to the list, or a track to a playlist.
 */
enum class AddNewItemType {
    /**
     * In MyPlaylistsAdapter, any value other than TRACK gets the add-new-playlist label.
     */
    PLAYLIST,
    TRACK
}
