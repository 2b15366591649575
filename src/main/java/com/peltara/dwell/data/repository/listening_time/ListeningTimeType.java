/*
 * Enumerates the three kinds of listening time, each paired with the lowercase string that
 * getValue returns.
 */
package com.peltara.dwell.data.repository.listening_time;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ListeningTimeType {
    SCRIPTURE("scripture"),
    EXPERIENCE("experience"),
    /**
     * The string has no underscore, so AUDIO_BOOK yields "audiobook", not "audio_book".
     */
    AUDIO_BOOK("audiobook");

    private final String value;

    ListeningTimeType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
    public static EnumEntries<ListeningTimeType> getEntries() {
        return entries;
    }

    /**
     * This is built once from values(), so getEntries lists the constants in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
