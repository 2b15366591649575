/*
 * Serializable event carrying a UserPlaylist plus refresh and deletion flags that default to false
 * and an optional originalMode.
 */
package com.peltara.dwell.events.user_playlist

import com.peltara.dwell.models.v4.user_playlist.UserPlaylist
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.Mode
import java.io.Serializable

class UpdatePlaylistEvent(
    val playlist: UserPlaylist,
    val needtoRefresh: Boolean = false,
    val originalMode: Mode? = null,
    val deleted: Boolean = false
) : Serializable
