/*
 * Names two actions for a playlist track, removing it or showing more actions; getEntries returns
 * one list built once from values().
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackAction {
    REMOVE_FROM_PLAYLIST,
    SHOW_ADDITIONAL_ACTIONS;

    private static final EnumEntries<TrackAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TrackAction> getEntries() {
        return $ENTRIES;
    }
}
