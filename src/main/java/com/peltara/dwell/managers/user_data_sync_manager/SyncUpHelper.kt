/*
 * Collects everything changed in the local database since a given time and packs it into one
 * SyncUpData, along with the device id, the stored user and that user's time zone. getSyncUpData
 * is the entry point: it turns the seconds argument into milliseconds once, then passes that value
 * to the since query of each DAO. Reminders are split so the daily one travels in its own field.
 * Both log helpers have empty bodies, so their message strings are built but never emitted.
 */
package com.peltara.dwell.managers.user_data_sync_manager

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.ListeningTimeEntity
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.models.v3.SyncUpData
import com.peltara.dwell.utils.UUIDHelper
import java.util.Date

class SyncUpHelper(
    val db: DwellDataBase,
    val userRepo: UserLocalRepo = DwellUserRepo.shared()
) {
    fun log(tag : String, message : String) {}

    fun logFB(tag : String, message : String) {}

    /**
     * Returns no rows while listeningTimesDebugMode is on; otherwise returns listening-time rows
     * from the millisecond time given.
     */
    private fun getValts(since : Long) : List<ListeningTimeEntity> {
        if (DependencyProvider.debugSettings().listeningTimesDebugMode) {
            return emptyList();
        }
        return db.listeningTimesDao().since(since)
    }

    fun getSyncUpData(seconds : Long) : SyncUpData {
        // Every DAO query and the Date below take milliseconds, so, for example, seconds = 90
        // gives since = 90000.
        val since = seconds * 1000;

        val completedTracks = db.completedListeningPlanTracksDao().since(since)
        log("SyncUp:", "CompletedTracks count: ${completedTracks.count()} ")
        val favorites = db.favoritesDao().since(since)
        log("SyncUp:", "Favorites count: ${favorites.count()} ")

        val since_date = Date(since)
        log("SyncUp:", "Since: Date : $since_date time:$since ")

        val subscriptions = db.listeningPlanSubscriptionsDao().since(since)
        log("SyncUp:", "ListeningPlanSubscriptions count: ${subscriptions.count()} ")
        val recentDownloads = db.recentListenTosDao().since(since)
        log("SyncUp:", "RecentlyListenedTos count: ${recentDownloads.count()} ")

        val playlist = db.userPlaylistDao().since(since)
        // These ids only feed the log line; playlists flagged deleted still go out in
        // userPlaylists.
        val deletedIds = playlist.filter { e -> e.deleted }.map { e -> e.playListId }
        logFB("SyncUp:", "UserPlaylists deleted Ids: ${deletedIds} ")
        logFB("SyncUp:", "UserPlaylists count: ${playlist.count()} ")

        val playlistItems = db.userPlaylistItemsDao().since(since)
        logFB("SyncUp:", "UserPlaylistItems count: ${playlistItems.count()} ")

        val reminders = db.remindersDao().since(since)
        // find keeps only the first daily reminder. Because the filter below drops every daily
        // reminder, any further daily ones appear in neither field.
        val daily_reminder = reminders.find { e -> e.isDailyReminder() }
        log("SyncUp:", "reminders count: ${reminders.count()} ")
        log("SyncUp:", "dailyReminder: ${daily_reminder}")
        // The daily reminder is kept out of listeningPlanReminders so it is never sent twice.
        val notdaily_reminders = reminders.filter { e -> !e.isDailyReminder()}

        val user = userRepo.user

        // deviceId falls back to empty text when deviceUUID returns null.
        return SyncUpData(
            completedListeningPlanTracks = completedTracks,
            favorites = favorites,
            listeningPlanSubscriptions = subscriptions,
            recentlyListenedTos = recentDownloads,
            listeningPlanReminders = notdaily_reminders,
            dailyListenReminder = daily_reminder,
            userPlaylists = playlist,
            userPlaylistItems = playlistItems,
            since = since,
            deviceId = UUIDHelper.deviceUUID() ?: "",
            timeZone = user.timeZone,
            user = user
        )
    }
}
