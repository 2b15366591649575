/*
 * Event carrying track containers to download; the list reference is stored as given, not copied,
 * and getContainers returns that same reference.
 */
package com.peltara.dwell.events;

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;

import java.util.List;

/**
 * Event to download all tracks from the list
 */
public final class DownloadAllEvent {
    public static final int $stable = 8;
    private final List<AudioTracksContainer> containers;

    public DownloadAllEvent(List<AudioTracksContainer> containers) {
        this.containers = containers;
    }

    public List<AudioTracksContainer> getContainers() {
        return this.containers;
    }
}
