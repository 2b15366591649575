package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Two search modes, REGULAR and ADD_TRACK, with a cached EnumEntries list returned by getEntries
 * in declaration order.
 */
public enum SearchMode {
    REGULAR,
    ADD_TRACK;

    private static final EnumEntries<SearchMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SearchMode> getEntries() {
        return ENTRIES;
    }
}
