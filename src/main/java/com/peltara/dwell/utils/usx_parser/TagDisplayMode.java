/*
 * Three ways a tag can be shown, each carrying a lowercase string from getValue; getEntries
 * exposes the fixed list built once from values().
 */
package com.peltara.dwell.utils.usx_parser;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TagDisplayMode {
    INLINE("inline"),
    BLOCK("block"),
    HIDDEN("hidden");
    
    private final String value;

    private static final EnumEntries<TagDisplayMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TagDisplayMode> getEntries() {
        return $ENTRIES;
    }

    private TagDisplayMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
