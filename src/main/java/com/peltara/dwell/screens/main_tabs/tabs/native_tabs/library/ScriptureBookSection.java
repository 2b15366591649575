/*
 * Names the three sections of scripture the library can show; getEntries returns an immutable list
 * built once from values().
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScriptureBookSection {
    OLD_TESTAMENT,
    NEW_TESTAMENT,
    APOCRYPHA;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ScriptureBookSection> getEntries() {
        return $ENTRIES;
    }
}
