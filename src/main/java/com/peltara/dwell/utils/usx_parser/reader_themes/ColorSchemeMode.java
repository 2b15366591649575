/*
 * Theme mode: an explicit dark or light choice plus two system variants, each holding a lowercase
 * string value. getColorTheme reduces the four modes to the two ColorScheme values, and getTitle
 * gives a display label.
 */
package com.peltara.dwell.utils.usx_parser.reader_themes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ColorSchemeMode {
    DARK("dark"),
    LIGHT("light"),
    SYSTEM_DARK("system_dark"),
    SYSTEM_LIGHT("system_light");
    
    private static final EnumEntries<ColorSchemeMode> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    ColorSchemeMode(String str) {
        this.value = str;
    }

    public static EnumEntries<ColorSchemeMode> getEntries() {
        return ENTRIES;
    }

    public final ColorScheme getColorTheme() {
        // LIGHT and SYSTEM_LIGHT give ColorScheme.LIGHT; DARK, SYSTEM_DARK and any constant added
        // later fall to the default and give DARK.
        switch (this) {
            case LIGHT:
            case SYSTEM_LIGHT:
                return ColorScheme.LIGHT;
            default:
                return ColorScheme.DARK;
        }
    }

    public final String getTitle() {
        // Both system variants get the title "System", so a title does not identify a single
        // constant.
        switch (this) {
            case LIGHT:
                return "Light";
            case DARK:
                return "Dark";
            default:
                return "System";
        }
    }

    public final String getValue() {
        return this.value;
    }
}
