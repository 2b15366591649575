/*
 * Kind of track being played, speech or silence, set by TrackInfoState's mode updates; getEntries
 * returns both constants.
 */
package com.peltara.dwell.managers.media_player.states.track_info_state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackType {
    SPEECH,
    SILENCE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TrackType> getEntries() {
        return $ENTRIES;
    }
}
