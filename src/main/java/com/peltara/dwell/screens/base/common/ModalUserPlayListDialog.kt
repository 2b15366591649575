/*
 * Modal container rooted at the playlists list in the ADD_TO_PLAYLIST flow, opened fully expanded
 * and registered under the tag "user_playlist_fragment".
 */
package com.peltara.dwell.screens.base.common

import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.OldMyPlaylistsFragment
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.UserPlayListContext

/**
 * modal my playlists fragment list
 */
class ModalUserPlayListDialog : ModalDialogContainer() {

    override fun rootFragment(): ObservableFragment {
        val f = OldMyPlaylistsFragment()
        // Each call creates a new fragment and sets its flow context before returning it, so the
        // container never gets a fragment without that context.
        f.flowContext = UserPlayListContext.ADD_TO_PLAYLIST
        return f
    }

    override fun rootFragmentTag(): String {
        return OldMyPlaylistsFragment::class.java.name + "1"
    }

    override fun navigationTag(): String {
        return "user_playlist_fragment"
    }

    override fun skipCollapsed(): Boolean = true
}
