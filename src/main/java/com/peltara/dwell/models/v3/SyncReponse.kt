/*
 * Holds one sync payload parsed from JSON. Gson maps each key named in a @SerializedName
 * annotation onto the property below it, so the JSON key, not the Kotlin name, is what must match
 * the server. The payload groups v3 database entities, legacy playlist rows, reminders, catalog
 * models, the user and keyed values, each under its own key. Apart from since and user, every
 * field is a nullable list, so a consumer must handle null separately from an empty list.
 */
package com.peltara.dwell.models.v3

import com.peltara.dwell.data.databases.models.PeriodicReminder
import com.peltara.dwell.data.databases.models.UserPlayListLegacy
import com.peltara.dwell.data.databases.models.UserPlaylistItemLegacy
import com.peltara.dwell.data.databases.models.v3.AppPageEntity
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.CompletedListeningPlanTrackEntity
import com.peltara.dwell.data.databases.models.v3.DailyListenEntity
import com.peltara.dwell.data.databases.models.v3.FavoriteEntity
import com.peltara.dwell.data.databases.models.v3.ListeningTimeEntity
import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.data.databases.models.v3.listen_throught.ListenThroughEntity
import com.peltara.dwell.data.databases.models.v3.listen_throught.ListenThroughTrackEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanSubscriptionEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanTrackEntity
import com.peltara.dwell.data.databases.models.v3.playlist.PlayListTrackEntity
import com.peltara.dwell.data.databases.models.v3.playlist.PlaylistEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterTrackEntity
import com.peltara.dwell.models.KeyValuedData
import com.peltara.dwell.models.MusicAlbum
import com.peltara.dwell.models.MusicTrack
import com.peltara.dwell.models.User
import com.peltara.dwell.models.VoiceoverArtist
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, its generated equals, hashCode, toString and copy cover every constructor
 * property, so two payloads compare by their full contents. Implementing Serializable lets the
 * object pass through Java serialization, which throws at runtime if any non-null object it
 * reaches is not itself serializable. The properties from listeningPlanReminders onward are
 * declared var, so code can replace those lists or the user after parsing, while the earlier ones
 * stay fixed. The valts property holds the rows under the voiceover_artist_listening_times key.
 */
data class SyncReponse(

    @SerializedName("since")
    val since: Long,
    @SerializedName("voiceover_artist_listening_times")
    val valts: List<ListeningTimeEntity>?,

    @SerializedName("voiceover_artists")
    val voiceoverArtists: List<VoiceoverArtist>?,

    @SerializedName("music_albums")
    val musicAlbums: List<MusicAlbum>?,
    @SerializedName("music_tracks")
    val musicTracks: List<MusicTrack>?,

    @SerializedName("listening_plan_track_progresses")
    val completedListeningPlanTracks: List<CompletedListeningPlanTrackEntity>?,

    @SerializedName("listening_plan_subscriptions")
    val listeningPlanSubscriptions: List<ListeningPlanSubscriptionEntity>?,

    @SerializedName("listening_plans")
    val listeningPlans: List<ListeningPlanEntity>?,

    @SerializedName("listening_plans_audio_tracks")
    val listeningPlanTracks: List<ListeningPlanTrackEntity>?,

    @SerializedName("playlists")
    val playlists: List<PlaylistEntity>?,

    @SerializedName("playlists_audio_tracks")
    val playlistsAudioTracks: List<PlayListTrackEntity>?,

    @SerializedName("scripture_books")
    val scriptureBooks: List<ScriptureBookEntity>?,

    @SerializedName("scripture_chapters")
    val scriptureChapters: List<ScriptureChapterEntity>?,

    @SerializedName("scripture_chapters_audio_tracks")
    val scriptureChapterTracks: List<ScriptureChapterTrackEntity>?,

    @SerializedName("favorites")
    val favorites: List<FavoriteEntity>?,

    @SerializedName("daily_listens")
    val dailyListens: List<DailyListenEntity>?,

    @SerializedName("recently_listened_tos")
    val recentListenTos: List<RecentListenToEntity>?,

    @SerializedName("audio_tracks")
    val audioTracks: List<AudioTrackEntity>?,

    @SerializedName("app_pages")
    val appPages: List<AppPageEntity>?,

    @SerializedName("listen_throughs")
    val listenThroughs: List<ListenThroughEntity>?,

    @SerializedName("listen_throughs_audio_tracks")
    val listenThroughTracks: List<ListenThroughTrackEntity>?,

    @SerializedName("listening_plan_reminders")
    var listeningPlanReminders: List<PeriodicReminder>?,

    @SerializedName("daily_listen_reminders")
    var dailyListenReminders: List<PeriodicReminder>?,

    @SerializedName("user_playlists")
    var userPlaylists: List<UserPlayListLegacy>?,

    @SerializedName("user_playlist_items")
    var userPlaylistItems: List<UserPlaylistItemLegacy>?,

    @SerializedName("user")
    var user: User?,

    @SerializedName("keyed_values")
    var keyedValues: List<KeyValuedData>?,

    ) : Serializable
