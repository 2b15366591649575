/*
 * Callbacks that AddNewPlaylistsAdapter sends to its owner for play, shuffle, add, select, delete,
 * move and extra actions. Every position the adapter passes here has the header row already
 * subtracted, so 0 is the first track.
 */
package com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list;

import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity;

public interface AddNewPlaylistAdapterDelegate {
    void addNewTrackAction();

    void addNewTrackTapped();

    void deleteAt(int position);

    void didSelect(PlayableItemInfoEntity playableItemInfoEntity, int position);

    void moveItem(int fromPosition, int toPosition);

    void playAction(boolean shuffle);

    void showAdditionalActionsFor(PlayableItemInfoEntity playableItemInfoEntity, int position);
}
