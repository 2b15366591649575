/*
 * Two-valued color scheme, dark or light, each carrying a lowercase string value that getValue
 * returns; ColorSchemeMode.getColorTheme maps every mode onto one of these.
 */
package com.peltara.dwell.utils.usx_parser.reader_themes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ColorScheme {
    DARK("dark"),
    LIGHT("light");
    
    /**
     * Built once from values() when the class loads, so getEntries hands back the same list on
     * every call.
     */
    private static final EnumEntries<ColorScheme> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    ColorScheme(String str) {
        this.value = str;
    }

    public static EnumEntries<ColorScheme> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
