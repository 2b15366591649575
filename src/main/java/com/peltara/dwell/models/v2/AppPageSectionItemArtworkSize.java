/*
 * Three artwork sizes for app page section items, each paired with the lowercase string that
 * getValue returns.
 */
package com.peltara.dwell.models.v2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppPageSectionItemArtworkSize {
    SMALL("small"),
    LARGE("large"),
    FEATURED("featured");

    /**
     * Built once from values(), so getEntries returns the same list on every call, in declaration
     * order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AppPageSectionItemArtworkSize> getEntries() {
        return $ENTRIES;
    }

    private AppPageSectionItemArtworkSize(String value) {
        this.value = value;
    }

    private final String value;

    public final String getValue() {
        return this.value;
    }
}
