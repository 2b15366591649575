/*
 * Wipes the signed-in user's local data on logout by calling delete operations on many DAOs of the
 * app database in sequence inside one suspend function. For audio tracks, listening plans and
 * playlists it calls user-specific delete methods instead of deleteAll. If any call throws, the
 * remaining steps are skipped and the earlier tables stay cleared.
 */
package com.peltara.dwell.managers.user_data_sync_manager

import com.peltara.dwell.data.databases.DwellDataBase

class LogoutHelper(val dwellDataBase: DwellDataBase) {
    suspend fun clearUserDataOnLogout(){
        dwellDataBase.favoritesDao().deleteAll()
        dwellDataBase.recentListenTosDao().deleteAll()
        dwellDataBase.completedListeningPlanTracksDao().deleteAll()
        dwellDataBase.listeningPlanSubscriptionsDao().deleteAll()
        dwellDataBase.listeningTimesDao().deleteAll()
        dwellDataBase.queueItemsDao().deleteAll()
        dwellDataBase.downloadedItemsDao().deleteAll()
        dwellDataBase.audioTracksDao().deleteUserTracks()

        // The sync record is kept, with only its user data offset reset to 0, so the next sync down
        // starts from the beginning for the next user.
        val sync = dwellDataBase.syncSincesDao().findLast()
        // With no earlier sync record, nothing is written here.
        if(sync!=null) {
            val entity = sync.copy(
                userDataSince = 0L
            )
            dwellDataBase.syncSincesDao().insert(entity)
        }
        dwellDataBase.remindersDao().deleteAll()
        dwellDataBase.searchHistoryDao().deleteAll()
        dwellDataBase.networkCacheDao().deleteAllRecords()

        // These calls are named for user group rows only, unlike the full deleteAll calls around
        // them.
        dwellDataBase.listeningPlansDao().deleteUserGroupPlans()
        dwellDataBase.playlistsDao().deleteUserGroupPlaylists()

        dwellDataBase.userPlaylistItemsDao().deleteAll()
        dwellDataBase.userPlaylistDao().deleteAll()
        dwellDataBase.userPlaylistInfoDao().deleteAll()
        dwellDataBase.pendingCompletionDao().deleteAll()
        dwellDataBase.contentSubscriptionDao().deleteAllRecords()
        dwellDataBase.plansSubscriptionsDao().deleteAllRecords()
    }
}
