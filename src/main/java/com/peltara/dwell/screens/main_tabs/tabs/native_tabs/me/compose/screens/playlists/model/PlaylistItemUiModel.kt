/*
 * Describes the rows of the playlists list: playlist entries, an add-new entry and section
 * headers. Each case builds its id with its own prefix, so ids from different cases never clash.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.model

import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.cells.AddNewItemType

/**
 * Элемент списка плейлистов
 */
sealed class PlaylistItemUiModel {
    abstract val id: String

    data class Playlist(
        val playlistInfo: UserPlaylistInfo,
        val title: String,
        val subtitle: String,
        val authorName: String,
        val artwork: PlayListArtwork,
        val isMyPlaylist: Boolean,
        val isEmpty: Boolean
    ) : PlaylistItemUiModel() {
        /**
         * The id is built from playlistId, e.g. playlistId 42 gives "playlist_42".
         */
        override val id: String = "playlist_${playlistInfo.playlistId}"

        companion object {
            /**
             * Copies each field straight from the info, takes the artwork at tile size, and keeps
             * the info itself as playlistInfo.
             */
            fun fromUserPlaylistInfo(info: UserPlaylistInfo): Playlist {
                return Playlist(
                    playlistInfo = info,
                    title = info.title,
                    subtitle = info.subTitle,
                    authorName = info.authorNameIfNotMy,
                    artwork = info.artwork(ArtworkSize.TILE),
                    isMyPlaylist = info.isMyPlaylist,
                    isEmpty = info.isEmpty
                )
            }
        }
    }

    data class AddNewItem(val itemType: AddNewItemType = AddNewItemType.PLAYLIST) : PlaylistItemUiModel() {
        /**
         * Fixed id: every AddNewItem gets it, whatever its itemType.
         */
        override val id: String = "add_new_playlist"
    }

    data class SectionHeader(val title: String) : PlaylistItemUiModel() {
        /**
         * The title "Mine" gives "section_header_Mine", so headers with equal titles share an id.
         */
        override val id: String = "section_header_$title"
    }
}
