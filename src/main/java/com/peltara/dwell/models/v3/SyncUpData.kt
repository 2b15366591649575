/*
 * Bundles one sync payload for Gson to read or write as JSON: listening-plan track progress,
 * subscriptions and reminders, favorites, recent listens, legacy playlists and their items, an
 * optional daily reminder, a Long since value, the device id, the time zone and an optional user.
 * Each Kotlin property maps to a snake_case key through SerializedName, so the key, not the
 * property name, sets the wire format.
 */
package com.peltara.dwell.models.v3

import com.peltara.dwell.data.databases.models.PeriodicReminder
import com.peltara.dwell.data.databases.models.UserPlayListLegacy
import com.peltara.dwell.data.databases.models.UserPlaylistItemLegacy
import com.peltara.dwell.data.databases.models.v3.CompletedListeningPlanTrackEntity
import com.peltara.dwell.data.databases.models.v3.FavoriteEntity
import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanSubscriptionEntity
import com.peltara.dwell.models.User
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Renaming a property leaves the JSON unchanged, but editing an annotation changes it; for
 * example, completedListeningPlanTracks is read from and written to
 * listening_plan_track_progresses.
 */
data class SyncUpData(
    @SerializedName("listening_plan_track_progresses")
    var completedListeningPlanTracks: List<CompletedListeningPlanTrackEntity>,
    @SerializedName("favorites")
    var favorites: List<FavoriteEntity>,
    @SerializedName("listening_plan_subscriptions")
    var listeningPlanSubscriptions : List<ListeningPlanSubscriptionEntity>,
    @SerializedName("recently_listened_tos")
    var recentlyListenedTos: List<RecentListenToEntity>,
    @SerializedName("listening_plan_reminders")
    var listeningPlanReminders: List<PeriodicReminder>,
    @SerializedName("daily_listen_reminder")
    var dailyListenReminder: PeriodicReminder? = null,
    @SerializedName("user_playlists")
    var userPlaylists: List<UserPlayListLegacy>,
    @SerializedName("user_playlist_items")
    var userPlaylistItems: List<UserPlaylistItemLegacy>,
    @SerializedName("since")
    var since: Long,
    @SerializedName("device_id")
    var deviceId: String,
    @SerializedName("time_zone")
    var timeZone: String,
    @SerializedName("user")
    var user: User?
): Serializable
