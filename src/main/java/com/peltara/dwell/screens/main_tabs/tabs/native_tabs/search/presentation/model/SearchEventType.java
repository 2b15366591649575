/*
 * Names the kinds of event that belong to the search feature, and getEntries returns a cached
 * EnumEntries built once from values().
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchEventType {
    SHOW_TOAST,
    NAVIGATE_TO_ITEM,
    CONTEXT_MENU_ITEM,
    CLOSE_SCREEN,
    SHOW_PURCHASE_SCREEN,
    ADD_TRACK_TO_PLAYLIST;

    private static final EnumEntries<SearchEventType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SearchEventType> getEntries() {
        return ENTRIES;
    }
}
