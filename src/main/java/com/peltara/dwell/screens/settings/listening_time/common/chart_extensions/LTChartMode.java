/*
 * Names the two units a listening-time chart can use for its values and maximum.
 */
package com.peltara.dwell.screens.settings.listening_time.common.chart_extensions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LTChartMode {
    HOURS,
    MINUTES;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries<LTChartMode> $ENTRIES = EnumEntriesKt.enumEntries(LTChartMode.values());

    public static EnumEntries<LTChartMode> getEntries() {
        return $ENTRIES;
    }
}
