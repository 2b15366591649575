/*
 * Callback that is handed a list of audio track containers through downloadsListChanged.
 */
package com.peltara.dwell.managers.offline_mode;

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;

import java.util.List;

public interface DownloadsListListener {
    void downloadsListChanged(List<AudioTracksContainer> list);
}
