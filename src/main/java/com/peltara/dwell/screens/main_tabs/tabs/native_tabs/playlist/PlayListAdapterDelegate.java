/*
 * Receives the playlist rows' actions from PlayListAdapter: tapping a track calls play, its action
 * button or a long press calls showAdditionalActions, and the header buttons pass the whole model.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist;

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.data.PlayListDataModel;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.data.PlayListTrack;

public interface PlayListAdapterDelegate {
    void play(PlayListTrack it);

    void showAdditionalActions(PlayListTrack it);

    void playAllAction(PlayListDataModel model);

    void shuffleAction(PlayListDataModel model);
}
