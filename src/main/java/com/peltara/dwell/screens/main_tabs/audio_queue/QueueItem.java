/*
 * Describes anything that can appear in the playback queue: its display texts, artwork, primary
 * colour, total time and an identifier.
 */
package com.peltara.dwell.screens.main_tabs.audio_queue;

import com.peltara.dwell.models.v2.ArtworkSize;
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork;

public interface QueueItem {
    String artWorkUri();

    String containerTitle();

    boolean isFromContainer();

    PlayListArtwork playbaleArtwork(ArtworkSize artworkSize);

    String primaryColor();

    /**
     * Defaults to identifier(), so two items with the same identifier share a stable id unless an
     * implementation overrides this method.
     */
    default String stableId() {
        return identifier();
    }

    String subTitle();

    String title();

    double totalTime();

    String identifier();
}
