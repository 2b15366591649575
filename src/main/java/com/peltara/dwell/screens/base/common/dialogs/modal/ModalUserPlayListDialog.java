/*
 * Bottom sheet dialog whose inner navigation starts at the playlists list screen in its
 * add-to-playlist flow, shown fully expanded since skipCollapsed returns true.
 */
package com.peltara.dwell.screens.base.common.dialogs.modal;

import com.peltara.dwell.screens.base.common.ObservableFragment;
import com.peltara.dwell.screens.base.common.dialogs.modal.container.NewModalDialogContainer;
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.OldMyPlaylistsFragment;
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.UserPlayListContext;

public final class ModalUserPlayListDialog extends NewModalDialogContainer {
    public static final int $stable = 8;

    @Override
    public boolean skipCollapsed() {
        return true;
    }

    @Override
    public ObservableFragment rootFragment() {
        OldMyPlaylistsFragment oldMyPlaylistsFragment = new OldMyPlaylistsFragment();
        // The flow context is set before the fragment is returned, so the root is already in
        // add-to-playlist mode when placed.
        oldMyPlaylistsFragment.setFlowContext(UserPlayListContext.ADD_TO_PLAYLIST);
        return oldMyPlaylistsFragment;
    }

    @Override
    public String rootFragmentTag() {
        return OldMyPlaylistsFragment.class.getName() + "1";
    }

    @Override
    public String navigationTag() {
        // The base class also passes this to safeShow as the fragment tag when show is called.
        return "user_playlist_fragment";
    }
}
