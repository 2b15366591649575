/*
 * Declares the Room schema: every entity table, two read-only views (ActiveListeningPlanTrack and
 * ActivePlaylistTrack), and one abstract accessor per DAO, which Room's implementation class fills
 * in. Legacy, v3 and v4 model generations share this one database. As a result, some features have
 * more than one DAO. For example, the v4 listening-plan DAOs work on tables with a _v4 suffix
 * (listening_plan_v4, listening_plan_subscription_v4), next to the v3 plan DAOs. Callers get a DAO
 * from an instance of this class and run every query through it. Schema export is switched off, so
 * no JSON schema history is written to check migrations against.
 */
package com.peltara.dwell.data.databases

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.peltara.dwell.data.databases.converters.ScriptureTracksConverter
import com.peltara.dwell.data.databases.daos.ContentSubscriptionDao
import com.peltara.dwell.data.databases.daos.ListeningPlanDaysDao
import com.peltara.dwell.data.databases.daos.ListeningPlanV4SubscriptionDao
import com.peltara.dwell.data.databases.daos.ListeningPlansV4Dao
import com.peltara.dwell.data.databases.daos.NetworkCacheDao
import com.peltara.dwell.data.databases.daos.PendingCompletionDao
import com.peltara.dwell.data.databases.daos.RemindersDao
import com.peltara.dwell.data.databases.daos.SearchHistoryDao
import com.peltara.dwell.data.databases.daos.SellableItemsDao
import com.peltara.dwell.data.databases.daos.UserPlayListDao
import com.peltara.dwell.data.databases.daos.UserPlayListInfoDao
import com.peltara.dwell.data.databases.daos.UserPlayListItemsDao
import com.peltara.dwell.data.databases.daos.v3.AppPageSectionItemsDao
import com.peltara.dwell.data.databases.daos.v3.AppPageSectionsDao
import com.peltara.dwell.data.databases.daos.v3.AppPagesDao
import com.peltara.dwell.data.databases.daos.v3.AudioTracksDao
import com.peltara.dwell.data.databases.daos.v3.CompletedListeningPlanTracksDao
import com.peltara.dwell.data.databases.daos.v3.DailyListensDao
import com.peltara.dwell.data.databases.daos.v3.DownloadedItemsDao
import com.peltara.dwell.data.databases.daos.v3.FavoritesDao
import com.peltara.dwell.data.databases.daos.v3.ListenThroghTracksDao
import com.peltara.dwell.data.databases.daos.v3.ListenThroughsDao
import com.peltara.dwell.data.databases.daos.v3.ListeningPlanSubscriptionsDao
import com.peltara.dwell.data.databases.daos.v3.ListeningPlanTracksDao
import com.peltara.dwell.data.databases.daos.v3.ListeningPlansDao
import com.peltara.dwell.data.databases.daos.v3.ListeningTimesDao
import com.peltara.dwell.data.databases.daos.v3.MusicAlbumsDao
import com.peltara.dwell.data.databases.daos.v3.MusicTracksDao
import com.peltara.dwell.data.databases.daos.v3.PlayableItemInfosDao
import com.peltara.dwell.data.databases.daos.v3.PlaylistTracksDao
import com.peltara.dwell.data.databases.daos.v3.PlaylistsDao
import com.peltara.dwell.data.databases.daos.v3.QueueItemsDao
import com.peltara.dwell.data.databases.daos.v3.RecentListenTosDao
import com.peltara.dwell.data.databases.daos.v3.ScriptureBooksDao
import com.peltara.dwell.data.databases.daos.v3.ScriptureChapterTracksDao
import com.peltara.dwell.data.databases.daos.v3.ScriptureChaptersDao
import com.peltara.dwell.data.databases.daos.v3.SyncSincesDao
import com.peltara.dwell.data.databases.daos.v3.UserListeningTimesDao
import com.peltara.dwell.data.databases.daos.v3.translation.TranslationsDao
import com.peltara.dwell.data.databases.daos.v4.DwellRemindersDao
import com.peltara.dwell.data.databases.daos.v4.DwellUsersDao
import com.peltara.dwell.data.databases.daos.v4.VoiceArtistsInfoDao
import com.peltara.dwell.data.databases.models.NetworkCacheRoom
import com.peltara.dwell.data.databases.models.PeriodicReminder
import com.peltara.dwell.data.databases.models.SearchHistory
import com.peltara.dwell.data.databases.models.SellableItem
import com.peltara.dwell.data.databases.models.UserPlayListLegacy
import com.peltara.dwell.data.databases.models.UserPlaylistItemLegacy
import com.peltara.dwell.data.databases.models.v3.AppPageEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.CompletedListeningPlanTrackEntity
import com.peltara.dwell.data.databases.models.v3.DailyListenEntity
import com.peltara.dwell.data.databases.models.v3.DownloadedItemEntity
import com.peltara.dwell.data.databases.models.v3.FavoriteEntity
import com.peltara.dwell.data.databases.models.v3.ListeningTimeEntity
import com.peltara.dwell.data.databases.models.v3.MusicAlbumEntity
import com.peltara.dwell.data.databases.models.v3.MusicTrackEntity
import com.peltara.dwell.data.databases.models.v3.QueueItemEntity
import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.data.databases.models.v3.SyncSinceEntity
import com.peltara.dwell.data.databases.models.v3.VoiceoverArtistEntity
import com.peltara.dwell.data.databases.models.v3.listen_throught.ListenThroughEntity
import com.peltara.dwell.data.databases.models.v3.listen_throught.ListenThroughTrackEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ActiveListeningPlanTrack
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanSubscriptionEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanTrackEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.UserPlaylistInfoEntity
import com.peltara.dwell.data.databases.models.v3.playlist.ActivePlaylistTrack
import com.peltara.dwell.data.databases.models.v3.playlist.PlayListTrackEntity
import com.peltara.dwell.data.databases.models.v3.playlist.PlaylistEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterTrackEntity
import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity
import com.peltara.dwell.data.databases.models.v4.UserListeningTimeEntity
import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlan
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDay
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription
import com.peltara.dwell.data.databases.models.v4.pending_completion.PendingCompletion
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity
import com.peltara.dwell.models.v4.VoiceoverArtistInfo

/**
 * The app's local Room database (schema version 22). Its implementation, DwellDataBase_Impl, is the
 * checked-in generated code: Room finds it by name when DwellDataBaseProvider builds the database.
 */
@Database(
    entities = [
        VoiceoverArtistEntity::class,
        MusicAlbumEntity::class,
        MusicTrackEntity::class,
        CompletedListeningPlanTrackEntity::class,
        ListeningPlanSubscriptionEntity::class,
        ListeningPlanEntity::class,
        ListeningPlanTrackEntity::class,
        PlaylistEntity::class,
        PlayListTrackEntity::class,
        ScriptureBookEntity::class,
        ScriptureChapterEntity::class,
        ScriptureChapterTrackEntity::class,
        FavoriteEntity::class,
        DailyListenEntity::class,
        RecentListenToEntity::class,
        AudioTrackEntity::class,
        AppPageEntity::class,
        AppPageSectionEntity::class,
        AppPageSectionItemEntity::class,
        SyncSinceEntity::class,
        ListenThroughEntity::class,
        ListenThroughTrackEntity::class,
        QueueItemEntity::class,
        PlayableItemInfoEntity::class,
        DownloadedItemEntity::class,
        ListeningTimeEntity::class,
        PeriodicReminder::class,
        NetworkCacheRoom::class,
        SearchHistory::class,
        SellableItem::class,
        UserPlayListLegacy::class,
        UserPlaylistItemLegacy::class,
        UserPlaylistInfoEntity::class,
        TranslationEntity::class,
        UserListeningTimeEntity::class,
        Reminder::class,
        DwellUserEntity::class,
        VoiceoverArtistInfo::class,
        ContentSubscription::class,
        PendingCompletion::class,
        ListeningPlan::class,
        ListeningPlanDay::class,
        ListeningPlanSubscription::class,
    ],
    views = [ActiveListeningPlanTrack::class, ActivePlaylistTrack::class],
    version = 22,
    exportSchema = false,
)
/**
 * Converter methods from both classes are available to every entity, view and DAO in this
 * database. VoiceArtistsInfoDao_Impl, for one, decodes translation.scriptureTranslationBooks
 * through Converters.toListOfTranslationBook. Changing a converter's text format therefore also
 * changes how rows already on disk are read back.
 */
@TypeConverters(Converters::class, ScriptureTracksConverter::class)
abstract class DwellDataBase : RoomDatabase() {
    // Room's DwellDataBase_Impl supplies each accessor below. Adding a DAO means adding an
    // accessor here. Its queries should name only tables and views declared in the annotation
    // above, since those are the ones this schema defines.
    abstract fun musicTracksDao(): MusicTracksDao
    abstract fun musicAlbumsDao(): MusicAlbumsDao
    abstract fun completedListeningPlanTracksDao(): CompletedListeningPlanTracksDao
    // This is the v3 plan-subscription DAO. Subscriptions kept in listening_plan_subscription_v4
    // go through plansSubscriptionsDao instead.
    abstract fun listeningPlanSubscriptionsDao(): ListeningPlanSubscriptionsDao
    abstract fun listeningPlanTracksDao(): ListeningPlanTracksDao
    // This is the v3 plans DAO. Plans in the listening_plan_v4 table are reached through plansDao.
    abstract fun listeningPlansDao(): ListeningPlansDao
    abstract fun playlistsDao(): PlaylistsDao
    abstract fun playlistTracksDao(): PlaylistTracksDao
    abstract fun scriptureBooksDao(): ScriptureBooksDao
    abstract fun scriptureChaptersDao(): ScriptureChaptersDao
    abstract fun scriptureChapterTracksDao(): ScriptureChapterTracksDao
    abstract fun favoritesDao(): FavoritesDao
    abstract fun dailyListensDao(): DailyListensDao
    abstract fun recentListenTosDao(): RecentListenTosDao
    abstract fun audioTracksDao(): AudioTracksDao
    abstract fun appPagesDao(): AppPagesDao
    abstract fun appPageSectionsDao(): AppPageSectionsDao
    abstract fun appPageSectionItemsDao(): AppPageSectionItemsDao
    abstract fun syncSincesDao(): SyncSincesDao
    abstract fun listenThroughsDao(): ListenThroughsDao
    abstract fun listenThroghTracksDao(): ListenThroghTracksDao
    abstract fun playableItemInfosDao(): PlayableItemInfosDao
    abstract fun queueItemsDao(): QueueItemsDao
    abstract fun downloadedItemsDao(): DownloadedItemsDao
    // Sits next to userListeningTimesDao. UserListeningTimesDao is imported from the v3 DAO
    // package, while the UserListeningTimeEntity model comes from the v4 models package.
    abstract fun listeningTimesDao(): ListeningTimesDao
    // RemindersDao lives in the root daos package. The v4 DwellRemindersDao returned by
    // dwellRemindersDao is a different type, so check which entity each one handles before
    // choosing.
    abstract fun remindersDao(): RemindersDao
    abstract fun networkCacheDao(): NetworkCacheDao
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun sellableItemsDao(): SellableItemsDao
    abstract fun userPlaylistDao(): UserPlayListDao
    abstract fun userPlaylistInfoDao(): UserPlayListInfoDao
    abstract fun userPlaylistItemsDao(): UserPlayListItemsDao
    // The translation table is also read directly by VoiceArtistsInfoDao_Impl when it pairs
    // artists with translations. That code relies on the column names id, name, abbreviation,
    // official_abbreviation, language, contains_apocrypha and scriptureTranslationBooks, so
    // renaming any of them affects it too.
    abstract fun translationsDao(): TranslationsDao
    abstract fun userListeningTimesDao(): UserListeningTimesDao
    abstract fun dwellRemindersDao(): DwellRemindersDao
    abstract fun dwellUsersDao(): DwellUsersDao
    // Implemented by VoiceArtistsInfoDao_Impl on the voice_artist_info table. Its plain calls
    // block the calling thread until the query finishes. The table's entity, VoiceoverArtistInfo,
    // is imported from com.peltara.dwell.models.v4 rather than from the databases models package.
    abstract fun voiceArtistsInfoDao(): VoiceArtistsInfoDao
    // Works on content_subscription. Its active-subscription queries leave out rows whose status
    // is 'canceled'.
    abstract fun contentSubscriptionDao(): ContentSubscriptionDao
    // Rows in pending_completion are looked up and deleted by itemId together with itemType.
    abstract fun pendingCompletionDao(): PendingCompletionDao
    // Works on listening_plan_subscription_v4, with lookup and removal by planId. The v3
    // counterpart is listeningPlanSubscriptionsDao.
    abstract fun plansSubscriptionsDao(): ListeningPlanV4SubscriptionDao
    // Works on listening_plan_day rows, looked up by id.
    abstract fun listeningPlanDaysDao(): ListeningPlanDaysDao
    // Works on listening_plan_v4 rows. Despite the short name, this is the v4 plans DAO, not
    // listeningPlansDao.
    abstract fun plansDao(): ListeningPlansV4Dao
}
