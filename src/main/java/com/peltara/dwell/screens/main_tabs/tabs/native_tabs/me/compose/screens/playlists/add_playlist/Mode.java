/*
 * Lists the four modes the add-playlist screen code distinguishes: showing, editing, creating, and
 * creating with a preselection.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Mode {
    SHOW,
    EDIT,
    CREATE,
    PRESELECTED_CREATE;

    /**
     * Built once from values(), so getEntries returns the same list in declaration order.
     */
    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Mode> getEntries() {
        return $ENTRIES;
    }
}
