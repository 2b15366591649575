/*
 * Kinds of searchable item. Each SerializedName gives the exact string Gson reads and writes for
 * its constant, so the JSON value "AudioTrack" becomes AUDIO_TRACK and PLAYLIST is written as
 * "Playlist". getEntries returns the cached constants in declaration order.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchItemType {
    @SerializedName("Audiobook")
    AUDIOBOOK,
    @SerializedName("AudioTrack")
    AUDIO_TRACK,
    @SerializedName("BiblicalFigure")
    BIBLICAL_FIGURE,
    @SerializedName("Experience")
    EXPERIENCE,
    @SerializedName("ListeningPlan")
    LISTENING_PLAN,
    @SerializedName("Playlist")
    PLAYLIST,
    @SerializedName("ScriptureBook")
    SCRIPTURE_BOOK,
    @SerializedName("Series")
    SERIES;

    private static final EnumEntries<SearchItemType> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries<SearchItemType> getEntries() {
        return ENTRIES;
    }
}
