/*
 * Alignment choices a Stylable may return; USXParserKt handles only CENTER and RIGHT specially, so
 * LEFT, JUSTIFY and NATURAL all align as normal.
 */
package com.peltara.dwell.utils.usx_parser;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextAligment {
    CENTER,
    RIGHT,
    LEFT,
    JUSTIFY,
    NATURAL;

    private static final EnumEntries<TextAligment> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TextAligment> getEntries() {
        return $ENTRIES;
    }
}
