/*
 * Enumerates the kinds of track, each paired with the lowercase string returned by getValue.
 * getEntries lists them in declaration order.
 */
package com.peltara.dwell.data.databases.models.v3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackType {
    DEFAULT("default"),
    STORY("story"),
    WISDOM("wisdom"),
    SCRIPTURE_CHAPTER("scripture_chapter"),
    LISTENING_PLAN_TRACK("listening_plan_track"),
    PLAYLIST_TRACK("playlist_track"),
    LETTER("letter"),
    DAILY_LISTEN("daily_listen"),
    LISTEN_THROUGH_TRACK("listen_through_track"),
    /**
     * Constant names and strings do not always match: this one maps to "devotional_entry_track",
     * and DEVOTIONAL_INTRODUCTION_TRACK's string has no "_track" suffix. Compare with getValue
     * rather than name().
     */
    DEVOTIONAL_SCRIPTURE_TRACK("devotional_entry_track"),
    DEVOTIONAL_TRACK("devotional_track"),
    DEVOTIONAL_INTRODUCTION_TRACK("devotional_introduction"),
    EXPERIENCE("experience"),
    EXPERIENCE_INTRODUCTION("experience_introduction"),
    AUDIO_BOOK_INTRODUCTION("audio_book_introduction"),
    BIBLICAL_FIGURE("biblical_figure"),
    SCRIPTURE_BOOK_INTRODUCTION("scripture_book_introduction"),
    AUDIO_BOOK_SECTION("audio_book_section"),
    SCRIPTURE_RANGE("scripture_range"),
    COMPANION_VERSES_TRACK("companion_verses_track");

    /**
     * Built once from values(), so every getEntries call returns the same list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    TrackType(String value) {
        this.value = value;
    }

    public static EnumEntries<TrackType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
