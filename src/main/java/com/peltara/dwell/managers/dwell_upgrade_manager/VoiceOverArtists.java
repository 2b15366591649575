/*
 * Serializable holder for voice-over artist records; VoiceOverHelper uses it as the Gson target
 * when parsing the VAs.json asset.
 */
package com.peltara.dwell.managers.dwell_upgrade_manager;

import com.peltara.dwell.models.v4.VoiceoverArtistInfo;

import java.io.Serializable;
import java.util.List;

public final class VoiceOverArtists implements Serializable {
    public static final int $stable = 8;
    private final List<VoiceoverArtistInfo> artists;

    public VoiceOverArtists(List<VoiceoverArtistInfo> artists) {
        this.artists = artists;
    }

    public List<VoiceoverArtistInfo> getArtists() {
        return this.artists;
    }
}
