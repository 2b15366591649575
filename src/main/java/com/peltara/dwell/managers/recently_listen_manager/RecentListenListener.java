/*
 * Callback that is handed a list of audio track containers through recentListChanged.
 */
package com.peltara.dwell.managers.recently_listen_manager;

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;

import java.util.List;

public interface RecentListenListener {
    void recentListChanged(List<AudioTracksContainer> list);
}
