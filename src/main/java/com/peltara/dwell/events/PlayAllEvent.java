/*
 * Event carrying a list of track containers to play; the list is kept by reference and returned
 * unchanged by getContainers.
 */
package com.peltara.dwell.events;

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;

import java.util.List;

/**
 * Event to play all tracks of the list
 */
public final class PlayAllEvent {
    public static final int $stable = 8;

    private final List<AudioTracksContainer> containers;

    public PlayAllEvent(List<AudioTracksContainer> containers) {
        this.containers = containers;
    }

    public List<AudioTracksContainer> getContainers() {
        return this.containers;
    }
}
