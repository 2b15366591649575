/*
 * Four font style options for the reader: plain, italic, bold and bold italic. The entries list is
 * built once from values().
 */
package com.peltara.dwell.screens.main_tabs.reader.font;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReaderFontStyle {
    NORMAL, ITALIC, BOLD, ITALIC_BOLD;

    private static final EnumEntries<ReaderFontStyle> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ReaderFontStyle> getEntries() {
        return $ENTRIES;
    }
}
