package com.peltara.dwell.managers.offline_mode;

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity;
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;
import com.peltara.dwell.models.domain.ContainerToPlay;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class OfflineManagerKt {
    /**
     * offlineURL must match an entry of the container's offline artists exactly.
     */
    public static final boolean hasOfflineVA(AudioTracksContainer container, String offlineURL) {
        return container.getOfflineArtists().contains(offlineURL);
    }

    /**
     * A null offline-artists list counts as not available offline.
     */
    public static final boolean hasOfflineVA(ContainerToPlay containerToPlay, String offlineURL) {
        ArrayList<String> offlineArtists = containerToPlay.getOfflineArtists();
        if (offlineArtists != null) {
            return offlineArtists.contains(offlineURL);
        }
        return false;
    }

    /**
     * True if at least one track has a non-null, non-blank playback URL. An empty track list gives
     * false.
     */
    public static final boolean hasValidPlaybackUrl(AudioTracksContainer container) {
        for (AudioTrackEntity track : container.getAudioTracks()) {
            String playbackUrl = track.getPlaybackUrl();
            if (playbackUrl != null && !StringsKt.isBlank(playbackUrl)) {
                return true;
            }
        }
        return false;
    }
}
