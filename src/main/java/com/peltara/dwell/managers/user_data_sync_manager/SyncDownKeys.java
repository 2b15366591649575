/*
 * Holds the string keys that name each kind of synced-down data, plus a list of keys marked
 * disabled. Everything lives in static fields, so every caller of the shared instance sees the
 * same keys. Callers read a key through its getter and can check it against getDisabled. Only the
 * disabled list can be replaced at run time.
 */
package com.peltara.dwell.managers.user_data_sync_manager;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SyncDownKeys {

    /**
     * The one shared instance. Its getters read static fields, so any reference to this class sees
     * the same values.
     */
    public final static SyncDownKeys INSTANCE = new SyncDownKeys();

    /**
     * The key fields are static and not final, but nothing here reassigns them. Each getter
     * returns the literal string assigned here.
     */
    private static String voiceoverArtistListeningTimes = "voiceover_artist_listening_times";
    private static String musicAlbums = "music_albums";
    private static String musicTracks = "music_tracks";
    private static String voiceoverArtists = "voiceover_artists";
    private static String listeningPlanSubscriptions = "listening_plan_subscriptions";
    private static String listeningPlans = "listening_plans";
    private static String listeningPlansAudioTracks = "listening_plans_audio_tracks";
    private static String completedListeningPlanTracks = "listening_plan_track_progresses";
    private static String user = "user";
    private static String scriptureBooks = "scripture_books";
    private static String scriptureChapters = "scripture_chapters";
    private static String scriptureChaptersAudioTracks = "scripture_chapters_audio_tracks";
    private static String appPages = "app_pages";
    private static String userPlaylists = "user_playlists";
    private static String userPlaylistItems = "user_playlist_items";

    /**
     * Thirteen of the fifteen keys start out disabled. Only user and appPages are left out of this
     * list, so they are the only keys enabled by default.
     */
    private static List<String> disabled = CollectionsKt.listOf(
            voiceoverArtistListeningTimes,
            musicAlbums,
            musicTracks,
            voiceoverArtists,
            listeningPlanSubscriptions,
            listeningPlans,
            listeningPlansAudioTracks,
            completedListeningPlanTracks,
            scriptureBooks ,
            scriptureChapters,
            scriptureChaptersAudioTracks,
            userPlaylists,
            userPlaylistItems
    );

    private SyncDownKeys() {
        // no one can create instance of this class
    }

    public final String getAppPages() {
        return appPages;
    }

    /**
     * The string returned here is "listening_plan_track_progresses", whatever the getter's name
     * suggests.
     */
    public final String getCompletedListeningPlanTracks() {
        return completedListeningPlanTracks;
    }

    public final List<String> getDisabled() {
        return disabled;
    }

    public final String getListeningPlanSubscriptions() {
        return listeningPlanSubscriptions;
    }

    public final String getListeningPlans() {
        return listeningPlans;
    }

    public final String getListeningPlansAudioTracks() {
        return listeningPlansAudioTracks;
    }

    public final String getMusicAlbums() {
        return musicAlbums;
    }

    public final String getMusicTracks() {
        return musicTracks;
    }

    public final String getScriptureBooks() {
        return scriptureBooks;
    }

    public final String getScriptureChapters() {
        return scriptureChapters;
    }

    public final String getScriptureChaptersAudioTracks() {
        return scriptureChaptersAudioTracks;
    }

    public final String getUser() {
        return user;
    }

    public final String getUserPlaylistItems() {
        return userPlaylistItems;
    }

    public final String getUserPlaylists() {
        return userPlaylists;
    }

    public final String getVoiceoverArtistListeningTimes() {
        return voiceoverArtistListeningTimes;
    }

    public final String getVoiceoverArtists() {
        return voiceoverArtists;
    }

    /**
     * Replaces the static list outright, so the new list is seen by every caller, not just the one
     * holding this reference. Nothing here copies the list or checks it for null.
     */
    public final void setDisabled(List<String> disabled) {
        SyncDownKeys.disabled = disabled;
    }
}
