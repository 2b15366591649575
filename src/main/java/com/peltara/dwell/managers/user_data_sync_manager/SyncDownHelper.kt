/*
 * Writes the contents of a sync-down response into the local database, preferences and user
 * repository. saveSyncDownDataToDB walks the response's nullable collections in a fixed order. It
 * hands each non-null one to a one-line helper that forwards it to the matching DAO. A null field
 * leaves that table untouched, while an empty list is still passed on. App pages go through
 * AppPagesDbHelper, the user through userRepo, and keyed values through keyedValuesRepo.
 */
package com.peltara.dwell.managers.user_data_sync_manager

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.daos.saveFromNetwork
import com.peltara.dwell.data.databases.models.PeriodicReminder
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
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterTrackEntity
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.models.KeyValuedData
import com.peltara.dwell.models.v3.SyncReponse

/**
 * The user store and keyed-value store default to the shared user repo and a new
 * KeyedValuesRepoImpl, so callers can pass their own instead.
 */
class SyncDownHelper(
    val db: DwellDataBase,
    val userRepo: UserLocalRepo = DwellUserRepo.shared(),
    val keyedValuesRepo: KeyedValuesRepo = KeyedValuesRepoImpl()
) {
    // Logging is disabled.
    fun log(tag:String,message:String){
    }

    // Logging is disabled.
    fun logFB(message: String, tag: String) {
    }

    /**
     * Unlike the other save helpers this one is public; it goes through the imported
     * saveFromNetwork extension on the reminders DAO.
     */
    fun savePeriodicReminders(list: List<PeriodicReminder>) { db.remindersDao().saveFromNetwork(list) }
    /**
     * Some tables take a plain insert and others a saveFromNetwork variant; how conflicts and
     * existing rows are handled is decided in those DAO methods, not here.
     */
    private fun saveDailyListensToDb(list: List<DailyListenEntity>) { db.dailyListensDao().insert(list) }
    private fun saveFavoritesToDb(list: List<FavoriteEntity>) { db.favoritesDao().saveFromNetworkKeepDeleted(list) }
    private fun savePlaylistsToDb(list: List<PlaylistEntity>) { db.playlistsDao().insert(list) }
    private fun savePlaylistTracksToDb(list: List<PlayListTrackEntity>) { db.playlistTracksDao().insert(list) }
    private fun saveScriptureChapterTracksToDb(list: List<ScriptureChapterTrackEntity>) { db.scriptureChapterTracksDao().insert(list) }
    private fun saveRecentListenTosToDb(list: List<RecentListenToEntity>) { db.recentListenTosDao().saveFromNetwork(list) }
    /**
     * Audio tracks are passed to validateAndInsert rather than a plain insert.
     */
    private fun saveAudioTracksToDb(list: List<AudioTrackEntity>) { db.audioTracksDao().validateAndInsert(list) }
    private fun saveListenThroughsToDb(list: List<ListenThroughEntity>) { db.listenThroughsDao().insert(list) }
    private fun saveListenThroughTracksToDb(list: List<ListenThroughTrackEntity>) { db.listenThroghTracksDao().insert(list) }
    private fun saveListeningPlansToDb(list: List<ListeningPlanEntity>) { db.listeningPlansDao().insert(list) }
    private fun saveListeningPlanTracksToDb(list: List<ListeningPlanTrackEntity>) { db.listeningPlanTracksDao().insert(list) }
    private fun saveListeningTimeToDb(list: List<ListeningTimeEntity>) { db.listeningTimesDao().saveFromNetwork(list) }
    private fun saveCompletedListeningPlanTrackDb(list: List<CompletedListeningPlanTrackEntity>) {
        db.completedListeningPlanTracksDao().saveFromNetwork(list)
    }
    private fun saveListeningPlanSubscriptionToDb(list: List<ListeningPlanSubscriptionEntity>) {
        db.listeningPlanSubscriptionsDao().saveFromNetwork(list)
    }

    /**
     * Inside apply, bare names such as playlists refer to the response's own properties. The
     * reminder and keyed-value branches assert non-null with !! right after their own null check.
     */
    fun saveSyncDownDataToDB(reponse: SyncReponse){

        reponse.apply {
            // Each branch runs only for a non-null field, so this sequence is the order in which
            // writes reach the storage. Nothing here rolls back earlier writes if a later save
            // throws.
            if(playlists !=null){
                // log has an empty body, so each count string is built and then discarded.
                log("SyncDown:", "Playlists count: ${playlists?.size} ")
                savePlaylistsToDb(playlists)
            }

            if(playlistsAudioTracks !=null){
                log("SyncDown:", "PlaylistTracks count: ${playlistsAudioTracks?.size} ")
                savePlaylistTracksToDb(playlistsAudioTracks)
            }

            if(scriptureChapterTracks !=null){
                log("SyncDown:", "ScriptureChapterTracks count: ${scriptureChapterTracks?.size} ")
                saveScriptureChapterTracksToDb(scriptureChapterTracks)
            }

            if(favorites !=null){
                log("SyncDown:", "Favorites count: ${favorites?.size} ")
                saveFavoritesToDb(favorites)
            }

            if(dailyListens !=null){
                log("SyncDown:", "DailyListens count: ${dailyListens?.size} ")
                saveDailyListensToDb(dailyListens)
            }

            if(recentListenTos !=null){
                log("SyncDown:", "RecentListenTos count: ${recentListenTos?.size} ")
                saveRecentListenTosToDb(recentListenTos)
            }

            if(audioTracks !=null){
                log("SyncDown:", "AudioTracks count: ${audioTracks?.size} ")
                saveAudioTracksToDb(audioTracks)
            }

            if(listenThroughs !=null){
                log("SyncDown:", "ListenThroghs count: ${listenThroughs?.size} ")
                saveListenThroughsToDb(listenThroughs)
            }

            if(listenThroughTracks !=null){
                log("SyncDown:", "ListenThroughTracks count: ${listenThroughTracks?.size} ")
                saveListenThroughTracksToDb(listenThroughTracks)
            }

            if(appPages !=null){
                log("SyncDown:", "AppPages count: ${appPages?.size} ")
                saveAppPagesToDb(appPages)
            }

            // Listening-plan reminders and daily-listen reminders both land in the same reminders
            // DAO, one list after the other.
            if(listeningPlanReminders !=null){
                log("SyncDown:", "ListeningPlanReminders count: ${listeningPlanReminders?.size} ")
                savePeriodicReminders(listeningPlanReminders!!)
            }

            if(dailyListenReminders !=null){
                log("SyncDown:", "DailyListenReminders count: ${dailyListenReminders?.size} ")
                savePeriodicReminders(dailyListenReminders!!)
            }


            // The user is updated through userRepo rather than the database, after all the table
            // writes above.
            if(user !=null){
                log("SyncDown:", "User : $user ")
                userRepo.updateCurrentUser(user)
            }

            // Keyed values are saved last and go to preferences. With the default
            // KeyedValuesRepoImpl, save failures are printed and swallowed.
            if(keyedValues !=null){
                log("SyncDown:", "KeyedValues count : ${keyedValues?.size} ")
                saveKeyedValues(keyedValues!!)
            }
        }
    }

    private fun saveKeyedValues(list: List<KeyValuedData>) {
        keyedValuesRepo.saveValues(list)
    }

    /**
     * A new AppPagesDbHelper is built on each call, wrapping the same database.
     */
    private fun saveAppPagesToDb(appPages: List<AppPageEntity>) { AppPagesDbHelper(db).saveAppPagesToDb(appPages) }
}
