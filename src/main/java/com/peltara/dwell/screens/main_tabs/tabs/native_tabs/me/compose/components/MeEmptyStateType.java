/*
 * Names each Me page section that can show an empty state, from FAVORITES through SEARCH;
 * getEntries returns all ten values in declaration order, from a list built once.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Empty state types supported by the Me page.
 */
public enum MeEmptyStateType {
    FAVORITES,
    DOWNLOADS,
    PLAYLISTS,
    ACTIVE_PLANS,
    COMPLETED_PLANS,
    QUEUE,
    RECENTS,
    LISTEN_AGAIN,
    ANNOUNCEMENTS,
    SEARCH;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MeEmptyStateType> getEntries() {
        return $ENTRIES;
    }
}
