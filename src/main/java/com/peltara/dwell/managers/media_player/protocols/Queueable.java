package com.peltara.dwell.managers.media_player.protocols;

/**
 * Exposes an id and an item-type string for each queued item.
 */
public interface Queueable {
    long getId();
    String getItemType();
}
