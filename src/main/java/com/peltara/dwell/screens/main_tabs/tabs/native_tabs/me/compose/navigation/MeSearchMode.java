/*
 * Gives the two Me page search modes, REGULAR and ADD_TRACK; getEntries lists them in that order
 * from a list built once.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Search mode for Me page searches.
 */
public enum MeSearchMode {
    REGULAR,
    ADD_TRACK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MeSearchMode> getEntries() {
        return $ENTRIES;
    }
}
