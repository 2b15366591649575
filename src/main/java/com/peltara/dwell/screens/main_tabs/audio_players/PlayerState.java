/*
 * Six player states; getEntries returns one EnumEntries list built once from values() when the
 * class loads, so every call shares it.
 */
package com.peltara.dwell.screens.main_tabs.audio_players;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlayerState {
    LOADING,
    BUFFERING,
    PLAYING,
    PAUSED,
    FINISHED,
    ERROR;

    private static final EnumEntries<PlayerState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PlayerState> getEntries() {
        return $ENTRIES;
    }
}
