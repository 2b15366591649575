/*
 * Models the rows of a user playlist list as a closed set of three kinds: a section header, a
 * playlist entry and an add-new action, so a consumer can switch over every row kind.
 */
package com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list

import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.cells.AddNewItemType

sealed class MyPlayListData {
    class SectionHeader(val sectionTitle: String) : MyPlayListData()
    class Playlist(val playlistInfo: UserPlaylistInfo) : MyPlayListData() {
        /**
         * These fields are filled from playlistInfo once, at construction; reassigning them later
         * changes only this row.
         */
        var subTitle: String? = playlistInfo.subTitle
        var title: String? = playlistInfo.title

        var artwork: PlayListArtwork? = playlistInfo.artwork(ArtworkSize.TILE)
    }

    class AddNewPlaylistAction(val actionType: AddNewItemType) : MyPlayListData()
}
