/*
 * Immutable ReaderContent entry that pairs a completed flag with an AudioTracksContainer and an
 * AudioTrackEntity. All three are fixed at construction and only read back through getters.
 */
package com.peltara.dwell.screens.main_tabs.reader.data;

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity;
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;

public final class CompleteLPDayData extends ReaderContent {

    private final boolean completed;
    private final AudioTracksContainer container;
    private final AudioTrackEntity audioTrack;

    /**
     * No argument is checked, so a null container or track is stored as given.
     */
    public CompleteLPDayData(boolean completed,
                             AudioTracksContainer container,
                             AudioTrackEntity audioTrack) {
        this.completed = completed;
        this.container = container;
        this.audioTrack = audioTrack;
    }

    public final AudioTrackEntity getAudioTrack() {
        return audioTrack;
    }

    public final boolean getCompleted() {
        return completed;
    }

    public final AudioTracksContainer getContainer() {
        return container;
    }
}
