/*
 * Lists the three kinds of content tip. The entries list is built once from values(), and
 * getEntries returns that same list on every call.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.content_tips;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentTipKind {
    DWELL_DAILY,
    DWELL_NIGHTLY,
    VERSE_OF_THE_DAY;

    private static final EnumEntries<ContentTipKind> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ContentTipKind> getEntries() {
        return $ENTRIES;
    }
}
