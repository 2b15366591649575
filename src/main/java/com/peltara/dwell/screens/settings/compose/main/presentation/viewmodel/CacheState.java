/*
 * Three states for a cache operation: idle, in process and done; the entry list is built once from
 * values() and handed out by getEntries.
 */
package com.peltara.dwell.screens.settings.compose.main.presentation.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CacheState {
    IDLE,
    IN_PROCESS,
    DONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CacheState> getEntries() {
        return $ENTRIES;
    }
}
