/*
 * Event naming the changed voice artist by a string id, which is stored unchanged and returned by
 * getVaId.
 */
package com.peltara.dwell.events.data_update_events;

/**
 * Fires when a voice artist changes
 */
public final class VoiceArtistChanged {
    public static final int $stable = 0;
    private final String vaId;

    public VoiceArtistChanged(String vaId) {
        this.vaId = vaId;
    }

    public String getVaId() {
        return this.vaId;
    }
}
