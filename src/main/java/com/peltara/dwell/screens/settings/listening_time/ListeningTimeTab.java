/*
 * Three listening-time tabs, each tied to the string resource for its title.
 */
package com.peltara.dwell.screens.settings.listening_time;

import com.peltara.dwell.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ListeningTimeTab {
    DAILY(R.string.daily_tab),
    MONTHLY(R.string.monthly_tab),
    ALL_TIME(R.string.all_time_tab);

    /**
     * Built once from values(), so getEntries returns the constants in declaration order: DAILY,
     * MONTHLY, ALL_TIME.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int titleResId;

    ListeningTimeTab(int titleResId) {
        this.titleResId = titleResId;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }

    public static EnumEntries<ListeningTimeTab> getEntries() {
        return $ENTRIES;
    }
}
