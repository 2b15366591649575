/*
 * Records a voiceover artist as available offline on an audio track container.
 */
package com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo;

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;

import java.util.ArrayList;

public final class DownloadsListRepoImplKt {
    public static final void addOfflineVA(AudioTracksContainer audioTracksContainer, String va) {
        ArrayList<String> offlineArtists = audioTracksContainer.getOfflineArtists();
        // The contains check keeps each artist in the list at most once, so calling this twice
        // with the same id adds it only once.
        if (!offlineArtists.contains(va)) {
            offlineArtists.add(va);
        }
    }
}
