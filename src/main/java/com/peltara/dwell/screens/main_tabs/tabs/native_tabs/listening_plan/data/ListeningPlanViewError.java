/*
 * Lists the error states the listening plan view can report; OFFLINE is the only one, and
 * getEntries returns the cached list.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ListeningPlanViewError {
    OFFLINE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ListeningPlanViewError> getEntries() {
        return $ENTRIES;
    }
}
