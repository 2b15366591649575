/*
 * Kinds of content container, each paired with the string that getValue returns. Most values are
 * snake_case, AppPageDatasourceRedirectorItem keeps its own name as its value, and Unknown maps to
 * unknown.
 */
package com.peltara.dwell.models.v2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContainerType {
    ScriptureBook("scripture_book"),
    ScriptureChapter("scripture_chapter"),
    ListeningPlan("listening_plan"),
    Playlist("playlist"),
    Story("story"),
    Wisdom("wisdom"),
    Letter("letter"),
    MusicAlbum("music_album"),
    DailyListen("daily_listen"),
    ListenThrough("listen_through"),
    AudioTrack("audio_track"),
    AppPageDatasourceRedirectorItem("AppPageDatasourceRedirectorItem"),
    /**
     * This enum defines no lookup from a string back to a constant.
     */
    Unknown("unknown");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ContainerType> getEntries() {
        return $ENTRIES;
    }

    private ContainerType(String value) {
        this.value = value;
    }

    private final String value;

    public final String getValue() {
        return this.value;
    }
}
