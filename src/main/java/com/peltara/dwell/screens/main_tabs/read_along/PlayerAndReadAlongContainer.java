/*
 * Callbacks a host implements to show the player, swap artwork and toggle loading.
 */
package com.peltara.dwell.screens.main_tabs.read_along;

import com.peltara.dwell.models.Artwork;

public interface PlayerAndReadAlongContainer {
    void showPlayer();

    void updateArtwork(Artwork artwork);

    void showHideLoading(boolean is);
}
