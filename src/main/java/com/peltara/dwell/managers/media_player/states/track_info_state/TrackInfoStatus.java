/*
 * Fetch progress of track info; getEntries returns all three constants in declaration order, from
 * a list built once.
 */
package com.peltara.dwell.managers.media_player.states.track_info_state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackInfoStatus {
    Fetching,
    Fetched,
    Failed;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TrackInfoStatus> getEntries() {
        return $ENTRIES;
    }
}
