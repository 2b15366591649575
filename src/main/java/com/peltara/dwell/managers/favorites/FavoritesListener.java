/*
 * Callback interface that receives the full, updated list of favorite audio track containers.
 */
package com.peltara.dwell.managers.favorites;

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;

import java.util.List;

public interface FavoritesListener {
    void favoritesListChanged(List<AudioTracksContainer> containers);
}
