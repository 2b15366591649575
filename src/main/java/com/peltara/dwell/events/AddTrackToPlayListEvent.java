/*
 * Event carrying one PlayableItem to add to a play list; the item is stored as passed, with no
 * null check.
 */
package com.peltara.dwell.events;

import com.peltara.dwell.data.repository.impl.PlayableItem;

/**
 * Event to add track to play list
 */
public final class AddTrackToPlayListEvent {
    public static final int $stable = 8;
    private final PlayableItem playableItem;

    public AddTrackToPlayListEvent(PlayableItem playableItem) {
        this.playableItem = playableItem;
    }

    public PlayableItem getPlayableItem() {
        return this.playableItem;
    }
}
