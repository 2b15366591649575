/*
 * Offers two navigation choices; getEntries returns BACK_ARROW then CLOSE, in declaration order,
 * from a list built once when the enum loads.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Navigation style: back arrow or close.
 */
public enum NavigationStyle {
    BACK_ARROW,
    CLOSE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NavigationStyle> getEntries() {
        return $ENTRIES;
    }
}
