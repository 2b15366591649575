/*
 * Artwork sizes tile, large and landscape, each paired with the string that getValue returns.
 */
package com.peltara.dwell.models.v2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ArtworkSize {
    TILE("tile"),
    LARGE("large"),
    LANDSCAPE("landscape");

    /**
     * Created once when the class loads, so getEntries hands back this one list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ArtworkSize> getEntries() {
        return $ENTRIES;
    }

    private ArtworkSize(String value) {
        this.value = value;
    }

    private final String value;

    public final String getValue() {
        return this.value;
    }
}
