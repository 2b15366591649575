/*
 * Supplies the concrete Room database behind DwellDataBase. It hands out one lazily built DAO per
 * accessor and gives Room the schema it needs to create, drop, validate, clear and watch the
 * SQLite tables. Each DAO getter reads a Kotlin Lazy field whose initializer calls a static
 * factory, which passes this database instance to the DAO's implementation, so a DAO is built on
 * first use and reused afterwards. createOpenDelegate bundles the CREATE and DROP statements with
 * a validator; the validator rebuilds the expected shape of every table and view, compares it with
 * what is on disk, and stops at the first mismatch. createInvalidationTracker and clearAllTables
 * name the same tables, and the tracker also maps each view to the table it reads.
 */
package com.peltara.dwell.data.databases;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.Index;
import androidx.room.util.ViewInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.peltara.dwell.data.databases.daos.ContentSubscriptionDao;
import com.peltara.dwell.data.databases.daos.ContentSubscriptionDao_Impl;
import com.peltara.dwell.data.databases.daos.ListeningPlanDaysDao;
import com.peltara.dwell.data.databases.daos.ListeningPlanDaysDao_Impl;
import com.peltara.dwell.data.databases.daos.ListeningPlanV4SubscriptionDao;
import com.peltara.dwell.data.databases.daos.ListeningPlanV4SubscriptionDao_Impl;
import com.peltara.dwell.data.databases.daos.ListeningPlansV4Dao;
import com.peltara.dwell.data.databases.daos.ListeningPlansV4Dao_Impl;
import com.peltara.dwell.data.databases.daos.NetworkCacheDao;
import com.peltara.dwell.data.databases.daos.NetworkCacheDao_Impl;
import com.peltara.dwell.data.databases.daos.PendingCompletionDao;
import com.peltara.dwell.data.databases.daos.PendingCompletionDao_Impl;
import com.peltara.dwell.data.databases.daos.RemindersDao;
import com.peltara.dwell.data.databases.daos.RemindersDao_Impl;
import com.peltara.dwell.data.databases.daos.SearchHistoryDao;
import com.peltara.dwell.data.databases.daos.SearchHistoryDao_Impl;
import com.peltara.dwell.data.databases.daos.SellableItemsDao;
import com.peltara.dwell.data.databases.daos.SellableItemsDao_Impl;
import com.peltara.dwell.data.databases.daos.UserPlayListDao;
import com.peltara.dwell.data.databases.daos.UserPlayListDao_Impl;
import com.peltara.dwell.data.databases.daos.UserPlayListInfoDao;
import com.peltara.dwell.data.databases.daos.UserPlayListInfoDao_Impl;
import com.peltara.dwell.data.databases.daos.UserPlayListItemsDao;
import com.peltara.dwell.data.databases.daos.UserPlayListItemsDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.AppPageSectionItemsDao;
import com.peltara.dwell.data.databases.daos.v3.AppPageSectionItemsDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.AppPageSectionsDao;
import com.peltara.dwell.data.databases.daos.v3.AppPageSectionsDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.AppPagesDao;
import com.peltara.dwell.data.databases.daos.v3.AppPagesDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.AudioTracksDao;
import com.peltara.dwell.data.databases.daos.v3.AudioTracksDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.CompletedListeningPlanTracksDao;
import com.peltara.dwell.data.databases.daos.v3.CompletedListeningPlanTracksDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.DailyListensDao;
import com.peltara.dwell.data.databases.daos.v3.DailyListensDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.DownloadedItemsDao;
import com.peltara.dwell.data.databases.daos.v3.DownloadedItemsDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.FavoritesDao;
import com.peltara.dwell.data.databases.daos.v3.FavoritesDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.ListenThroghTracksDao;
import com.peltara.dwell.data.databases.daos.v3.ListenThroghTracksDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.ListenThroughsDao;
import com.peltara.dwell.data.databases.daos.v3.ListenThroughsDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.ListeningPlanSubscriptionsDao;
import com.peltara.dwell.data.databases.daos.v3.ListeningPlanSubscriptionsDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.ListeningPlanTracksDao;
import com.peltara.dwell.data.databases.daos.v3.ListeningPlanTracksDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.ListeningPlansDao;
import com.peltara.dwell.data.databases.daos.v3.ListeningPlansDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.ListeningTimesDao;
import com.peltara.dwell.data.databases.daos.v3.ListeningTimesDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.MusicAlbumsDao;
import com.peltara.dwell.data.databases.daos.v3.MusicAlbumsDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.MusicTracksDao;
import com.peltara.dwell.data.databases.daos.v3.MusicTracksDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.PlayableItemInfosDao;
import com.peltara.dwell.data.databases.daos.v3.PlayableItemInfosDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.PlaylistTracksDao;
import com.peltara.dwell.data.databases.daos.v3.PlaylistTracksDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.PlaylistsDao;
import com.peltara.dwell.data.databases.daos.v3.PlaylistsDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.QueueItemsDao;
import com.peltara.dwell.data.databases.daos.v3.QueueItemsDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.RecentListenTosDao;
import com.peltara.dwell.data.databases.daos.v3.RecentListenTosDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.ScriptureBooksDao;
import com.peltara.dwell.data.databases.daos.v3.ScriptureBooksDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.ScriptureChapterTracksDao;
import com.peltara.dwell.data.databases.daos.v3.ScriptureChapterTracksDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.ScriptureChaptersDao;
import com.peltara.dwell.data.databases.daos.v3.ScriptureChaptersDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.SyncSincesDao;
import com.peltara.dwell.data.databases.daos.v3.SyncSincesDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.UserListeningTimesDao;
import com.peltara.dwell.data.databases.daos.v3.UserListeningTimesDao_Impl;
import com.peltara.dwell.data.databases.daos.v3.translation.TranslationsDao;
import com.peltara.dwell.data.databases.daos.v3.translation.TranslationsDao_Impl;
import com.peltara.dwell.data.databases.daos.v4.DwellRemindersDao;
import com.peltara.dwell.data.databases.daos.v4.DwellRemindersDao_Impl;
import com.peltara.dwell.data.databases.daos.v4.DwellUsersDao;
import com.peltara.dwell.data.databases.daos.v4.DwellUsersDao_Impl;
import com.peltara.dwell.data.databases.daos.v4.VoiceArtistsInfoDao;
import com.peltara.dwell.data.databases.daos.v4.VoiceArtistsInfoDao_Impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Extends DwellDataBase and overrides its DAO accessors and Room hooks. The table names appear in
 * separate hand-kept lists in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, and none of these lists is derived from another.
 * Adding, renaming or removing a table therefore means touching every list, or the lists drift
 * apart.
 */
public final class DwellDataBase_Impl extends DwellDataBase {
   public static final int $stable = 8;
   /**
    * Each DAO slot is a Kotlin Lazy assigned once in the constructor. LazyKt.lazy is called
    * without a thread-safety mode, so Kotlin uses its synchronized mode: if two threads call the
    * same getter first at the same moment, only one DAO is built and both receive it. The fields
    * are final, so the cached DAO lives as long as this database object.
    */
   private final Lazy<MusicTracksDao> _musicTracksDao;
   private final Lazy<MusicAlbumsDao> _musicAlbumsDao;
   private final Lazy<CompletedListeningPlanTracksDao> _completedListeningPlanTracksDao;
   private final Lazy<ListeningPlanSubscriptionsDao> _listeningPlanSubscriptionsDao;
   private final Lazy<ListeningPlanTracksDao> _listeningPlanTracksDao;
   private final Lazy<ListeningPlansDao> _listeningPlansDao;
   private final Lazy<PlaylistsDao> _playlistsDao;
   private final Lazy<PlaylistTracksDao> _playlistTracksDao;
   private final Lazy<ScriptureBooksDao> _scriptureBooksDao;
   private final Lazy<ScriptureChaptersDao> _scriptureChaptersDao;
   private final Lazy<ScriptureChapterTracksDao> _scriptureChapterTracksDao;
   private final Lazy<FavoritesDao> _favoritesDao;
   private final Lazy<DailyListensDao> _dailyListensDao;
   private final Lazy<RecentListenTosDao> _recentListenTosDao;
   private final Lazy<AudioTracksDao> _audioTracksDao;
   private final Lazy<AppPagesDao> _appPagesDao;
   private final Lazy<AppPageSectionsDao> _appPageSectionsDao;
   private final Lazy<AppPageSectionItemsDao> _appPageSectionItemsDao;
   private final Lazy<SyncSincesDao> _syncSincesDao;
   private final Lazy<ListenThroughsDao> _listenThroughsDao;
   /**
    * The field, its factory, its getter and its DAO type all use the spelling ListenThrogh. A
    * rename has to change all of them together, along with the import, the constructor initializer
    * and the entry in getRequiredTypeConverterClasses.
    */
   private final Lazy<ListenThroghTracksDao> _listenThroghTracksDao;
   private final Lazy<PlayableItemInfosDao> _playableItemInfosDao;
   private final Lazy<QueueItemsDao> _queueItemsDao;
   private final Lazy<DownloadedItemsDao> _downloadedItemsDao;
   private final Lazy<ListeningTimesDao> _listeningTimesDao;
   private final Lazy<RemindersDao> _remindersDao;
   private final Lazy<NetworkCacheDao> _networkCacheDao;
   private final Lazy<SearchHistoryDao> _searchHistoryDao;
   private final Lazy<SellableItemsDao> _sellableItemsDao;
   /**
    * Read by userPlaylistDao(), not by a getter spelled like the field. The accessor uses a
    * lower-case l in Playlist while the field and type use PlayList. Searching for one spelling
    * will not find the other. The same split applies to the info and items fields that follow.
    */
   private final Lazy<UserPlayListDao> _userPlayListDao;
   private final Lazy<UserPlayListInfoDao> _userPlayListInfoDao;
   private final Lazy<UserPlayListItemsDao> _userPlayListItemsDao;
   private final Lazy<TranslationsDao> _translationsDao;
   private final Lazy<UserListeningTimesDao> _userListeningTimesDao;
   private final Lazy<DwellRemindersDao> _dwellRemindersDao;
   private final Lazy<DwellUsersDao> _dwellUsersDao;
   private final Lazy<VoiceArtistsInfoDao> _voiceArtistsInfoDao;
   private final Lazy<ContentSubscriptionDao> _contentSubscriptionDao;
   private final Lazy<PendingCompletionDao> _pendingCompletionDao;
   /**
    * Reached through plansSubscriptionsDao(), not through a getter named after the field or its
    * ListeningPlanV4SubscriptionDao type. Callers find this DAO only under that shorter accessor
    * name.
    */
   private final Lazy<ListeningPlanV4SubscriptionDao> _listeningPlanV4SubscriptionDao;
   private final Lazy<ListeningPlanDaysDao> _listeningPlanDaysDao;
   /**
    * Exposed by plansDao(). The getter name does not carry the V4 or Listening parts of the type
    * name, so the pairing is only visible in the getter body.
    */
   private final Lazy<ListeningPlansV4Dao> _listeningPlansV4Dao;

   /**
    * Each static factory like this one receives the owning database and builds the matching DAO
    * implementation with it. The constructor's Lazy initializers are their only callers in this
    * class, so through the getters each factory runs at most once per database object, and only
    * when its DAO is first requested. A direct call to a factory builds a separate DAO that is not
    * the one the getter caches.
    */
   public static final MusicTracksDao_Impl _musicTracksDao$lambda$0(DwellDataBase_Impl database) {
      return new MusicTracksDao_Impl(database);
   }

   public static final MusicAlbumsDao_Impl _musicAlbumsDao$lambda$0(DwellDataBase_Impl database) {
      return new MusicAlbumsDao_Impl(database);
   }

   public static final CompletedListeningPlanTracksDao_Impl _completedListeningPlanTracksDao$lambda$0(DwellDataBase_Impl database) {
      return new CompletedListeningPlanTracksDao_Impl(database);
   }

   public static final ListeningPlanSubscriptionsDao_Impl _listeningPlanSubscriptionsDao$lambda$0(DwellDataBase_Impl database) {
      return new ListeningPlanSubscriptionsDao_Impl(database);
   }

   public static final ListeningPlanTracksDao_Impl _listeningPlanTracksDao$lambda$0(DwellDataBase_Impl database) {
      return new ListeningPlanTracksDao_Impl(database);
   }

   public static final ListeningPlansDao_Impl _listeningPlansDao$lambda$0(DwellDataBase_Impl database) {
      return new ListeningPlansDao_Impl(database);
   }

   public static final PlaylistsDao_Impl _playlistsDao$lambda$0(DwellDataBase_Impl database) {
      return new PlaylistsDao_Impl(database);
   }

   public static final PlaylistTracksDao_Impl _playlistTracksDao$lambda$0(DwellDataBase_Impl database) {
      return new PlaylistTracksDao_Impl(database);
   }

   public static final ScriptureBooksDao_Impl _scriptureBooksDao$lambda$0(DwellDataBase_Impl database) {
      return new ScriptureBooksDao_Impl(database);
   }

   public static final ScriptureChaptersDao_Impl _scriptureChaptersDao$lambda$0(DwellDataBase_Impl database) {
      return new ScriptureChaptersDao_Impl(database);
   }

   public static final ScriptureChapterTracksDao_Impl _scriptureChapterTracksDao$lambda$0(DwellDataBase_Impl database) {
      return new ScriptureChapterTracksDao_Impl(database);
   }

   public static final FavoritesDao_Impl _favoritesDao$lambda$0(DwellDataBase_Impl database) {
      return new FavoritesDao_Impl(database);
   }

   public static final DailyListensDao_Impl _dailyListensDao$lambda$0(DwellDataBase_Impl database) {
      return new DailyListensDao_Impl(database);
   }

   public static final RecentListenTosDao_Impl _recentListenTosDao$lambda$0(DwellDataBase_Impl database) {
      return new RecentListenTosDao_Impl(database);
   }

   public static final AudioTracksDao_Impl _audioTracksDao$lambda$0(DwellDataBase_Impl database) {
      return new AudioTracksDao_Impl(database);
   }

   public static final AppPagesDao_Impl _appPagesDao$lambda$0(DwellDataBase_Impl database) {
      return new AppPagesDao_Impl(database);
   }

   public static final AppPageSectionsDao_Impl _appPageSectionsDao$lambda$0(DwellDataBase_Impl database) {
      return new AppPageSectionsDao_Impl(database);
   }

   public static final AppPageSectionItemsDao_Impl _appPageSectionItemsDao$lambda$0(DwellDataBase_Impl database) {
      return new AppPageSectionItemsDao_Impl(database);
   }

   public static final SyncSincesDao_Impl _syncSincesDao$lambda$0(DwellDataBase_Impl database) {
      return new SyncSincesDao_Impl(database);
   }

   public static final ListenThroughsDao_Impl _listenThroughsDao$lambda$0(DwellDataBase_Impl database) {
      return new ListenThroughsDao_Impl(database);
   }

   /**
    * Builds the ListenThrogh tracks DAO. Like every factory here it holds no state and does no
    * caching; repeated direct calls give distinct objects.
    */
   public static final ListenThroghTracksDao_Impl _listenThroghTracksDao$lambda$0(DwellDataBase_Impl database) {
      return new ListenThroghTracksDao_Impl(database);
   }

   public static final PlayableItemInfosDao_Impl _playableItemInfosDao$lambda$0(DwellDataBase_Impl database) {
      return new PlayableItemInfosDao_Impl(database);
   }

   public static final QueueItemsDao_Impl _queueItemsDao$lambda$0(DwellDataBase_Impl database) {
      return new QueueItemsDao_Impl(database);
   }

   public static final DownloadedItemsDao_Impl _downloadedItemsDao$lambda$0(DwellDataBase_Impl database) {
      return new DownloadedItemsDao_Impl(database);
   }

   public static final ListeningTimesDao_Impl _listeningTimesDao$lambda$0(DwellDataBase_Impl database) {
      return new ListeningTimesDao_Impl(database);
   }

   public static final RemindersDao_Impl _remindersDao$lambda$0(DwellDataBase_Impl database) {
      return new RemindersDao_Impl(database);
   }

   public static final NetworkCacheDao_Impl _networkCacheDao$lambda$0(DwellDataBase_Impl database) {
      return new NetworkCacheDao_Impl(database);
   }

   public static final SearchHistoryDao_Impl _searchHistoryDao$lambda$0(DwellDataBase_Impl database) {
      return new SearchHistoryDao_Impl(database);
   }

   public static final SellableItemsDao_Impl _sellableItemsDao$lambda$0(DwellDataBase_Impl database) {
      return new SellableItemsDao_Impl(database);
   }

   public static final UserPlayListDao_Impl _userPlayListDao$lambda$0(DwellDataBase_Impl database) {
      return new UserPlayListDao_Impl(database);
   }

   public static final UserPlayListInfoDao_Impl _userPlayListInfoDao$lambda$0(DwellDataBase_Impl database) {
      return new UserPlayListInfoDao_Impl(database);
   }

   public static final UserPlayListItemsDao_Impl _userPlayListItemsDao$lambda$0(DwellDataBase_Impl database) {
      return new UserPlayListItemsDao_Impl(database);
   }

   public static final TranslationsDao_Impl _translationsDao$lambda$0(DwellDataBase_Impl database) {
      return new TranslationsDao_Impl(database);
   }

   public static final UserListeningTimesDao_Impl _userListeningTimesDao$lambda$0(DwellDataBase_Impl database) {
      return new UserListeningTimesDao_Impl(database);
   }

   public static final DwellRemindersDao_Impl _dwellRemindersDao$lambda$0(DwellDataBase_Impl database) {
      return new DwellRemindersDao_Impl(database);
   }

   public static final DwellUsersDao_Impl _dwellUsersDao$lambda$0(DwellDataBase_Impl database) {
      return new DwellUsersDao_Impl(database);
   }

   public static final VoiceArtistsInfoDao_Impl _voiceArtistsInfoDao$lambda$0(DwellDataBase_Impl database) {
      return new VoiceArtistsInfoDao_Impl(database);
   }

   public static final ContentSubscriptionDao_Impl _contentSubscriptionDao$lambda$0(DwellDataBase_Impl database) {
      return new ContentSubscriptionDao_Impl(database);
   }

   public static final PendingCompletionDao_Impl _pendingCompletionDao$lambda$0(DwellDataBase_Impl database) {
      return new PendingCompletionDao_Impl(database);
   }

   public static final ListeningPlanV4SubscriptionDao_Impl _listeningPlanV4SubscriptionDao$lambda$0(DwellDataBase_Impl database) {
      return new ListeningPlanV4SubscriptionDao_Impl(database);
   }

   public static final ListeningPlanDaysDao_Impl _listeningPlanDaysDao$lambda$0(DwellDataBase_Impl database) {
      return new ListeningPlanDaysDao_Impl(database);
   }

   /**
    * Last factory. Calling it twice yields two separate DAO objects, while plansDao() always
    * returns the single one kept in _listeningPlansV4Dao once it exists.
    */
   public static final ListeningPlansV4Dao_Impl _listeningPlansV4Dao$lambda$0(DwellDataBase_Impl database) {
      return new ListeningPlansV4Dao_Impl(database);
   }

   /**
    * getValue() runs the Lazy initializer on the first call and returns the stored DAO on every
    * later call. The result is therefore the same object for the life of this database instance,
    * and a caller pays the construction cost only once. The remaining getters follow the same
    * pattern with their own fields.
    */
   @Override
   public MusicTracksDao musicTracksDao() {
      return this._musicTracksDao.getValue();
   }

   @Override
   public MusicAlbumsDao musicAlbumsDao() {
      return this._musicAlbumsDao.getValue();
   }

   @Override
   public CompletedListeningPlanTracksDao completedListeningPlanTracksDao() {
      return this._completedListeningPlanTracksDao.getValue();
   }

   @Override
   public ListeningPlanSubscriptionsDao listeningPlanSubscriptionsDao() {
      return this._listeningPlanSubscriptionsDao.getValue();
   }

   @Override
   public ListeningPlanTracksDao listeningPlanTracksDao() {
      return this._listeningPlanTracksDao.getValue();
   }

   @Override
   public ListeningPlansDao listeningPlansDao() {
      return this._listeningPlansDao.getValue();
   }

   @Override
   public PlaylistsDao playlistsDao() {
      return this._playlistsDao.getValue();
   }

   @Override
   public PlaylistTracksDao playlistTracksDao() {
      return this._playlistTracksDao.getValue();
   }

   @Override
   public ScriptureBooksDao scriptureBooksDao() {
      return this._scriptureBooksDao.getValue();
   }

   @Override
   public ScriptureChaptersDao scriptureChaptersDao() {
      return this._scriptureChaptersDao.getValue();
   }

   @Override
   public ScriptureChapterTracksDao scriptureChapterTracksDao() {
      return this._scriptureChapterTracksDao.getValue();
   }

   @Override
   public FavoritesDao favoritesDao() {
      return this._favoritesDao.getValue();
   }

   @Override
   public DailyListensDao dailyListensDao() {
      return this._dailyListensDao.getValue();
   }

   @Override
   public RecentListenTosDao recentListenTosDao() {
      return this._recentListenTosDao.getValue();
   }

   @Override
   public AudioTracksDao audioTracksDao() {
      return this._audioTracksDao.getValue();
   }

   @Override
   public AppPagesDao appPagesDao() {
      return this._appPagesDao.getValue();
   }

   @Override
   public AppPageSectionsDao appPageSectionsDao() {
      return this._appPageSectionsDao.getValue();
   }

   @Override
   public AppPageSectionItemsDao appPageSectionItemsDao() {
      return this._appPageSectionItemsDao.getValue();
   }

   @Override
   public SyncSincesDao syncSincesDao() {
      return this._syncSincesDao.getValue();
   }

   @Override
   public ListenThroughsDao listenThroughsDao() {
      return this._listenThroughsDao.getValue();
   }

   @Override
   public ListenThroghTracksDao listenThroghTracksDao() {
      return this._listenThroghTracksDao.getValue();
   }

   @Override
   public PlayableItemInfosDao playableItemInfosDao() {
      return this._playableItemInfosDao.getValue();
   }

   @Override
   public QueueItemsDao queueItemsDao() {
      return this._queueItemsDao.getValue();
   }

   @Override
   public DownloadedItemsDao downloadedItemsDao() {
      return this._downloadedItemsDao.getValue();
   }

   @Override
   public ListeningTimesDao listeningTimesDao() {
      return this._listeningTimesDao.getValue();
   }

   @Override
   public RemindersDao remindersDao() {
      return this._remindersDao.getValue();
   }

   @Override
   public NetworkCacheDao networkCacheDao() {
      return this._networkCacheDao.getValue();
   }

   @Override
   public SearchHistoryDao searchHistoryDao() {
      return this._searchHistoryDao.getValue();
   }

   @Override
   public SellableItemsDao sellableItemsDao() {
      return this._sellableItemsDao.getValue();
   }

   /**
    * The accessor name userPlaylistDao must stay spelled exactly as DwellDataBase declares it, or
    * the override no longer compiles. It returns the cached _userPlayListDao, whose type uses a
    * capital L.
    */
   @Override
   public UserPlayListDao userPlaylistDao() {
      return this._userPlayListDao.getValue();
   }

   /**
    * Same split spelling as userPlaylistDao: the accessor says Playlist, while the field and the
    * UserPlayListInfoDao type say PlayList.
    */
   @Override
   public UserPlayListInfoDao userPlaylistInfoDao() {
      return this._userPlayListInfoDao.getValue();
   }

   /**
    * Returns the items DAO under the lower-case Playlist spelling; the field and type keep
    * PlayList.
    */
   @Override
   public UserPlayListItemsDao userPlaylistItemsDao() {
      return this._userPlayListItemsDao.getValue();
   }

   @Override
   public TranslationsDao translationsDao() {
      return this._translationsDao.getValue();
   }

   @Override
   public UserListeningTimesDao userListeningTimesDao() {
      return this._userListeningTimesDao.getValue();
   }

   @Override
   public DwellRemindersDao dwellRemindersDao() {
      return this._dwellRemindersDao.getValue();
   }

   @Override
   public DwellUsersDao dwellUsersDao() {
      return this._dwellUsersDao.getValue();
   }

   @Override
   public VoiceArtistsInfoDao voiceArtistsInfoDao() {
      return this._voiceArtistsInfoDao.getValue();
   }

   @Override
   public ContentSubscriptionDao contentSubscriptionDao() {
      return this._contentSubscriptionDao.getValue();
   }

   @Override
   public PendingCompletionDao pendingCompletionDao() {
      return this._pendingCompletionDao.getValue();
   }

   /**
    * Returns the DAO stored in _listeningPlanV4SubscriptionDao. The accessor name
    * plansSubscriptionsDao is the public entry point, while the field and type carry the
    * ListeningPlanV4 prefix.
    */
   @Override
   public ListeningPlanV4SubscriptionDao plansSubscriptionsDao() {
      return this._listeningPlanV4SubscriptionDao.getValue();
   }

   @Override
   public ListeningPlanDaysDao listeningPlanDaysDao() {
      return this._listeningPlanDaysDao.getValue();
   }

   /**
    * Returns the ListeningPlansV4Dao kept in _listeningPlansV4Dao under the short name plansDao,
    * which is what callers of DwellDataBase use.
    */
   @Override
   public ListeningPlansV4Dao plansDao() {
      return this._listeningPlansV4Dao.getValue();
   }

   /**
    * Room calls this to obtain the hooks it runs while opening the file. The returned delegate
    * carries schema version 22 and two identity hashes. Its callbacks create and drop the schema,
    * validate it after migrations, and attach the invalidation tracker on open. A new delegate is
    * built on every call, but it keeps no state of its own beyond the enclosing database.
    */
   @Override
   public RoomOpenDelegate createOpenDelegate() {
      // The first hash string here is the same text that createAllTables writes into
      // room_master_table. Room compares the stored hash with the delegate's hash to tell whether
      // the file was built for this schema, so the two copies must stay identical. The version
      // number and both hashes are passed as given; nothing in this class computes them.
      RoomOpenDelegate _openDelegate = new RoomOpenDelegate(22, "9509fb87e3833fb2e0ffaa0eec6a4853", "c58967a5c208ea627a8c8b66ea54c62f") {
         // Builds the full schema on a new database. Every CREATE TABLE and CREATE INDEX uses IF
         // NOT EXISTS, so a table or index that already exists is skipped instead of raising an
         // error. An existing table with a different shape is left untouched and is only caught
         // later by onValidateSchema. Each index statement comes directly after the CREATE TABLE
         // it refers to, because indexing a table that does not exist yet fails.
         @Override
         public void createAllTables(SQLiteConnection connection) {
            // Text primary key id. name, translation, language, language_abbr, country and the two
            // integer flags are NOT NULL, so an insert leaving any of them null is rejected. desc,
            // avatar_url, the two timestamps, scripture_translation_id and voice_description may
            // be null. desc is backquoted because DESC is an SQL keyword and would not parse bare.
            // The fourteen columns here match the fourteen Column entries the validator builds.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `voiceover_artist` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `translation` TEXT NOT NULL, `desc` TEXT, `avatar_url` TEXT, `available_to_free_users` INTEGER NOT NULL, `language` TEXT NOT NULL, `language_abbr` TEXT NOT NULL, `country` TEXT NOT NULL, `automatically_add_to_random` INTEGER NOT NULL, `updated_at` INTEGER, `last_synced_at` INTEGER, `scripture_translation_id` INTEGER, `voice_description` TEXT, PRIMARY KEY(`id`))");
            // Keyed by a text id. name and the integer available column are required; updated_at,
            // last_synced_at, tag and category may be null. These seven columns line up one for
            // one with the validator's music_album entries.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `music_album` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `available` INTEGER NOT NULL, `updated_at` INTEGER, `last_synced_at` INTEGER, `tag` TEXT, `category` TEXT, PRIMARY KEY(`id`))");
            // Text id key plus a required music_album_id of type TEXT, the same type as
            // music_album.id. No foreign key ties the two tables, so the database itself accepts a
            // track whose album has no row. name, audio_file_url and position may be null.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `music_track` (`id` TEXT NOT NULL, `music_album_id` TEXT NOT NULL, `name` TEXT, `audio_file_url` TEXT, `position` INTEGER, PRIMARY KEY(`id`))");
            // Keyed by a text uuid rather than by the track, so the same audio_track_id can appear
            // in several rows. completed_at and the three sync timestamps updated_at, deleted_at
            // and synced_at are all nullable, and nothing at the table level forces any of them to
            // be set.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `completed_listening_plan_track` (`uuid` TEXT NOT NULL, `audio_track_id` INTEGER NOT NULL, `completed_at` INTEGER, `updated_at` INTEGER, `deleted_at` INTEGER, `synced_at` INTEGER, PRIMARY KEY(`uuid`))");
            // Also keyed by a text uuid. listening_plan_id is a required integer with no
            // uniqueness rule, so two subscription rows may point at the same plan. The nullable
            // updated_at, deleted_at and synced_at follow the same pattern as the completed-track
            // table.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `listening_plan_subscription` (`uuid` TEXT NOT NULL, `listening_plan_id` INTEGER NOT NULL, `updated_at` INTEGER, `deleted_at` INTEGER, `synced_at` INTEGER, PRIMARY KEY(`uuid`))");
            // Integer id key. name and desc are required text, the latter backquoted for the DESC
            // keyword. artwork_primary_color, the sample-plan flag, group_id, both timestamps and
            // listening_mode may be null.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `listening_plan` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `artwork_primary_color` TEXT, `available_for_sample_plan_users` INTEGER, `group_id` INTEGER, `updated_at` INTEGER, `last_synced_at` INTEGER, `listening_mode` TEXT, PRIMARY KEY(`id`))");
            // Non-unique ascending index on id. It is created straight after its table, and the
            // validator expects exactly this name, column and order in the listening_plan index
            // set. Renaming it here without changing the validator would make every freshly
            // created file fail validation.
            SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_listening_plan_id` ON `listening_plan` (`id`)");
            // Integer id key. audio_track_id, listening_plan_id and position are required.
            // deleted_at is a nullable integer that the ActiveListeningPlanTrack view reads: rows
            // holding 0 or NULL there count as active. listen_on is an optional integer and
            // listen_on_value an optional text.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `listening_plan_track` (`id` INTEGER NOT NULL, `audio_track_id` INTEGER NOT NULL, `listening_plan_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `deleted_at` INTEGER, `listen_on` INTEGER, `listen_on_value` TEXT, PRIMARY KEY(`id`))");
            // Index on the key column id, the first of three non-unique indices on
            // listening_plan_track that the validator checks by name.
            SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_listening_plan_track_id` ON `listening_plan_track` (`id`)");
            // Index on audio_track_id, so lookups of this table by track can use it instead of
            // reading every row. The validator expects the name
            // index_listening_plan_track_audio_track_id with ascending order.
            SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_listening_plan_track_audio_track_id` ON `listening_plan_track` (`audio_track_id`)");
            // Index on listening_plan_id. The validator's index set for this table holds all three
            // entries, so dropping any one of these statements would fail validation on a fresh
            // database.
            SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_listening_plan_track_listening_plan_id` ON `listening_plan_track` (`listening_plan_id`)");
            // Same column layout as listening_plan except for listening_mode: an integer id key,
            // required name and desc, and nullable artwork colour, sample-plan flag, group_id and
            // two timestamps.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `playlist` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `artwork_primary_color` TEXT, `available_for_sample_plan_users` INTEGER, `group_id` INTEGER, `updated_at` INTEGER, `last_synced_at` INTEGER, PRIMARY KEY(`id`))");
            // Ascending, non-unique index on the playlist key column; the validator expects it
            // under this exact name.
            SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_playlist_id` ON `playlist` (`id`)");
            // Like listening_plan_track without the listen_on columns: integer id key, required
            // audio_track_id, playlist_id and position, and a nullable deleted_at that the
            // ActivePlaylistTrack view filters on.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `playlist_track` (`id` INTEGER NOT NULL, `audio_track_id` INTEGER NOT NULL, `playlist_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `deleted_at` INTEGER, PRIMARY KEY(`id`))");
            // First of three indices for playlist_track, one per id, audio_track_id and
            // playlist_id column. All three must exist for the table to match the validator's
            // index set.
            SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_playlist_track_id` ON `playlist_track` (`id`)");
            SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_playlist_track_audio_track_id` ON `playlist_track` (`audio_track_id`)");
            // Index on playlist_id, the last of the three. A query filtering playlist_track by
            // playlist can use it.
            SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_playlist_track_playlist_id` ON `playlist_track` (`playlist_id`)");
            // Integer id key. name, testament, duration (REAL) and description are required. The
            // sample-plan flag, chapters timestamp, chapters_count, images, app_page_id and
            // audio_description may be null. duration has no DEFAULT clause, so every insert must
            // supply it or SQLite rejects the row.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `scripture_book_v4` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `testament` TEXT NOT NULL, `duration` REAL NOT NULL, `available_for_sample_plan_users` INTEGER, `scripture_chapters_last_updated_at` INTEGER, `chapters_count` INTEGER, `images` TEXT, `description` TEXT NOT NULL, `app_page_id` INTEGER, `audio_description` TEXT, PRIMARY KEY(`id`))");
            // scripture_book_id, numeral, verse_count, duration and available_voiceover_artist_ids
            // are required, and only scripture_references may be null. The artist ids sit in a
            // single TEXT column, so the database sees them as one string, not as rows it can join
            // on.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `scripture_chapter_v4` (`id` INTEGER NOT NULL, `scripture_book_id` INTEGER NOT NULL, `numeral` INTEGER NOT NULL, `verse_count` INTEGER NOT NULL, `duration` REAL NOT NULL, `available_voiceover_artist_ids` TEXT NOT NULL, `scripture_references` TEXT, PRIMARY KEY(`id`))");
            // Composite primary key (audio_track_id, scripture_chapter_id). A track may appear
            // under several chapters and a chapter may hold several tracks, but each pair only
            // once: inserting pair (7, 3) a second time hits the key. position is required.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `scripture_chapter_track` (`audio_track_id` INTEGER NOT NULL, `scripture_chapter_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`audio_track_id`, `scripture_chapter_id`))");
            // The composite key's own index leads with audio_track_id, so SQLite can use it only
            // when that column is constrained. This separate index serves lookups on
            // scripture_chapter_id alone.
            SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_scripture_chapter_track_scripture_chapter_id` ON `scripture_chapter_track` (`scripture_chapter_id`)");
            // Text id key with required item_id and item_type. The row has its own id, so the
            // table itself does not stop two rows naming the same item_id and item_type pair.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorite_item` (`id` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `item_type` TEXT NOT NULL, `updated_at` INTEGER, `deleted_at` INTEGER, `synced_at` INTEGER, PRIMARY KEY(`id`))");
            // Integer id key. Every other column, including date stored as TEXT and
            // audio_track_id, may be null.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `daily_listen` (`id` INTEGER NOT NULL, `name` TEXT, `date` TEXT, `audio_track_id` INTEGER, PRIMARY KEY(`id`))");
            // The key is (item_id, item_type), not id: id is a nullable integer with no key role.
            // Writing the same item and type again therefore hits the primary key, so a plain
            // insert fails and a replacing insert overwrites the earlier row. item_track_position
            // and item_verse_position are optional integers.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `recent_listen_to` (`id` INTEGER, `item_id` INTEGER NOT NULL, `item_type` TEXT NOT NULL, `item_track_position` INTEGER, `item_verse_position` INTEGER, `updated_at` INTEGER, `deleted_at` INTEGER, `synced_at` INTEGER, PRIMARY KEY(`item_id`, `item_type`))");
            // duration is REAL NOT NULL DEFAULT 0, so an insert that omits it stores 0 instead of
            // failing, and the validator records that default as the string 0.
            // artwork_primary_color, available_voiceover_artist_ids and track_type are required
            // text. user_id, the sample-plan flag, name, scripture_references and last_synced_at
            // may be null.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `audio_track` (`id` INTEGER NOT NULL, `name` TEXT, `scripture_references` TEXT, `duration` REAL NOT NULL DEFAULT 0, `artwork_primary_color` TEXT NOT NULL, `available_voiceover_artist_ids` TEXT NOT NULL, `available_for_sample_plan_users` INTEGER, `user_id` INTEGER, `track_type` TEXT NOT NULL, `last_synced_at` INTEGER, PRIMARY KEY(`id`))");
            // Keyed by the text id. int_id is a second required integer that is neither part of
            // the key nor uniquely indexed, so two pages may share an int_id. title defaults to
            // the SQL string 'App Page' when omitted, and the validator stores that default with
            // its single quotes; the two spellings must agree.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `app_page` (`int_id` INTEGER NOT NULL, `id` TEXT NOT NULL, `title` TEXT NOT NULL DEFAULT 'App Page', `updated_at` INTEGER, `cached_at` INTEGER, PRIMARY KEY(`id`))");
            // Integer id key with a nullable integer app_page_id. position, layout and title are
            // required. secondaryActionTitle is camel-case among snake-case columns and must be
            // spelled the same way in the validator.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `app_page_section` (`id` INTEGER NOT NULL, `app_page_id` INTEGER, `position` INTEGER NOT NULL, `layout` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `secondaryActionTitle` TEXT, `updated_at` INTEGER, `cached_at` INTEGER, PRIMARY KEY(`id`))");
            // Integer id key. app_page_section_id, source_object_type, source_object_id and the
            // sample-plan flag are required, and duration is required with a default of 0. title,
            // subtitle, subsubtitle, colour, url and symbols may be null.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `app_page_section_item` (`id` INTEGER NOT NULL, `app_page_section_id` INTEGER NOT NULL, `source_object_type` TEXT NOT NULL, `source_object_id` INTEGER NOT NULL, `title` TEXT, `subtitle` TEXT, `subsubtitle` TEXT, `artwork_primary_color` TEXT, `url` TEXT, `duration` REAL NOT NULL DEFAULT 0, `available_for_sample_plan_users` INTEGER NOT NULL, `symbols` TEXT, PRIMARY KEY(`id`))");
            // Integer id key with two required integers, app_data_since and user_data_since.
            // Neither has a default, so both must be given on insert, and the key allows one row
            // per id.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sync_since` (`id` INTEGER NOT NULL, `app_data_since` INTEGER NOT NULL, `user_data_since` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // Like playlist but with a required REAL duration and no group_id. desc is backquoted
            // and required, as in the other catalogue tables.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `listen_through` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `artwork_primary_color` TEXT, `available_for_sample_plan_users` INTEGER, `duration` REAL NOT NULL, `updated_at` INTEGER, `last_synced_at` INTEGER, PRIMARY KEY(`id`))");
            // Non-unique index on the listen_through key column, checked by name in the validator.
            SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_listen_through_id` ON `listen_through` (`id`)");
            // Composite primary key (audio_track_id, listen_through_id), so each track appears
            // once per listen-through. position is the only non-key column and is required.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `listen_through_track` (`audio_track_id` INTEGER NOT NULL, `listen_through_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`audio_track_id`, `listen_through_id`))");
            // The validator's index set for listen_through_track names both this index and the
            // next one, so both statements are needed for a freshly created file to pass.
            SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_listen_through_track_audio_track_id` ON `listen_through_track` (`audio_track_id`)");
            // Index on listen_through_id, the second key column. The composite key's index cannot
            // serve lookups on it alone.
            SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_listen_through_track_listen_through_id` ON `listen_through_track` (`listen_through_id`)");
            // Text uuid key. item_id, item_type and position are required, and resume_at is
            // optional text. Because the key is the uuid, the same item can be queued more than
            // once, each entry with its own position.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `queue_item` (`uuid` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `item_type` TEXT NOT NULL, `position` INTEGER NOT NULL, `resume_at` TEXT, PRIMARY KEY(`uuid`))");
            // Composite key (item_id, item_type), so there is one row per item and type.
            // parent_item_id, parent_item_type, resume_at and user_id are optional. The three
            // title fields, colour, friendly_type and the two integer flags are required, and
            // duration defaults to 0.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `playable_item_info` (`item_id` INTEGER NOT NULL, `item_type` TEXT NOT NULL, `parent_item_id` INTEGER, `parent_item_type` TEXT, `title` TEXT NOT NULL, `sub_title` TEXT NOT NULL, `sub_sub_title` TEXT NOT NULL, `duration` REAL NOT NULL DEFAULT 0, `artwork_primary_color` TEXT NOT NULL, `available_for_sample_plan_users` INTEGER NOT NULL, `resume_at` TEXT, `friendly_type` TEXT NOT NULL, `is_from_container` INTEGER NOT NULL, `user_id` INTEGER, PRIMARY KEY(`item_id`, `item_type`))");
            // Text uuid key. item_id, item_type, position and offline_va_ids are all required, so
            // a row cannot be stored with offline_va_ids null.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `downloaded_item` (`uuid` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `item_type` TEXT NOT NULL, `position` INTEGER NOT NULL, `offline_va_ids` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
            // Four-column key (year, month, day, voiceover_artist_id), so there is at most one row
            // per artist per calendar day, and a second insert with the same four values hits the
            // key. seconds_listened is required; the three sync timestamps are optional.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `listening_time` (`year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `voiceover_artist_id` INTEGER NOT NULL, `seconds_listened` INTEGER NOT NULL, `updated_at` INTEGER, `deleted_at` INTEGER, `synced_at` INTEGER, PRIMARY KEY(`year`, `month`, `day`, `voiceover_artist_id`))");
            // Text uuid key. The seven weekday columns plus hour and minute are required integers
            // with no default or CHECK clause, so the table accepts any integer in them.
            // listening_plan_id is optional.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `periodic_reminder` (`uuid` TEXT NOT NULL, `monday` INTEGER NOT NULL, `tuesday` INTEGER NOT NULL, `wednesday` INTEGER NOT NULL, `thursday` INTEGER NOT NULL, `friday` INTEGER NOT NULL, `saturday` INTEGER NOT NULL, `sunday` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `listening_plan_id` INTEGER, `updated_at` INTEGER, `deleted_at` INTEGER, `synced_at` INTEGER, PRIMARY KEY(`uuid`))");
            // Keyed by the text identifier, with required data text and a required cachedAt
            // integer. A second write for the same identifier hits the key instead of adding a
            // row.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `network_cache` (`identifier` TEXT NOT NULL, `data` TEXT NOT NULL, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`identifier`))");
            // The query text is the whole key, so a repeated search cannot add a second row. Only
            // the three optional timestamps accompany it.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `search_history` (`query` TEXT NOT NULL, `updated_at` INTEGER, `deleted_at` INTEGER, `synced_at` INTEGER, PRIMARY KEY(`query`))");
            // Keyed by platform_id even though it is the fourth column, and the validator marks
            // only that column with key position 1. price and recurring are required integers;
            // period is optional text.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sellable_item` (`name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` INTEGER NOT NULL, `platform_id` TEXT NOT NULL, `recurring` INTEGER NOT NULL, `period` TEXT, `updated_at` INTEGER, `deleted_at` INTEGER, `synced_at` INTEGER, PRIMARY KEY(`platform_id`))");
            // Text id key, required title, and four nullable timestamps including created_at.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_playlist` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `updated_at` INTEGER, `created_at` INTEGER, `deleted_at` INTEGER, `synced_at` INTEGER, PRIMARY KEY(`id`))");
            // Text id key. user_playlist_id is required TEXT, the same type as user_playlist.id,
            // but without a foreign key, so removing a playlist row does not remove its items
            // here. itemable_id, itemable_type and position are required.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_playlist_item` (`id` TEXT NOT NULL, `user_playlist_id` TEXT NOT NULL, `itemable_id` INTEGER NOT NULL, `itemable_type` TEXT NOT NULL, `position` INTEGER NOT NULL, `updated_at` INTEGER, `deleted_at` INTEGER, `synced_at` INTEGER, PRIMARY KEY(`id`))");
            // Text uuid key. title, sub_title, artwork_state_snapshot and the sample-plan flag are
            // required, and duration is required with a default of 0. updated_at and created_at
            // are optional.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_playlist_info` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `sub_title` TEXT NOT NULL, `duration` REAL NOT NULL DEFAULT 0, `available_for_sample_plan_users` INTEGER NOT NULL, `artwork_state_snapshot` TEXT NOT NULL, `updated_at` INTEGER, `created_at` INTEGER, PRIMARY KEY(`uuid`))");
            // Non-unique index on the uuid key column, which the validator expects under this
            // name.
            SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_user_playlist_info_uuid` ON `user_playlist_info` (`uuid`)");
            // Integer id key. contains_apocrypha is the only optional column, and
            // scriptureTranslationBooks is required TEXT, so the book list is kept as one string.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `translation` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `abbreviation` TEXT NOT NULL, `official_abbreviation` TEXT NOT NULL, `language` TEXT NOT NULL, `contains_apocrypha` INTEGER, `scriptureTranslationBooks` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // The key is (date, voiceoverArtistId), declared after type and secondsListened. date
            // is TEXT here, whereas listening_time splits a day into three integers. All four
            // columns are required.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_listening_time` (`type` TEXT NOT NULL, `secondsListened` INTEGER NOT NULL, `date` TEXT NOT NULL, `voiceoverArtistId` INTEGER NOT NULL, PRIMARY KEY(`date`, `voiceoverArtistId`))");
            // Integer id key. contentId, contentType, contentTitle, options and enabled are
            // required, while uuid is optional and not a key, so several rows may share a uuid or
            // have none.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `dwell_reminders` (`id` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `contentTitle` TEXT NOT NULL, `options` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `uuid` TEXT, PRIMARY KEY(`id`))");
            // Integer id key with sixteen columns. group is backquoted because GROUP is an SQL
            // keyword. subscription, group, activeSubscriptions and announcementsLastViewedAt may
            // be null; every other column, including the id lists and flags, is required.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `dwell_user` (`id` INTEGER NOT NULL, `email` TEXT NOT NULL, `anonymous` INTEGER NOT NULL, `showApocrypha` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `hasUsedTrial` INTEGER NOT NULL, `enabledVoiceoverArtistIds` TEXT NOT NULL, `subscription` TEXT, `group` TEXT, `activeSubscriptions` TEXT, `enabledAnnouncementCategoryIds` TEXT NOT NULL, `unreadAnnouncements` INTEGER NOT NULL, `showUnreadAnnouncementBadge` INTEGER NOT NULL, `announcementsLastViewedAt` INTEGER, `alexa_linked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // Integer id key. All six columns are required, including scriptureTranslationId and
            // the enabled integer.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `voice_artist_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `country` TEXT NOT NULL, `description` TEXT NOT NULL, `scriptureTranslationId` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // Key (contentId, contentType). status, the three counts and createdAt are required,
            // while upNextContentId and upNextContentType are both optional, so a row can exist
            // with no next item.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `content_subscription` (`contentId` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `status` TEXT NOT NULL, `contentCompletedCount` INTEGER NOT NULL, `contentCount` INTEGER NOT NULL, `contentSubscriptionCompletionCount` INTEGER NOT NULL, `upNextContentId` INTEGER, `upNextContentType` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`contentId`, `contentType`))");
            // The key order is (itemId, itemType) even though itemType is declared first. SQLite
            // and the validator follow the PRIMARY KEY clause, so itemId has position 1 and
            // itemType position 2. complete is required.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `pending_completion` (`itemType` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `complete` INTEGER NOT NULL, PRIMARY KEY(`itemId`, `itemType`))");
            // Integer id key. groupId, availableOn and cacheDate are optional; everything else,
            // including listeningModeRaw, images and duration, is required. At the database level
            // this table shares no keys or rows with listening_plan.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `listening_plan_v4` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `groupId` INTEGER, `listeningModeRaw` TEXT NOT NULL, `listeningPlanDaysCount` INTEGER NOT NULL, `images` TEXT NOT NULL, `duration` REAL NOT NULL, `availableForSamplePlanUsers` INTEGER NOT NULL, `description` TEXT NOT NULL, `availableOn` INTEGER, `cacheDate` INTEGER, PRIMARY KEY(`id`))");
            // Integer id key. listeningPlanId is required, with no index or foreign key. tracks is
            // the only optional column and is stored as TEXT.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `listening_plan_day` (`id` INTEGER NOT NULL, `listeningPlanId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `listenOn` TEXT NOT NULL, `name` TEXT NOT NULL, `scriptureReferences` TEXT NOT NULL, `availableForSamplePlanUsers` INTEGER NOT NULL, `favorited` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `tracks` TEXT, PRIMARY KEY(`id`))");
            // Keyed by planId alone, so there is at most one subscription row per plan, whereas
            // listening_plan_subscription's uuid key allows several.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `listening_plan_subscription_v4` (`planId` INTEGER NOT NULL, `completedDaysCount` INTEGER NOT NULL, `complete` INTEGER NOT NULL, `upNextLpDayId` INTEGER, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`planId`))");
            // Shows only listening_plan_track rows that are not soft-deleted: a row passes when
            // deleted_at is NULL or 0. For rows holding NULL, 0 and 5, the view returns the first
            // two. The validator compares this exact SQL text, so any edit must be copied
            // character for character into the ViewInfo there.
            SQLite.execSQL(connection, "CREATE VIEW `ActiveListeningPlanTrack` AS SELECT * FROM listening_plan_track WHERE deleted_at = 0 OR deleted_at IS NULL");
            // Same filter over playlist_track. Rows whose deleted_at is any value other than 0 or
            // NULL are left out, and the ViewInfo for ActivePlaylistTrack must carry this
            // statement verbatim.
            SQLite.execSQL(connection, "CREATE VIEW `ActivePlaylistTrack` AS SELECT * FROM playlist_track WHERE deleted_at = 0 OR deleted_at IS NULL");
            // Room's bookkeeping table. It holds the identity hash that later opens read to check
            // the file against the schema described here.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE with the fixed id 42 keeps exactly one row: a later run replaces
            // the earlier hash instead of adding another row. The string must equal the first hash
            // passed to RoomOpenDelegate.
            SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9509fb87e3833fb2e0ffaa0eec6a4853')");
         }

         // Removes every table and both views, each with IF EXISTS, so it succeeds on a file that
         // is missing some of them. room_master_table is not dropped here. Room calls this when it
         // rebuilds the database destructively, and createAllTables then runs again.
         @Override
         public void dropAllTables(SQLiteConnection connection) {
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `voiceover_artist`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `music_album`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `music_track`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `completed_listening_plan_track`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `listening_plan_subscription`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `listening_plan`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `listening_plan_track`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `playlist`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `playlist_track`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `scripture_book_v4`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `scripture_chapter_v4`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `scripture_chapter_track`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `favorite_item`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `daily_listen`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `recent_listen_to`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `audio_track`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `app_page`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `app_page_section`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `app_page_section_item`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sync_since`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `listen_through`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `listen_through_track`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `queue_item`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `playable_item_info`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `downloaded_item`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `listening_time`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `periodic_reminder`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `network_cache`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `search_history`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sellable_item`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_playlist`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_playlist_item`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_playlist_info`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `translation`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_listening_time`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `dwell_reminders`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `dwell_user`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `voice_artist_info`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `content_subscription`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `pending_completion`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `listening_plan_v4`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `listening_plan_day`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `listening_plan_subscription_v4`");
            // The two views are dropped last. This list has to include every view created in
            // createAllTables, or a rebuild would leave a view behind and the plain CREATE VIEW
            // for it would then fail.
            SQLite.execSQL(connection, "DROP VIEW IF EXISTS `ActiveListeningPlanTrack`");
            SQLite.execSQL(connection, "DROP VIEW IF EXISTS `ActivePlaylistTrack`");
         }

         // No extra work runs after the tables are first created.
         @Override
         public void onCreate(SQLiteConnection connection) {
         }

         // Runs on every open and hands the connection to the invalidation tracker. Changes to the
         // tables listed in createInvalidationTracker can then reach observers from the first
         // query onward.
         @Override
         public void onOpen(SQLiteConnection connection) {
            DwellDataBase_Impl.this.internalInitInvalidationTracker(connection);
         }

         // Before any migration step, Room's DBUtil removes the triggers it uses to keep FTS
         // tables in sync, so that migrations can alter tables. This schema declares no FTS shadow
         // tables, as the empty map in createInvalidationTracker shows.
         @Override
         public void onPreMigrate(SQLiteConnection connection) {
            DBUtil.dropFtsSyncTriggers(connection);
         }

         // Nothing runs after migrations; the structural check happens separately in
         // onValidateSchema.
         @Override
         public void onPostMigrate(SQLiteConnection connection) {
         }

         // Checks each table and then both views, in a fixed order, against the file on the
         // connection. For each table it builds the expected TableInfo from Column entries: name,
         // type, not-null flag, primary-key position (0 for non-key columns), default text, and a
         // trailing origin flag, plus expected foreign-key and index sets. It then reads the
         // actual table with TableInfo.read and returns a failing ValidationResult at the first
         // mismatch. Room reports that message when validation fails after a migration.
         @Override
         public ValidationResult onValidateSchema(SQLiteConnection connection) {
            // Column order in these put calls does not affect the comparison, because map equality
            // ignores order. What matters is each entry's name, type, nullability, key position
            // and default. For voiceover_artist, id is the only column with a key position, 1.
            Map _columnsVoiceoverArtist = new LinkedHashMap();
            _columnsVoiceoverArtist.put("id", new Column("id", "TEXT", true, 1, null, 1));
            _columnsVoiceoverArtist.put("name", new Column("name", "TEXT", true, 0, null, 1));
            _columnsVoiceoverArtist.put("translation", new Column("translation", "TEXT", true, 0, null, 1));
            _columnsVoiceoverArtist.put("desc", new Column("desc", "TEXT", false, 0, null, 1));
            _columnsVoiceoverArtist.put("avatar_url", new Column("avatar_url", "TEXT", false, 0, null, 1));
            _columnsVoiceoverArtist.put("available_to_free_users", new Column("available_to_free_users", "INTEGER", true, 0, null, 1));
            _columnsVoiceoverArtist.put("language", new Column("language", "TEXT", true, 0, null, 1));
            _columnsVoiceoverArtist.put("language_abbr", new Column("language_abbr", "TEXT", true, 0, null, 1));
            _columnsVoiceoverArtist.put("country", new Column("country", "TEXT", true, 0, null, 1));
            _columnsVoiceoverArtist.put("automatically_add_to_random", new Column("automatically_add_to_random", "INTEGER", true, 0, null, 1));
            _columnsVoiceoverArtist.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
            _columnsVoiceoverArtist.put("last_synced_at", new Column("last_synced_at", "INTEGER", false, 0, null, 1));
            _columnsVoiceoverArtist.put("scripture_translation_id", new Column("scripture_translation_id", "INTEGER", false, 0, null, 1));
            _columnsVoiceoverArtist.put("voice_description", new Column("voice_description", "TEXT", false, 0, null, 1));
            // No foreign keys and no indices are expected for voiceover_artist, matching the
            // CREATE statement, which declares neither.
            Set _foreignKeysVoiceoverArtist = new LinkedHashSet();
            Set _indicesVoiceoverArtist = new LinkedHashSet();
            TableInfo _infoVoiceoverArtist = new TableInfo("voiceover_artist", _columnsVoiceoverArtist, _foreignKeysVoiceoverArtist, _indicesVoiceoverArtist);
            // The Companion is fetched once and reused for every later TableInfo.read in this
            // method.
            TableInfo.Companion tableInfoCompanion = TableInfo.Companion;
            // TableInfo.read inspects the live table through the connection. If the table is
            // missing, the result has no columns, differs from the expected description, and the
            // check fails.
            TableInfo _existingVoiceoverArtist = tableInfoCompanion.read(connection, "voiceover_artist");
            // Intrinsics.areEqual treats two nulls as equal and a null against a value as unequal,
            // then falls back to equals. Only a full match lets control reach the else branch and
            // the next table.
            if (!Intrinsics.areEqual(_infoVoiceoverArtist, _existingVoiceoverArtist)) {
               // The message names the table and an entity class, then prints the expected and
               // found descriptions one after the other, so the differing column or index can be
               // read straight from the log.
               return new ValidationResult(false, "voiceover_artist(com.peltara.dwell.data.databases.models.v3.VoiceoverArtistEntity).\n Expected:\n" + _infoVoiceoverArtist + "\n" + " Found:\n" + _existingVoiceoverArtist);
            } else {
               // Checked only after voiceover_artist matched, since each table's check sits in the
               // else branch of the one before. id is TEXT with key position 1; name and available
               // are not-null, and updated_at, last_synced_at, tag and category are nullable, as
               // the CREATE statement declares. A file whose name column allowed nulls would stop
               // validation here.
               Map _columnsMusicAlbum = new LinkedHashMap();
               _columnsMusicAlbum.put("id", new Column("id", "TEXT", true, 1, null, 1));
               _columnsMusicAlbum.put("name", new Column("name", "TEXT", true, 0, null, 1));
               _columnsMusicAlbum.put("available", new Column("available", "INTEGER", true, 0, null, 1));
               _columnsMusicAlbum.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
               _columnsMusicAlbum.put("last_synced_at", new Column("last_synced_at", "INTEGER", false, 0, null, 1));
               _columnsMusicAlbum.put("tag", new Column("tag", "TEXT", false, 0, null, 1));
               _columnsMusicAlbum.put("category", new Column("category", "TEXT", false, 0, null, 1));
               Set _foreignKeysMusicAlbum = new LinkedHashSet();
               Set _indicesMusicAlbum = new LinkedHashSet();
               TableInfo _infoMusicAlbum = new TableInfo("music_album", _columnsMusicAlbum, _foreignKeysMusicAlbum, _indicesMusicAlbum);
               TableInfo _existingMusicAlbum = tableInfoCompanion.read(connection, "music_album");
               if (!Intrinsics.areEqual(_infoMusicAlbum, _existingMusicAlbum)) {
                  return new ValidationResult(false, "music_album(com.peltara.dwell.data.databases.models.v3.MusicAlbumEntity).\n Expected:\n" + _infoMusicAlbum + "\n" + " Found:\n" + _existingMusicAlbum);
               } else {
                  // id alone has key position 1, so the key is single-column. music_album_id is
                  // not-null TEXT, and name, audio_file_url and position are nullable. No index is
                  // expected, which matches the absence of any CREATE INDEX for music_track.
                  Map _columnsMusicTrack = new LinkedHashMap();
                  _columnsMusicTrack.put("id", new Column("id", "TEXT", true, 1, null, 1));
                  _columnsMusicTrack.put("music_album_id", new Column("music_album_id", "TEXT", true, 0, null, 1));
                  _columnsMusicTrack.put("name", new Column("name", "TEXT", false, 0, null, 1));
                  _columnsMusicTrack.put("audio_file_url", new Column("audio_file_url", "TEXT", false, 0, null, 1));
                  _columnsMusicTrack.put("position", new Column("position", "INTEGER", false, 0, null, 1));
                  Set _foreignKeysMusicTrack = new LinkedHashSet();
                  Set _indicesMusicTrack = new LinkedHashSet();
                  TableInfo _infoMusicTrack = new TableInfo("music_track", _columnsMusicTrack, _foreignKeysMusicTrack, _indicesMusicTrack);
                  TableInfo _existingMusicTrack = tableInfoCompanion.read(connection, "music_track");
                  if (!Intrinsics.areEqual(_infoMusicTrack, _existingMusicTrack)) {
                     return new ValidationResult(false, "music_track(com.peltara.dwell.data.databases.models.v3.MusicTrackEntity).\n Expected:\n" + _infoMusicTrack + "\n" + " Found:\n" + _existingMusicTrack);
                  } else {
                     // The uuid TEXT column is the key, and audio_track_id is the only other
                     // not-null column. completed_at and the three sync timestamps are nullable
                     // INTEGER, none with default text.
                     Map _columnsCompletedListeningPlanTrack = new LinkedHashMap();
                     _columnsCompletedListeningPlanTrack.put("uuid", new Column("uuid", "TEXT", true, 1, null, 1));
                     _columnsCompletedListeningPlanTrack.put("audio_track_id", new Column("audio_track_id", "INTEGER", true, 0, null, 1));
                     _columnsCompletedListeningPlanTrack.put("completed_at", new Column("completed_at", "INTEGER", false, 0, null, 1));
                     _columnsCompletedListeningPlanTrack.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
                     _columnsCompletedListeningPlanTrack.put("deleted_at", new Column("deleted_at", "INTEGER", false, 0, null, 1));
                     _columnsCompletedListeningPlanTrack.put("synced_at", new Column("synced_at", "INTEGER", false, 0, null, 1));
                     Set _foreignKeysCompletedListeningPlanTrack = new LinkedHashSet();
                     Set _indicesCompletedListeningPlanTrack = new LinkedHashSet();
                     TableInfo _infoCompletedListeningPlanTrack = new TableInfo("completed_listening_plan_track", _columnsCompletedListeningPlanTrack, _foreignKeysCompletedListeningPlanTrack, _indicesCompletedListeningPlanTrack);
                     TableInfo _existingCompletedListeningPlanTrack = tableInfoCompanion.read(connection, "completed_listening_plan_track");
                     if (!Intrinsics.areEqual(_infoCompletedListeningPlanTrack, _existingCompletedListeningPlanTrack)) {
                        return new ValidationResult(false, "completed_listening_plan_track(com.peltara.dwell.data.databases.models.v3.CompletedListeningPlanTrackEntity).\n Expected:\n" + _infoCompletedListeningPlanTrack + "\n" + " Found:\n" + _existingCompletedListeningPlanTrack);
                     } else {
                        // Key on uuid, a not-null INTEGER listening_plan_id, and three nullable
                        // timestamps. The empty index set means a file carrying an index on
                        // listening_plan_id would not match.
                        Map _columnsListeningPlanSubscription = new LinkedHashMap();
                        _columnsListeningPlanSubscription.put("uuid", new Column("uuid", "TEXT", true, 1, null, 1));
                        _columnsListeningPlanSubscription.put("listening_plan_id", new Column("listening_plan_id", "INTEGER", true, 0, null, 1));
                        _columnsListeningPlanSubscription.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
                        _columnsListeningPlanSubscription.put("deleted_at", new Column("deleted_at", "INTEGER", false, 0, null, 1));
                        _columnsListeningPlanSubscription.put("synced_at", new Column("synced_at", "INTEGER", false, 0, null, 1));
                        Set _foreignKeysListeningPlanSubscription = new LinkedHashSet();
                        Set _indicesListeningPlanSubscription = new LinkedHashSet();
                        TableInfo _infoListeningPlanSubscription = new TableInfo("listening_plan_subscription", _columnsListeningPlanSubscription, _foreignKeysListeningPlanSubscription, _indicesListeningPlanSubscription);
                        TableInfo _existingListeningPlanSubscription = tableInfoCompanion.read(connection, "listening_plan_subscription");
                        if (!Intrinsics.areEqual(_infoListeningPlanSubscription, _existingListeningPlanSubscription)) {
                           return new ValidationResult(false, "listening_plan_subscription(com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanSubscriptionEntity).\n Expected:\n" + _infoListeningPlanSubscription + "\n" + " Found:\n" + _existingListeningPlanSubscription);
                        } else {
                           // Nine columns with id as the only key column. listening_mode is the
                           // one column playlist lacks; its TEXT type and nullable flag must match
                           // the CREATE statement.
                           Map _columnsListeningPlan = new LinkedHashMap();
                           _columnsListeningPlan.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                           _columnsListeningPlan.put("name", new Column("name", "TEXT", true, 0, null, 1));
                           _columnsListeningPlan.put("desc", new Column("desc", "TEXT", true, 0, null, 1));
                           _columnsListeningPlan.put("artwork_primary_color", new Column("artwork_primary_color", "TEXT", false, 0, null, 1));
                           _columnsListeningPlan.put("available_for_sample_plan_users", new Column("available_for_sample_plan_users", "INTEGER", false, 0, null, 1));
                           _columnsListeningPlan.put("group_id", new Column("group_id", "INTEGER", false, 0, null, 1));
                           _columnsListeningPlan.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
                           _columnsListeningPlan.put("last_synced_at", new Column("last_synced_at", "INTEGER", false, 0, null, 1));
                           _columnsListeningPlan.put("listening_mode", new Column("listening_mode", "TEXT", false, 0, null, 1));
                           Set _foreignKeysListeningPlan = new LinkedHashSet();
                           Set _indicesListeningPlan = new LinkedHashSet();
                           // Index arguments are the index name, the unique flag (false here), the
                           // column list and a sort-order list with one entry per column. For
                           // index_listening_plan_id that gives [id] with [ASC].
                           _indicesListeningPlan.add(new Index("index_listening_plan_id", false, CollectionsKt.listOf("id"), CollectionsKt.listOf("ASC")));
                           TableInfo _infoListeningPlan = new TableInfo("listening_plan", _columnsListeningPlan, _foreignKeysListeningPlan, _indicesListeningPlan);
                           TableInfo _existingListeningPlan = tableInfoCompanion.read(connection, "listening_plan");
                           if (!Intrinsics.areEqual(_infoListeningPlan, _existingListeningPlan)) {
                              return new ValidationResult(false, "listening_plan(com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanEntity).\n Expected:\n" + _infoListeningPlan + "\n" + " Found:\n" + _existingListeningPlan);
                           } else {
                              // id is key position 1. audio_track_id, listening_plan_id and
                              // position are not-null; deleted_at, listen_on and listen_on_value
                              // are nullable, with listen_on typed INTEGER and listen_on_value
                              // TEXT.
                              Map _columnsListeningPlanTrack = new LinkedHashMap();
                              _columnsListeningPlanTrack.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                              _columnsListeningPlanTrack.put("audio_track_id", new Column("audio_track_id", "INTEGER", true, 0, null, 1));
                              _columnsListeningPlanTrack.put("listening_plan_id", new Column("listening_plan_id", "INTEGER", true, 0, null, 1));
                              _columnsListeningPlanTrack.put("position", new Column("position", "INTEGER", true, 0, null, 1));
                              _columnsListeningPlanTrack.put("deleted_at", new Column("deleted_at", "INTEGER", false, 0, null, 1));
                              _columnsListeningPlanTrack.put("listen_on", new Column("listen_on", "INTEGER", false, 0, null, 1));
                              _columnsListeningPlanTrack.put("listen_on_value", new Column("listen_on_value", "TEXT", false, 0, null, 1));
                              Set _foreignKeysListeningPlanTrack = new LinkedHashSet();
                              Set _indicesListeningPlanTrack = new LinkedHashSet();
                              // Three expected indices for listening_plan_track. The set must hold
                              // exactly these names and columns, one for each CREATE INDEX on this
                              // table.
                              _indicesListeningPlanTrack.add(new Index("index_listening_plan_track_id", false, CollectionsKt.listOf("id"), CollectionsKt.listOf("ASC")));
                              _indicesListeningPlanTrack.add(new Index("index_listening_plan_track_audio_track_id", false, CollectionsKt.listOf("audio_track_id"), CollectionsKt.listOf("ASC")));
                              _indicesListeningPlanTrack.add(new Index("index_listening_plan_track_listening_plan_id", false, CollectionsKt.listOf("listening_plan_id"), CollectionsKt.listOf("ASC")));
                              TableInfo _infoListeningPlanTrack = new TableInfo("listening_plan_track", _columnsListeningPlanTrack, _foreignKeysListeningPlanTrack, _indicesListeningPlanTrack);
                              TableInfo _existingListeningPlanTrack = tableInfoCompanion.read(connection, "listening_plan_track");
                              if (!Intrinsics.areEqual(_infoListeningPlanTrack, _existingListeningPlanTrack)) {
                                 return new ValidationResult(false, "listening_plan_track(com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanTrackEntity).\n Expected:\n" + _infoListeningPlanTrack + "\n" + " Found:\n" + _existingListeningPlanTrack);
                              } else {
                                 // The same eight columns and flags as listening_plan, without
                                 // listening_mode, keyed by id.
                                 Map _columnsPlaylist = new LinkedHashMap();
                                 _columnsPlaylist.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                 _columnsPlaylist.put("name", new Column("name", "TEXT", true, 0, null, 1));
                                 _columnsPlaylist.put("desc", new Column("desc", "TEXT", true, 0, null, 1));
                                 _columnsPlaylist.put("artwork_primary_color", new Column("artwork_primary_color", "TEXT", false, 0, null, 1));
                                 _columnsPlaylist.put("available_for_sample_plan_users", new Column("available_for_sample_plan_users", "INTEGER", false, 0, null, 1));
                                 _columnsPlaylist.put("group_id", new Column("group_id", "INTEGER", false, 0, null, 1));
                                 _columnsPlaylist.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
                                 _columnsPlaylist.put("last_synced_at", new Column("last_synced_at", "INTEGER", false, 0, null, 1));
                                 Set _foreignKeysPlaylist = new LinkedHashSet();
                                 Set _indicesPlaylist = new LinkedHashSet();
                                 // A single expected index, index_playlist_id, on id: ascending
                                 // and not unique.
                                 _indicesPlaylist.add(new Index("index_playlist_id", false, CollectionsKt.listOf("id"), CollectionsKt.listOf("ASC")));
                                 TableInfo _infoPlaylist = new TableInfo("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
                                 TableInfo _existingPlaylist = tableInfoCompanion.read(connection, "playlist");
                                 if (!Intrinsics.areEqual(_infoPlaylist, _existingPlaylist)) {
                                    return new ValidationResult(false, "playlist(com.peltara.dwell.data.databases.models.v3.playlist.PlaylistEntity).\n Expected:\n" + _infoPlaylist + "\n" + " Found:\n" + _existingPlaylist);
                                 } else {
                                    // id key, three not-null integers and a nullable deleted_at,
                                    // plus three expected indices added next. As with
                                    // listening_plan_track, deleted_at is the column its Active
                                    // view reads.
                                    Map _columnsPlaylistTrack = new LinkedHashMap();
                                    _columnsPlaylistTrack.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                    _columnsPlaylistTrack.put("audio_track_id", new Column("audio_track_id", "INTEGER", true, 0, null, 1));
                                    _columnsPlaylistTrack.put("playlist_id", new Column("playlist_id", "INTEGER", true, 0, null, 1));
                                    _columnsPlaylistTrack.put("position", new Column("position", "INTEGER", true, 0, null, 1));
                                    _columnsPlaylistTrack.put("deleted_at", new Column("deleted_at", "INTEGER", false, 0, null, 1));
                                    Set _foreignKeysPlaylistTrack = new LinkedHashSet();
                                    Set _indicesPlaylistTrack = new LinkedHashSet();
                                    _indicesPlaylistTrack.add(new Index("index_playlist_track_id", false, CollectionsKt.listOf("id"), CollectionsKt.listOf("ASC")));
                                    _indicesPlaylistTrack.add(new Index("index_playlist_track_audio_track_id", false, CollectionsKt.listOf("audio_track_id"), CollectionsKt.listOf("ASC")));
                                    _indicesPlaylistTrack.add(new Index("index_playlist_track_playlist_id", false, CollectionsKt.listOf("playlist_id"), CollectionsKt.listOf("ASC")));
                                    TableInfo _infoPlaylistTrack = new TableInfo("playlist_track", _columnsPlaylistTrack, _foreignKeysPlaylistTrack, _indicesPlaylistTrack);
                                    TableInfo _existingPlaylistTrack = tableInfoCompanion.read(connection, "playlist_track");
                                    if (!Intrinsics.areEqual(_infoPlaylistTrack, _existingPlaylistTrack)) {
                                       return new ValidationResult(false, "playlist_track(com.peltara.dwell.data.databases.models.v3.playlist.PlayListTrackEntity).\n Expected:\n" + _infoPlaylistTrack + "\n" + " Found:\n" + _existingPlaylistTrack);
                                    } else {
                                       // Eleven columns. duration is REAL and not-null with a null
                                       // default text, unlike audio_track's duration, whose
                                       // default text is 0. description is not-null and
                                       // audio_description nullable.
                                       Map _columnsScriptureBookV4 = new LinkedHashMap();
                                       _columnsScriptureBookV4.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                       _columnsScriptureBookV4.put("name", new Column("name", "TEXT", true, 0, null, 1));
                                       _columnsScriptureBookV4.put("testament", new Column("testament", "TEXT", true, 0, null, 1));
                                       _columnsScriptureBookV4.put("duration", new Column("duration", "REAL", true, 0, null, 1));
                                       _columnsScriptureBookV4.put("available_for_sample_plan_users", new Column("available_for_sample_plan_users", "INTEGER", false, 0, null, 1));
                                       _columnsScriptureBookV4.put("scripture_chapters_last_updated_at", new Column("scripture_chapters_last_updated_at", "INTEGER", false, 0, null, 1));
                                       _columnsScriptureBookV4.put("chapters_count", new Column("chapters_count", "INTEGER", false, 0, null, 1));
                                       _columnsScriptureBookV4.put("images", new Column("images", "TEXT", false, 0, null, 1));
                                       _columnsScriptureBookV4.put("description", new Column("description", "TEXT", true, 0, null, 1));
                                       _columnsScriptureBookV4.put("app_page_id", new Column("app_page_id", "INTEGER", false, 0, null, 1));
                                       _columnsScriptureBookV4.put("audio_description", new Column("audio_description", "TEXT", false, 0, null, 1));
                                       Set _foreignKeysScriptureBookV4 = new LinkedHashSet();
                                       Set _indicesScriptureBookV4 = new LinkedHashSet();
                                       TableInfo _infoScriptureBookV4 = new TableInfo("scripture_book_v4", _columnsScriptureBookV4, _foreignKeysScriptureBookV4, _indicesScriptureBookV4);
                                       TableInfo _existingScriptureBookV4 = tableInfoCompanion.read(connection, "scripture_book_v4");
                                       if (!Intrinsics.areEqual(_infoScriptureBookV4, _existingScriptureBookV4)) {
                                          return new ValidationResult(false, "scripture_book_v4(com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity).\n Expected:\n" + _infoScriptureBookV4 + "\n" + " Found:\n" + _existingScriptureBookV4);
                                       } else {
                                          // id key. scripture_book_id, numeral, verse_count,
                                          // duration and available_voiceover_artist_ids are
                                          // not-null, and scripture_references is the only
                                          // nullable column.
                                          Map _columnsScriptureChapterV4 = new LinkedHashMap();
                                          _columnsScriptureChapterV4.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                          _columnsScriptureChapterV4.put("scripture_book_id", new Column("scripture_book_id", "INTEGER", true, 0, null, 1));
                                          _columnsScriptureChapterV4.put("numeral", new Column("numeral", "INTEGER", true, 0, null, 1));
                                          _columnsScriptureChapterV4.put("verse_count", new Column("verse_count", "INTEGER", true, 0, null, 1));
                                          _columnsScriptureChapterV4.put("duration", new Column("duration", "REAL", true, 0, null, 1));
                                          _columnsScriptureChapterV4.put("available_voiceover_artist_ids", new Column("available_voiceover_artist_ids", "TEXT", true, 0, null, 1));
                                          _columnsScriptureChapterV4.put("scripture_references", new Column("scripture_references", "TEXT", false, 0, null, 1));
                                          Set _foreignKeysScriptureChapterV4 = new LinkedHashSet();
                                          Set _indicesScriptureChapterV4 = new LinkedHashSet();
                                          TableInfo _infoScriptureChapterV4 = new TableInfo("scripture_chapter_v4", _columnsScriptureChapterV4, _foreignKeysScriptureChapterV4, _indicesScriptureChapterV4);
                                          TableInfo _existingScriptureChapterV4 = tableInfoCompanion.read(connection, "scripture_chapter_v4");
                                          if (!Intrinsics.areEqual(_infoScriptureChapterV4, _existingScriptureChapterV4)) {
                                             return new ValidationResult(false, "scripture_chapter_v4(com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterEntity).\n Expected:\n" + _infoScriptureChapterV4 + "\n" + " Found:\n" + _existingScriptureChapterV4);
                                          } else {
                                             // Two key positions: audio_track_id is 1 and
                                             // scripture_chapter_id is 2, matching PRIMARY
                                             // KEY(audio_track_id, scripture_chapter_id). Swapping
                                             // the two numbers would describe the opposite key
                                             // order and fail against a file built by
                                             // createAllTables.
                                             Map _columnsScriptureChapterTrack = new LinkedHashMap();
                                             _columnsScriptureChapterTrack.put("audio_track_id", new Column("audio_track_id", "INTEGER", true, 1, null, 1));
                                             _columnsScriptureChapterTrack.put("scripture_chapter_id", new Column("scripture_chapter_id", "INTEGER", true, 2, null, 1));
                                             _columnsScriptureChapterTrack.put("position", new Column("position", "INTEGER", true, 0, null, 1));
                                             Set _foreignKeysScriptureChapterTrack = new LinkedHashSet();
                                             Set _indicesScriptureChapterTrack = new LinkedHashSet();
                                             // The separate index on scripture_chapter_id is part
                                             // of the expectation, so a file without it does not
                                             // match even when the columns agree.
                                             _indicesScriptureChapterTrack.add(new Index("index_scripture_chapter_track_scripture_chapter_id", false, CollectionsKt.listOf("scripture_chapter_id"), CollectionsKt.listOf("ASC")));
                                             TableInfo _infoScriptureChapterTrack = new TableInfo("scripture_chapter_track", _columnsScriptureChapterTrack, _foreignKeysScriptureChapterTrack, _indicesScriptureChapterTrack);
                                             TableInfo _existingScriptureChapterTrack = tableInfoCompanion.read(connection, "scripture_chapter_track");
                                             if (!Intrinsics.areEqual(_infoScriptureChapterTrack, _existingScriptureChapterTrack)) {
                                                return new ValidationResult(false, "scripture_chapter_track(com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterTrackEntity).\n Expected:\n" + _infoScriptureChapterTrack + "\n" + " Found:\n" + _existingScriptureChapterTrack);
                                             } else {
                                                // Text id key, not-null item_id INTEGER and
                                                // item_type TEXT, three nullable timestamps, and no
                                                // indices.
                                                Map _columnsFavoriteItem = new LinkedHashMap();
                                                _columnsFavoriteItem.put("id", new Column("id", "TEXT", true, 1, null, 1));
                                                _columnsFavoriteItem.put("item_id", new Column("item_id", "INTEGER", true, 0, null, 1));
                                                _columnsFavoriteItem.put("item_type", new Column("item_type", "TEXT", true, 0, null, 1));
                                                _columnsFavoriteItem.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
                                                _columnsFavoriteItem.put("deleted_at", new Column("deleted_at", "INTEGER", false, 0, null, 1));
                                                _columnsFavoriteItem.put("synced_at", new Column("synced_at", "INTEGER", false, 0, null, 1));
                                                Set _foreignKeysFavoriteItem = new LinkedHashSet();
                                                Set _indicesFavoriteItem = new LinkedHashSet();
                                                TableInfo _infoFavoriteItem = new TableInfo("favorite_item", _columnsFavoriteItem, _foreignKeysFavoriteItem, _indicesFavoriteItem);
                                                TableInfo _existingFavoriteItem = tableInfoCompanion.read(connection, "favorite_item");
                                                if (!Intrinsics.areEqual(_infoFavoriteItem, _existingFavoriteItem)) {
                                                   return new ValidationResult(false, "favorite_item(com.peltara.dwell.data.databases.models.v3.FavoriteEntity).\n Expected:\n" + _infoFavoriteItem + "\n" + " Found:\n" + _existingFavoriteItem);
                                                } else {
                                                   // id is the key and the only not-null column; name,
                                                   // date and audio_track_id are all nullable.
                                                   Map _columnsDailyListen = new LinkedHashMap();
                                                   _columnsDailyListen.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                                   _columnsDailyListen.put("name", new Column("name", "TEXT", false, 0, null, 1));
                                                   _columnsDailyListen.put("date", new Column("date", "TEXT", false, 0, null, 1));
                                                   _columnsDailyListen.put("audio_track_id", new Column("audio_track_id", "INTEGER", false, 0, null, 1));
                                                   Set _foreignKeysDailyListen = new LinkedHashSet();
                                                   Set _indicesDailyListen = new LinkedHashSet();
                                                   TableInfo _infoDailyListen = new TableInfo("daily_listen", _columnsDailyListen, _foreignKeysDailyListen, _indicesDailyListen);
                                                   TableInfo _existingDailyListen = tableInfoCompanion.read(connection, "daily_listen");
                                                   if (!Intrinsics.areEqual(_infoDailyListen, _existingDailyListen)) {
                                                      return new ValidationResult(false, "daily_listen(com.peltara.dwell.data.databases.models.v3.DailyListenEntity).\n Expected:\n" + _infoDailyListen + "\n" + " Found:\n" + _existingDailyListen);
                                                   } else {
                                                      // id has key position 0 and is nullable, so it is an
                                                      // ordinary column. item_id is key position 1 and
                                                      // item_type 2. A file keyed on id instead would fail
                                                      // here.
                                                      Map _columnsRecentListenTo = new LinkedHashMap();
                                                      _columnsRecentListenTo.put("id", new Column("id", "INTEGER", false, 0, null, 1));
                                                      _columnsRecentListenTo.put("item_id", new Column("item_id", "INTEGER", true, 1, null, 1));
                                                      _columnsRecentListenTo.put("item_type", new Column("item_type", "TEXT", true, 2, null, 1));
                                                      _columnsRecentListenTo.put("item_track_position", new Column("item_track_position", "INTEGER", false, 0, null, 1));
                                                      _columnsRecentListenTo.put("item_verse_position", new Column("item_verse_position", "INTEGER", false, 0, null, 1));
                                                      _columnsRecentListenTo.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
                                                      _columnsRecentListenTo.put("deleted_at", new Column("deleted_at", "INTEGER", false, 0, null, 1));
                                                      _columnsRecentListenTo.put("synced_at", new Column("synced_at", "INTEGER", false, 0, null, 1));
                                                      Set _foreignKeysRecentListenTo = new LinkedHashSet();
                                                      Set _indicesRecentListenTo = new LinkedHashSet();
                                                      TableInfo _infoRecentListenTo = new TableInfo("recent_listen_to", _columnsRecentListenTo, _foreignKeysRecentListenTo, _indicesRecentListenTo);
                                                      TableInfo _existingRecentListenTo = tableInfoCompanion.read(connection, "recent_listen_to");
                                                      if (!Intrinsics.areEqual(_infoRecentListenTo, _existingRecentListenTo)) {
                                                         return new ValidationResult(false, "recent_listen_to(com.peltara.dwell.data.databases.models.v3.RecentListenToEntity).\n Expected:\n" + _infoRecentListenTo + "\n" + " Found:\n" + _existingRecentListenTo);
                                                      } else {
                                                         // duration is the first column here with a default,
                                                         // given as the text 0 to match DEFAULT 0 in the
                                                         // CREATE statement. track_type,
                                                         // artwork_primary_color and
                                                         // available_voiceover_artist_ids are not-null TEXT.
                                                         Map _columnsAudioTrack = new LinkedHashMap();
                                                         _columnsAudioTrack.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                                         _columnsAudioTrack.put("name", new Column("name", "TEXT", false, 0, null, 1));
                                                         _columnsAudioTrack.put("scripture_references", new Column("scripture_references", "TEXT", false, 0, null, 1));
                                                         _columnsAudioTrack.put("duration", new Column("duration", "REAL", true, 0, "0", 1));
                                                         _columnsAudioTrack.put("artwork_primary_color", new Column("artwork_primary_color", "TEXT", true, 0, null, 1));
                                                         _columnsAudioTrack.put("available_voiceover_artist_ids", new Column("available_voiceover_artist_ids", "TEXT", true, 0, null, 1));
                                                         _columnsAudioTrack.put("available_for_sample_plan_users", new Column("available_for_sample_plan_users", "INTEGER", false, 0, null, 1));
                                                         _columnsAudioTrack.put("user_id", new Column("user_id", "INTEGER", false, 0, null, 1));
                                                         _columnsAudioTrack.put("track_type", new Column("track_type", "TEXT", true, 0, null, 1));
                                                         _columnsAudioTrack.put("last_synced_at", new Column("last_synced_at", "INTEGER", false, 0, null, 1));
                                                         Set _foreignKeysAudioTrack = new LinkedHashSet();
                                                         Set _indicesAudioTrack = new LinkedHashSet();
                                                         TableInfo _infoAudioTrack = new TableInfo("audio_track", _columnsAudioTrack, _foreignKeysAudioTrack, _indicesAudioTrack);
                                                         TableInfo _existingAudioTrack = tableInfoCompanion.read(connection, "audio_track");
                                                         if (!Intrinsics.areEqual(_infoAudioTrack, _existingAudioTrack)) {
                                                            return new ValidationResult(false, "audio_track(com.peltara.dwell.data.databases.models.v3.AudioTrackEntity).\n Expected:\n" + _infoAudioTrack + "\n" + " Found:\n" + _existingAudioTrack);
                                                         } else {
                                                            // int_id is listed first with key position 0 and id
                                                            // second with key position 1, so the key is the text
                                                            // id. title's default is the text 'App Page' with
                                                            // its single quotes, the same literal the CREATE
                                                            // statement uses.
                                                            Map _columnsAppPage = new LinkedHashMap();
                                                            _columnsAppPage.put("int_id", new Column("int_id", "INTEGER", true, 0, null, 1));
                                                            _columnsAppPage.put("id", new Column("id", "TEXT", true, 1, null, 1));
                                                            _columnsAppPage.put("title", new Column("title", "TEXT", true, 0, "'App Page'", 1));
                                                            _columnsAppPage.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
                                                            _columnsAppPage.put("cached_at", new Column("cached_at", "INTEGER", false, 0, null, 1));
                                                            Set _foreignKeysAppPage = new LinkedHashSet();
                                                            Set _indicesAppPage = new LinkedHashSet();
                                                            TableInfo _infoAppPage = new TableInfo("app_page", _columnsAppPage, _foreignKeysAppPage, _indicesAppPage);
                                                            TableInfo _existingAppPage = tableInfoCompanion.read(connection, "app_page");
                                                            if (!Intrinsics.areEqual(_infoAppPage, _existingAppPage)) {
                                                               return new ValidationResult(false, "app_page(com.peltara.dwell.data.databases.models.v3.AppPageEntity).\n Expected:\n" + _infoAppPage + "\n" + " Found:\n" + _existingAppPage);
                                                            } else {
                                                               // id key and a nullable app_page_id. position,
                                                               // layout and title are not-null; subtitle,
                                                               // secondaryActionTitle and both timestamps are
                                                               // nullable.
                                                               Map _columnsAppPageSection = new LinkedHashMap();
                                                               _columnsAppPageSection.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                                               _columnsAppPageSection.put("app_page_id", new Column("app_page_id", "INTEGER", false, 0, null, 1));
                                                               _columnsAppPageSection.put("position", new Column("position", "INTEGER", true, 0, null, 1));
                                                               _columnsAppPageSection.put("layout", new Column("layout", "TEXT", true, 0, null, 1));
                                                               _columnsAppPageSection.put("title", new Column("title", "TEXT", true, 0, null, 1));
                                                               _columnsAppPageSection.put("subtitle", new Column("subtitle", "TEXT", false, 0, null, 1));
                                                               _columnsAppPageSection.put("secondaryActionTitle", new Column("secondaryActionTitle", "TEXT", false, 0, null, 1));
                                                               _columnsAppPageSection.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
                                                               _columnsAppPageSection.put("cached_at", new Column("cached_at", "INTEGER", false, 0, null, 1));
                                                               Set _foreignKeysAppPageSection = new LinkedHashSet();
                                                               Set _indicesAppPageSection = new LinkedHashSet();
                                                               TableInfo _infoAppPageSection = new TableInfo("app_page_section", _columnsAppPageSection, _foreignKeysAppPageSection, _indicesAppPageSection);
                                                               TableInfo _existingAppPageSection = tableInfoCompanion.read(connection, "app_page_section");
                                                               if (!Intrinsics.areEqual(_infoAppPageSection, _existingAppPageSection)) {
                                                                  return new ValidationResult(false, "app_page_section(com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity).\n Expected:\n" + _infoAppPageSection + "\n" + " Found:\n" + _existingAppPageSection);
                                                               } else {
                                                                  // Twelve columns, with a default text of 0 on
                                                                  // duration. available_for_sample_plan_users is
                                                                  // not-null here, while a column of the same name is
                                                                  // nullable in several other tables, so each table's
                                                                  // flag must be read from its own block.
                                                                  Map _columnsAppPageSectionItem = new LinkedHashMap();
                                                                  _columnsAppPageSectionItem.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                                                  _columnsAppPageSectionItem.put("app_page_section_id", new Column("app_page_section_id", "INTEGER", true, 0, null, 1));
                                                                  _columnsAppPageSectionItem.put("source_object_type", new Column("source_object_type", "TEXT", true, 0, null, 1));
                                                                  _columnsAppPageSectionItem.put("source_object_id", new Column("source_object_id", "INTEGER", true, 0, null, 1));
                                                                  _columnsAppPageSectionItem.put("title", new Column("title", "TEXT", false, 0, null, 1));
                                                                  _columnsAppPageSectionItem.put("subtitle", new Column("subtitle", "TEXT", false, 0, null, 1));
                                                                  _columnsAppPageSectionItem.put("subsubtitle", new Column("subsubtitle", "TEXT", false, 0, null, 1));
                                                                  _columnsAppPageSectionItem.put("artwork_primary_color", new Column("artwork_primary_color", "TEXT", false, 0, null, 1));
                                                                  _columnsAppPageSectionItem.put("url", new Column("url", "TEXT", false, 0, null, 1));
                                                                  _columnsAppPageSectionItem.put("duration", new Column("duration", "REAL", true, 0, "0", 1));
                                                                  _columnsAppPageSectionItem.put("available_for_sample_plan_users", new Column("available_for_sample_plan_users", "INTEGER", true, 0, null, 1));
                                                                  _columnsAppPageSectionItem.put("symbols", new Column("symbols", "TEXT", false, 0, null, 1));
                                                                  Set _foreignKeysAppPageSectionItem = new LinkedHashSet();
                                                                  Set _indicesAppPageSectionItem = new LinkedHashSet();
                                                                  TableInfo _infoAppPageSectionItem = new TableInfo("app_page_section_item", _columnsAppPageSectionItem, _foreignKeysAppPageSectionItem, _indicesAppPageSectionItem);
                                                                  TableInfo _existingAppPageSectionItem = tableInfoCompanion.read(connection, "app_page_section_item");
                                                                  if (!Intrinsics.areEqual(_infoAppPageSectionItem, _existingAppPageSectionItem)) {
                                                                     return new ValidationResult(false, "app_page_section_item(com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity).\n Expected:\n" + _infoAppPageSectionItem + "\n" + " Found:\n" + _existingAppPageSectionItem);
                                                                  } else {
                                                                     // Three not-null integers, with id as the key.
                                                                     // app_data_since and user_data_since carry no
                                                                     // default.
                                                                     Map _columnsSyncSince = new LinkedHashMap();
                                                                     _columnsSyncSince.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                                                     _columnsSyncSince.put("app_data_since", new Column("app_data_since", "INTEGER", true, 0, null, 1));
                                                                     _columnsSyncSince.put("user_data_since", new Column("user_data_since", "INTEGER", true, 0, null, 1));
                                                                     Set _foreignKeysSyncSince = new LinkedHashSet();
                                                                     Set _indicesSyncSince = new LinkedHashSet();
                                                                     TableInfo _infoSyncSince = new TableInfo("sync_since", _columnsSyncSince, _foreignKeysSyncSince, _indicesSyncSince);
                                                                     TableInfo _existingSyncSince = tableInfoCompanion.read(connection, "sync_since");
                                                                     if (!Intrinsics.areEqual(_infoSyncSince, _existingSyncSince)) {
                                                                        return new ValidationResult(false, "sync_since(com.peltara.dwell.data.databases.models.v3.SyncSinceEntity).\n Expected:\n" + _infoSyncSince + "\n" + " Found:\n" + _existingSyncSince);
                                                                     } else {
                                                                        // id key; name, desc and a REAL duration are
                                                                        // not-null, the other four columns nullable, and one
                                                                        // index on id is expected.
                                                                        Map _columnsListenThrough = new LinkedHashMap();
                                                                        _columnsListenThrough.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                                                        _columnsListenThrough.put("name", new Column("name", "TEXT", true, 0, null, 1));
                                                                        _columnsListenThrough.put("desc", new Column("desc", "TEXT", true, 0, null, 1));
                                                                        _columnsListenThrough.put("artwork_primary_color", new Column("artwork_primary_color", "TEXT", false, 0, null, 1));
                                                                        _columnsListenThrough.put("available_for_sample_plan_users", new Column("available_for_sample_plan_users", "INTEGER", false, 0, null, 1));
                                                                        _columnsListenThrough.put("duration", new Column("duration", "REAL", true, 0, null, 1));
                                                                        _columnsListenThrough.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
                                                                        _columnsListenThrough.put("last_synced_at", new Column("last_synced_at", "INTEGER", false, 0, null, 1));
                                                                        Set _foreignKeysListenThrough = new LinkedHashSet();
                                                                        Set _indicesListenThrough = new LinkedHashSet();
                                                                        // A single expected index on listen_through.id,
                                                                        // ascending and not unique.
                                                                        _indicesListenThrough.add(new Index("index_listen_through_id", false, CollectionsKt.listOf("id"), CollectionsKt.listOf("ASC")));
                                                                        TableInfo _infoListenThrough = new TableInfo("listen_through", _columnsListenThrough, _foreignKeysListenThrough, _indicesListenThrough);
                                                                        TableInfo _existingListenThrough = tableInfoCompanion.read(connection, "listen_through");
                                                                        if (!Intrinsics.areEqual(_infoListenThrough, _existingListenThrough)) {
                                                                           return new ValidationResult(false, "listen_through(com.peltara.dwell.data.databases.models.v3.listen_throught.ListenThroughEntity).\n Expected:\n" + _infoListenThrough + "\n" + " Found:\n" + _existingListenThrough);
                                                                        } else {
                                                                           // A composite key with audio_track_id at position 1
                                                                           // and listen_through_id at 2. position is the only
                                                                           // non-key column.
                                                                           Map _columnsListenThroughTrack = new LinkedHashMap();
                                                                           _columnsListenThroughTrack.put("audio_track_id", new Column("audio_track_id", "INTEGER", true, 1, null, 1));
                                                                           _columnsListenThroughTrack.put("listen_through_id", new Column("listen_through_id", "INTEGER", true, 2, null, 1));
                                                                           _columnsListenThroughTrack.put("position", new Column("position", "INTEGER", true, 0, null, 1));
                                                                           Set _foreignKeysListenThroughTrack = new LinkedHashSet();
                                                                           Set _indicesListenThroughTrack = new LinkedHashSet();
                                                                           // Each key column is expected to carry its own
                                                                           // index, named after the table and the column.
                                                                           _indicesListenThroughTrack.add(new Index("index_listen_through_track_audio_track_id", false, CollectionsKt.listOf("audio_track_id"), CollectionsKt.listOf("ASC")));
                                                                           _indicesListenThroughTrack.add(new Index("index_listen_through_track_listen_through_id", false, CollectionsKt.listOf("listen_through_id"), CollectionsKt.listOf("ASC")));
                                                                           TableInfo _infoListenThroughTrack = new TableInfo("listen_through_track", _columnsListenThroughTrack, _foreignKeysListenThroughTrack, _indicesListenThroughTrack);
                                                                           TableInfo _existingListenThroughTrack = tableInfoCompanion.read(connection, "listen_through_track");
                                                                           if (!Intrinsics.areEqual(_infoListenThroughTrack, _existingListenThroughTrack)) {
                                                                              return new ValidationResult(false, "listen_through_track(com.peltara.dwell.data.databases.models.v3.listen_throught.ListenThroughTrackEntity).\n Expected:\n" + _infoListenThroughTrack + "\n" + " Found:\n" + _existingListenThroughTrack);
                                                                           } else {
                                                                              // uuid key; item_id, item_type and position are
                                                                              // not-null; resume_at is nullable TEXT.
                                                                              Map _columnsQueueItem = new LinkedHashMap();
                                                                              _columnsQueueItem.put("uuid", new Column("uuid", "TEXT", true, 1, null, 1));
                                                                              _columnsQueueItem.put("item_id", new Column("item_id", "INTEGER", true, 0, null, 1));
                                                                              _columnsQueueItem.put("item_type", new Column("item_type", "TEXT", true, 0, null, 1));
                                                                              _columnsQueueItem.put("position", new Column("position", "INTEGER", true, 0, null, 1));
                                                                              _columnsQueueItem.put("resume_at", new Column("resume_at", "TEXT", false, 0, null, 1));
                                                                              Set _foreignKeysQueueItem = new LinkedHashSet();
                                                                              Set _indicesQueueItem = new LinkedHashSet();
                                                                              TableInfo _infoQueueItem = new TableInfo("queue_item", _columnsQueueItem, _foreignKeysQueueItem, _indicesQueueItem);
                                                                              TableInfo _existingQueueItem = tableInfoCompanion.read(connection, "queue_item");
                                                                              if (!Intrinsics.areEqual(_infoQueueItem, _existingQueueItem)) {
                                                                                 return new ValidationResult(false, "queue_item(com.peltara.dwell.data.databases.models.v3.QueueItemEntity).\n Expected:\n" + _infoQueueItem + "\n" + " Found:\n" + _existingQueueItem);
                                                                              } else {
                                                                                 // item_id is key position 1 and item_type 2, across
                                                                                 // fourteen columns. duration has default text 0;
                                                                                 // is_from_container and
                                                                                 // available_for_sample_plan_users are not-null
                                                                                 // integers; parent_item_id, parent_item_type,
                                                                                 // resume_at and user_id are nullable.
                                                                                 Map _columnsPlayableItemInfo = new LinkedHashMap();
                                                                                 _columnsPlayableItemInfo.put("item_id", new Column("item_id", "INTEGER", true, 1, null, 1));
                                                                                 _columnsPlayableItemInfo.put("item_type", new Column("item_type", "TEXT", true, 2, null, 1));
                                                                                 _columnsPlayableItemInfo.put("parent_item_id", new Column("parent_item_id", "INTEGER", false, 0, null, 1));
                                                                                 _columnsPlayableItemInfo.put("parent_item_type", new Column("parent_item_type", "TEXT", false, 0, null, 1));
                                                                                 _columnsPlayableItemInfo.put("title", new Column("title", "TEXT", true, 0, null, 1));
                                                                                 _columnsPlayableItemInfo.put("sub_title", new Column("sub_title", "TEXT", true, 0, null, 1));
                                                                                 _columnsPlayableItemInfo.put("sub_sub_title", new Column("sub_sub_title", "TEXT", true, 0, null, 1));
                                                                                 _columnsPlayableItemInfo.put("duration", new Column("duration", "REAL", true, 0, "0", 1));
                                                                                 _columnsPlayableItemInfo.put("artwork_primary_color", new Column("artwork_primary_color", "TEXT", true, 0, null, 1));
                                                                                 _columnsPlayableItemInfo.put("available_for_sample_plan_users", new Column("available_for_sample_plan_users", "INTEGER", true, 0, null, 1));
                                                                                 _columnsPlayableItemInfo.put("resume_at", new Column("resume_at", "TEXT", false, 0, null, 1));
                                                                                 _columnsPlayableItemInfo.put("friendly_type", new Column("friendly_type", "TEXT", true, 0, null, 1));
                                                                                 _columnsPlayableItemInfo.put("is_from_container", new Column("is_from_container", "INTEGER", true, 0, null, 1));
                                                                                 _columnsPlayableItemInfo.put("user_id", new Column("user_id", "INTEGER", false, 0, null, 1));
                                                                                 Set _foreignKeysPlayableItemInfo = new LinkedHashSet();
                                                                                 Set _indicesPlayableItemInfo = new LinkedHashSet();
                                                                                 TableInfo _infoPlayableItemInfo = new TableInfo("playable_item_info", _columnsPlayableItemInfo, _foreignKeysPlayableItemInfo, _indicesPlayableItemInfo);
                                                                                 TableInfo _existingPlayableItemInfo = tableInfoCompanion.read(connection, "playable_item_info");
                                                                                 if (!Intrinsics.areEqual(_infoPlayableItemInfo, _existingPlayableItemInfo)) {
                                                                                    return new ValidationResult(false, "playable_item_info(com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity).\n Expected:\n" + _infoPlayableItemInfo + "\n" + " Found:\n" + _existingPlayableItemInfo);
                                                                                 } else {
                                                                                    // Every column is not-null. uuid is the key, and
                                                                                    // offline_va_ids is TEXT.
                                                                                    Map _columnsDownloadedItem = new LinkedHashMap();
                                                                                    _columnsDownloadedItem.put("uuid", new Column("uuid", "TEXT", true, 1, null, 1));
                                                                                    _columnsDownloadedItem.put("item_id", new Column("item_id", "INTEGER", true, 0, null, 1));
                                                                                    _columnsDownloadedItem.put("item_type", new Column("item_type", "TEXT", true, 0, null, 1));
                                                                                    _columnsDownloadedItem.put("position", new Column("position", "INTEGER", true, 0, null, 1));
                                                                                    _columnsDownloadedItem.put("offline_va_ids", new Column("offline_va_ids", "TEXT", true, 0, null, 1));
                                                                                    Set _foreignKeysDownloadedItem = new LinkedHashSet();
                                                                                    Set _indicesDownloadedItem = new LinkedHashSet();
                                                                                    TableInfo _infoDownloadedItem = new TableInfo("downloaded_item", _columnsDownloadedItem, _foreignKeysDownloadedItem, _indicesDownloadedItem);
                                                                                    TableInfo _existingDownloadedItem = tableInfoCompanion.read(connection, "downloaded_item");
                                                                                    if (!Intrinsics.areEqual(_infoDownloadedItem, _existingDownloadedItem)) {
                                                                                       return new ValidationResult(false, "downloaded_item(com.peltara.dwell.data.databases.models.v3.DownloadedItemEntity).\n Expected:\n" + _infoDownloadedItem + "\n" + " Found:\n" + _existingDownloadedItem);
                                                                                    } else {
                                                                                       // Key positions 1 to 4 go to year, month, day and
                                                                                       // voiceover_artist_id in that order, matching the
                                                                                       // PRIMARY KEY clause. seconds_listened is not-null
                                                                                       // and the three timestamps are nullable.
                                                                                       Map _columnsListeningTime = new LinkedHashMap();
                                                                                       _columnsListeningTime.put("year", new Column("year", "INTEGER", true, 1, null, 1));
                                                                                       _columnsListeningTime.put("month", new Column("month", "INTEGER", true, 2, null, 1));
                                                                                       _columnsListeningTime.put("day", new Column("day", "INTEGER", true, 3, null, 1));
                                                                                       _columnsListeningTime.put("voiceover_artist_id", new Column("voiceover_artist_id", "INTEGER", true, 4, null, 1));
                                                                                       _columnsListeningTime.put("seconds_listened", new Column("seconds_listened", "INTEGER", true, 0, null, 1));
                                                                                       _columnsListeningTime.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
                                                                                       _columnsListeningTime.put("deleted_at", new Column("deleted_at", "INTEGER", false, 0, null, 1));
                                                                                       _columnsListeningTime.put("synced_at", new Column("synced_at", "INTEGER", false, 0, null, 1));
                                                                                       Set _foreignKeysListeningTime = new LinkedHashSet();
                                                                                       Set _indicesListeningTime = new LinkedHashSet();
                                                                                       TableInfo _infoListeningTime = new TableInfo("listening_time", _columnsListeningTime, _foreignKeysListeningTime, _indicesListeningTime);
                                                                                       TableInfo _existingListeningTime = tableInfoCompanion.read(connection, "listening_time");
                                                                                       if (!Intrinsics.areEqual(_infoListeningTime, _existingListeningTime)) {
                                                                                          return new ValidationResult(false, "listening_time(com.peltara.dwell.data.databases.models.v3.ListeningTimeEntity).\n Expected:\n" + _infoListeningTime + "\n" + " Found:\n" + _existingListeningTime);
                                                                                       } else {
                                                                                          // uuid key, nine not-null integers for the weekday
                                                                                          // flags, hour and minute, then a nullable
                                                                                          // listening_plan_id and timestamps; no column has a
                                                                                          // default.
                                                                                          Map _columnsPeriodicReminder = new LinkedHashMap();
                                                                                          _columnsPeriodicReminder.put("uuid", new Column("uuid", "TEXT", true, 1, null, 1));
                                                                                          _columnsPeriodicReminder.put("monday", new Column("monday", "INTEGER", true, 0, null, 1));
                                                                                          _columnsPeriodicReminder.put("tuesday", new Column("tuesday", "INTEGER", true, 0, null, 1));
                                                                                          _columnsPeriodicReminder.put("wednesday", new Column("wednesday", "INTEGER", true, 0, null, 1));
                                                                                          _columnsPeriodicReminder.put("thursday", new Column("thursday", "INTEGER", true, 0, null, 1));
                                                                                          _columnsPeriodicReminder.put("friday", new Column("friday", "INTEGER", true, 0, null, 1));
                                                                                          _columnsPeriodicReminder.put("saturday", new Column("saturday", "INTEGER", true, 0, null, 1));
                                                                                          _columnsPeriodicReminder.put("sunday", new Column("sunday", "INTEGER", true, 0, null, 1));
                                                                                          _columnsPeriodicReminder.put("hour", new Column("hour", "INTEGER", true, 0, null, 1));
                                                                                          _columnsPeriodicReminder.put("minute", new Column("minute", "INTEGER", true, 0, null, 1));
                                                                                          _columnsPeriodicReminder.put("listening_plan_id", new Column("listening_plan_id", "INTEGER", false, 0, null, 1));
                                                                                          _columnsPeriodicReminder.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
                                                                                          _columnsPeriodicReminder.put("deleted_at", new Column("deleted_at", "INTEGER", false, 0, null, 1));
                                                                                          _columnsPeriodicReminder.put("synced_at", new Column("synced_at", "INTEGER", false, 0, null, 1));
                                                                                          Set _foreignKeysPeriodicReminder = new LinkedHashSet();
                                                                                          Set _indicesPeriodicReminder = new LinkedHashSet();
                                                                                          TableInfo _infoPeriodicReminder = new TableInfo("periodic_reminder", _columnsPeriodicReminder, _foreignKeysPeriodicReminder, _indicesPeriodicReminder);
                                                                                          TableInfo _existingPeriodicReminder = tableInfoCompanion.read(connection, "periodic_reminder");
                                                                                          if (!Intrinsics.areEqual(_infoPeriodicReminder, _existingPeriodicReminder)) {
                                                                                             return new ValidationResult(false, "periodic_reminder(com.peltara.dwell.data.databases.models.PeriodicReminder).\n Expected:\n" + _infoPeriodicReminder + "\n" + " Found:\n" + _existingPeriodicReminder);
                                                                                          } else {
                                                                                             // identifier is the key; data and cachedAt are
                                                                                             // not-null. The camel-case cachedAt has to be copied
                                                                                             // exactly, since names are compared as written.
                                                                                             Map _columnsNetworkCache = new LinkedHashMap();
                                                                                             _columnsNetworkCache.put("identifier", new Column("identifier", "TEXT", true, 1, null, 1));
                                                                                             _columnsNetworkCache.put("data", new Column("data", "TEXT", true, 0, null, 1));
                                                                                             _columnsNetworkCache.put("cachedAt", new Column("cachedAt", "INTEGER", true, 0, null, 1));
                                                                                             Set _foreignKeysNetworkCache = new LinkedHashSet();
                                                                                             Set _indicesNetworkCache = new LinkedHashSet();
                                                                                             TableInfo _infoNetworkCache = new TableInfo("network_cache", _columnsNetworkCache, _foreignKeysNetworkCache, _indicesNetworkCache);
                                                                                             TableInfo _existingNetworkCache = tableInfoCompanion.read(connection, "network_cache");
                                                                                             if (!Intrinsics.areEqual(_infoNetworkCache, _existingNetworkCache)) {
                                                                                                return new ValidationResult(false, "network_cache(com.peltara.dwell.data.databases.models.NetworkCacheRoom).\n Expected:\n" + _infoNetworkCache + "\n" + " Found:\n" + _existingNetworkCache);
                                                                                             } else {
                                                                                                // query is both the key and the only not-null
                                                                                                // column.
                                                                                                Map _columnsSearchHistory = new LinkedHashMap();
                                                                                                _columnsSearchHistory.put("query", new Column("query", "TEXT", true, 1, null, 1));
                                                                                                _columnsSearchHistory.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
                                                                                                _columnsSearchHistory.put("deleted_at", new Column("deleted_at", "INTEGER", false, 0, null, 1));
                                                                                                _columnsSearchHistory.put("synced_at", new Column("synced_at", "INTEGER", false, 0, null, 1));
                                                                                                Set _foreignKeysSearchHistory = new LinkedHashSet();
                                                                                                Set _indicesSearchHistory = new LinkedHashSet();
                                                                                                TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                                                                                                TableInfo _existingSearchHistory = tableInfoCompanion.read(connection, "search_history");
                                                                                                if (!Intrinsics.areEqual(_infoSearchHistory, _existingSearchHistory)) {
                                                                                                   return new ValidationResult(false, "search_history(com.peltara.dwell.data.databases.models.SearchHistory).\n Expected:\n" + _infoSearchHistory + "\n" + " Found:\n" + _existingSearchHistory);
                                                                                                } else {
                                                                                                   // platform_id is the fourth put but the only one
                                                                                                   // with key position 1. name, description, price and
                                                                                                   // recurring are not-null; period and the timestamps
                                                                                                   // are nullable.
                                                                                                   Map _columnsSellableItem = new LinkedHashMap();
                                                                                                   _columnsSellableItem.put("name", new Column("name", "TEXT", true, 0, null, 1));
                                                                                                   _columnsSellableItem.put("description", new Column("description", "TEXT", true, 0, null, 1));
                                                                                                   _columnsSellableItem.put("price", new Column("price", "INTEGER", true, 0, null, 1));
                                                                                                   _columnsSellableItem.put("platform_id", new Column("platform_id", "TEXT", true, 1, null, 1));
                                                                                                   _columnsSellableItem.put("recurring", new Column("recurring", "INTEGER", true, 0, null, 1));
                                                                                                   _columnsSellableItem.put("period", new Column("period", "TEXT", false, 0, null, 1));
                                                                                                   _columnsSellableItem.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
                                                                                                   _columnsSellableItem.put("deleted_at", new Column("deleted_at", "INTEGER", false, 0, null, 1));
                                                                                                   _columnsSellableItem.put("synced_at", new Column("synced_at", "INTEGER", false, 0, null, 1));
                                                                                                   Set _foreignKeysSellableItem = new LinkedHashSet();
                                                                                                   Set _indicesSellableItem = new LinkedHashSet();
                                                                                                   TableInfo _infoSellableItem = new TableInfo("sellable_item", _columnsSellableItem, _foreignKeysSellableItem, _indicesSellableItem);
                                                                                                   TableInfo _existingSellableItem = tableInfoCompanion.read(connection, "sellable_item");
                                                                                                   if (!Intrinsics.areEqual(_infoSellableItem, _existingSellableItem)) {
                                                                                                      return new ValidationResult(false, "sellable_item(com.peltara.dwell.data.databases.models.SellableItem).\n Expected:\n" + _infoSellableItem + "\n" + " Found:\n" + _existingSellableItem);
                                                                                                   } else {
                                                                                                      // TEXT id key, a not-null title and four nullable
                                                                                                      // timestamps.
                                                                                                      Map _columnsUserPlaylist = new LinkedHashMap();
                                                                                                      _columnsUserPlaylist.put("id", new Column("id", "TEXT", true, 1, null, 1));
                                                                                                      _columnsUserPlaylist.put("title", new Column("title", "TEXT", true, 0, null, 1));
                                                                                                      _columnsUserPlaylist.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
                                                                                                      _columnsUserPlaylist.put("created_at", new Column("created_at", "INTEGER", false, 0, null, 1));
                                                                                                      _columnsUserPlaylist.put("deleted_at", new Column("deleted_at", "INTEGER", false, 0, null, 1));
                                                                                                      _columnsUserPlaylist.put("synced_at", new Column("synced_at", "INTEGER", false, 0, null, 1));
                                                                                                      Set _foreignKeysUserPlaylist = new LinkedHashSet();
                                                                                                      Set _indicesUserPlaylist = new LinkedHashSet();
                                                                                                      TableInfo _infoUserPlaylist = new TableInfo("user_playlist", _columnsUserPlaylist, _foreignKeysUserPlaylist, _indicesUserPlaylist);
                                                                                                      TableInfo _existingUserPlaylist = tableInfoCompanion.read(connection, "user_playlist");
                                                                                                      if (!Intrinsics.areEqual(_infoUserPlaylist, _existingUserPlaylist)) {
                                                                                                         return new ValidationResult(false, "user_playlist(com.peltara.dwell.data.databases.models.UserPlayListLegacy).\n Expected:\n" + _infoUserPlaylist + "\n" + " Found:\n" + _existingUserPlaylist);
                                                                                                      } else {
                                                                                                         // id key. user_playlist_id TEXT, itemable_id
                                                                                                         // INTEGER, itemable_type TEXT and position INTEGER
                                                                                                         // are not-null, plus three nullable timestamps. No
                                                                                                         // index on user_playlist_id is expected.
                                                                                                         Map _columnsUserPlaylistItem = new LinkedHashMap();
                                                                                                         _columnsUserPlaylistItem.put("id", new Column("id", "TEXT", true, 1, null, 1));
                                                                                                         _columnsUserPlaylistItem.put("user_playlist_id", new Column("user_playlist_id", "TEXT", true, 0, null, 1));
                                                                                                         _columnsUserPlaylistItem.put("itemable_id", new Column("itemable_id", "INTEGER", true, 0, null, 1));
                                                                                                         _columnsUserPlaylistItem.put("itemable_type", new Column("itemable_type", "TEXT", true, 0, null, 1));
                                                                                                         _columnsUserPlaylistItem.put("position", new Column("position", "INTEGER", true, 0, null, 1));
                                                                                                         _columnsUserPlaylistItem.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
                                                                                                         _columnsUserPlaylistItem.put("deleted_at", new Column("deleted_at", "INTEGER", false, 0, null, 1));
                                                                                                         _columnsUserPlaylistItem.put("synced_at", new Column("synced_at", "INTEGER", false, 0, null, 1));
                                                                                                         Set _foreignKeysUserPlaylistItem = new LinkedHashSet();
                                                                                                         Set _indicesUserPlaylistItem = new LinkedHashSet();
                                                                                                         TableInfo _infoUserPlaylistItem = new TableInfo("user_playlist_item", _columnsUserPlaylistItem, _foreignKeysUserPlaylistItem, _indicesUserPlaylistItem);
                                                                                                         TableInfo _existingUserPlaylistItem = tableInfoCompanion.read(connection, "user_playlist_item");
                                                                                                         if (!Intrinsics.areEqual(_infoUserPlaylistItem, _existingUserPlaylistItem)) {
                                                                                                            return new ValidationResult(false, "user_playlist_item(com.peltara.dwell.data.databases.models.UserPlaylistItemLegacy).\n Expected:\n" + _infoUserPlaylistItem + "\n" + " Found:\n" + _existingUserPlaylistItem);
                                                                                                         } else {
                                                                                                            // uuid key and a not-null duration with default text
                                                                                                            // 0. title, sub_title, artwork_state_snapshot and
                                                                                                            // the sample-plan flag are not-null; the timestamps
                                                                                                            // are nullable.
                                                                                                            Map _columnsUserPlaylistInfo = new LinkedHashMap();
                                                                                                            _columnsUserPlaylistInfo.put("uuid", new Column("uuid", "TEXT", true, 1, null, 1));
                                                                                                            _columnsUserPlaylistInfo.put("title", new Column("title", "TEXT", true, 0, null, 1));
                                                                                                            _columnsUserPlaylistInfo.put("sub_title", new Column("sub_title", "TEXT", true, 0, null, 1));
                                                                                                            _columnsUserPlaylistInfo.put("duration", new Column("duration", "REAL", true, 0, "0", 1));
                                                                                                            _columnsUserPlaylistInfo.put("available_for_sample_plan_users", new Column("available_for_sample_plan_users", "INTEGER", true, 0, null, 1));
                                                                                                            _columnsUserPlaylistInfo.put("artwork_state_snapshot", new Column("artwork_state_snapshot", "TEXT", true, 0, null, 1));
                                                                                                            _columnsUserPlaylistInfo.put("updated_at", new Column("updated_at", "INTEGER", false, 0, null, 1));
                                                                                                            _columnsUserPlaylistInfo.put("created_at", new Column("created_at", "INTEGER", false, 0, null, 1));
                                                                                                            Set _foreignKeysUserPlaylistInfo = new LinkedHashSet();
                                                                                                            Set _indicesUserPlaylistInfo = new LinkedHashSet();
                                                                                                            // An index on the key column uuid is expected by
                                                                                                            // name, matching the CREATE INDEX that follows this
                                                                                                            // table's creation.
                                                                                                            _indicesUserPlaylistInfo.add(new Index("index_user_playlist_info_uuid", false, CollectionsKt.listOf("uuid"), CollectionsKt.listOf("ASC")));
                                                                                                            TableInfo _infoUserPlaylistInfo = new TableInfo("user_playlist_info", _columnsUserPlaylistInfo, _foreignKeysUserPlaylistInfo, _indicesUserPlaylistInfo);
                                                                                                            TableInfo _existingUserPlaylistInfo = tableInfoCompanion.read(connection, "user_playlist_info");
                                                                                                            if (!Intrinsics.areEqual(_infoUserPlaylistInfo, _existingUserPlaylistInfo)) {
                                                                                                               return new ValidationResult(false, "user_playlist_info(com.peltara.dwell.data.databases.models.v3.playable_data.UserPlaylistInfoEntity).\n Expected:\n" + _infoUserPlaylistInfo + "\n" + " Found:\n" + _existingUserPlaylistInfo);
                                                                                                            } else {
                                                                                                               // id key. contains_apocrypha is the only nullable
                                                                                                               // column, and scriptureTranslationBooks is not-null
                                                                                                               // TEXT.
                                                                                                               Map _columnsTranslation = new LinkedHashMap();
                                                                                                               _columnsTranslation.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                                                                                               _columnsTranslation.put("name", new Column("name", "TEXT", true, 0, null, 1));
                                                                                                               _columnsTranslation.put("abbreviation", new Column("abbreviation", "TEXT", true, 0, null, 1));
                                                                                                               _columnsTranslation.put("official_abbreviation", new Column("official_abbreviation", "TEXT", true, 0, null, 1));
                                                                                                               _columnsTranslation.put("language", new Column("language", "TEXT", true, 0, null, 1));
                                                                                                               _columnsTranslation.put("contains_apocrypha", new Column("contains_apocrypha", "INTEGER", false, 0, null, 1));
                                                                                                               _columnsTranslation.put("scriptureTranslationBooks", new Column("scriptureTranslationBooks", "TEXT", true, 0, null, 1));
                                                                                                               Set _foreignKeysTranslation = new LinkedHashSet();
                                                                                                               Set _indicesTranslation = new LinkedHashSet();
                                                                                                               TableInfo _infoTranslation = new TableInfo("translation", _columnsTranslation, _foreignKeysTranslation, _indicesTranslation);
                                                                                                               TableInfo _existingTranslation = tableInfoCompanion.read(connection, "translation");
                                                                                                               if (!Intrinsics.areEqual(_infoTranslation, _existingTranslation)) {
                                                                                                                  return new ValidationResult(false, "translation(com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity).\n Expected:\n" + _infoTranslation + "\n" + " Found:\n" + _existingTranslation);
                                                                                                               } else {
                                                                                                                  // date has key position 1 and voiceoverArtistId 2,
                                                                                                                  // though they are the third and fourth columns. type
                                                                                                                  // and secondsListened are not-null non-key columns.
                                                                                                                  Map _columnsUserListeningTime = new LinkedHashMap();
                                                                                                                  _columnsUserListeningTime.put("type", new Column("type", "TEXT", true, 0, null, 1));
                                                                                                                  _columnsUserListeningTime.put("secondsListened", new Column("secondsListened", "INTEGER", true, 0, null, 1));
                                                                                                                  _columnsUserListeningTime.put("date", new Column("date", "TEXT", true, 1, null, 1));
                                                                                                                  _columnsUserListeningTime.put("voiceoverArtistId", new Column("voiceoverArtistId", "INTEGER", true, 2, null, 1));
                                                                                                                  Set _foreignKeysUserListeningTime = new LinkedHashSet();
                                                                                                                  Set _indicesUserListeningTime = new LinkedHashSet();
                                                                                                                  TableInfo _infoUserListeningTime = new TableInfo("user_listening_time", _columnsUserListeningTime, _foreignKeysUserListeningTime, _indicesUserListeningTime);
                                                                                                                  TableInfo _existingUserListeningTime = tableInfoCompanion.read(connection, "user_listening_time");
                                                                                                                  if (!Intrinsics.areEqual(_infoUserListeningTime, _existingUserListeningTime)) {
                                                                                                                     return new ValidationResult(false, "user_listening_time(com.peltara.dwell.data.databases.models.v4.UserListeningTimeEntity).\n Expected:\n" + _infoUserListeningTime + "\n" + " Found:\n" + _existingUserListeningTime);
                                                                                                                  } else {
                                                                                                                     // id key; uuid is nullable with key position 0; the
                                                                                                                     // other five columns are not-null.
                                                                                                                     Map _columnsDwellReminders = new LinkedHashMap();
                                                                                                                     _columnsDwellReminders.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                                                                                                     _columnsDwellReminders.put("contentId", new Column("contentId", "INTEGER", true, 0, null, 1));
                                                                                                                     _columnsDwellReminders.put("contentType", new Column("contentType", "TEXT", true, 0, null, 1));
                                                                                                                     _columnsDwellReminders.put("contentTitle", new Column("contentTitle", "TEXT", true, 0, null, 1));
                                                                                                                     _columnsDwellReminders.put("options", new Column("options", "TEXT", true, 0, null, 1));
                                                                                                                     _columnsDwellReminders.put("enabled", new Column("enabled", "INTEGER", true, 0, null, 1));
                                                                                                                     _columnsDwellReminders.put("uuid", new Column("uuid", "TEXT", false, 0, null, 1));
                                                                                                                     Set _foreignKeysDwellReminders = new LinkedHashSet();
                                                                                                                     Set _indicesDwellReminders = new LinkedHashSet();
                                                                                                                     TableInfo _infoDwellReminders = new TableInfo("dwell_reminders", _columnsDwellReminders, _foreignKeysDwellReminders, _indicesDwellReminders);
                                                                                                                     TableInfo _existingDwellReminders = tableInfoCompanion.read(connection, "dwell_reminders");
                                                                                                                     if (!Intrinsics.areEqual(_infoDwellReminders, _existingDwellReminders)) {
                                                                                                                        return new ValidationResult(false, "dwell_reminders(com.peltara.dwell.data.databases.models.v4.reminders.Reminder).\n Expected:\n" + _infoDwellReminders + "\n" + " Found:\n" + _existingDwellReminders);
                                                                                                                     } else {
                                                                                                                        // id key and sixteen columns, of which subscription,
                                                                                                                        // group, activeSubscriptions and
                                                                                                                        // announcementsLastViewedAt are the nullable ones.
                                                                                                                        // The map key group carries no quoting; only the SQL
                                                                                                                        // statement needs backquotes.
                                                                                                                        Map _columnsDwellUser = new LinkedHashMap();
                                                                                                                        _columnsDwellUser.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                                                                                                        _columnsDwellUser.put("email", new Column("email", "TEXT", true, 0, null, 1));
                                                                                                                        _columnsDwellUser.put("anonymous", new Column("anonymous", "INTEGER", true, 0, null, 1));
                                                                                                                        _columnsDwellUser.put("showApocrypha", new Column("showApocrypha", "INTEGER", true, 0, null, 1));
                                                                                                                        _columnsDwellUser.put("firstName", new Column("firstName", "TEXT", true, 0, null, 1));
                                                                                                                        _columnsDwellUser.put("lastName", new Column("lastName", "TEXT", true, 0, null, 1));
                                                                                                                        _columnsDwellUser.put("hasUsedTrial", new Column("hasUsedTrial", "INTEGER", true, 0, null, 1));
                                                                                                                        _columnsDwellUser.put("enabledVoiceoverArtistIds", new Column("enabledVoiceoverArtistIds", "TEXT", true, 0, null, 1));
                                                                                                                        _columnsDwellUser.put("subscription", new Column("subscription", "TEXT", false, 0, null, 1));
                                                                                                                        _columnsDwellUser.put("group", new Column("group", "TEXT", false, 0, null, 1));
                                                                                                                        _columnsDwellUser.put("activeSubscriptions", new Column("activeSubscriptions", "TEXT", false, 0, null, 1));
                                                                                                                        _columnsDwellUser.put("enabledAnnouncementCategoryIds", new Column("enabledAnnouncementCategoryIds", "TEXT", true, 0, null, 1));
                                                                                                                        _columnsDwellUser.put("unreadAnnouncements", new Column("unreadAnnouncements", "INTEGER", true, 0, null, 1));
                                                                                                                        _columnsDwellUser.put("showUnreadAnnouncementBadge", new Column("showUnreadAnnouncementBadge", "INTEGER", true, 0, null, 1));
                                                                                                                        _columnsDwellUser.put("announcementsLastViewedAt", new Column("announcementsLastViewedAt", "INTEGER", false, 0, null, 1));
                                                                                                                        _columnsDwellUser.put("alexa_linked", new Column("alexa_linked", "INTEGER", true, 0, null, 1));
                                                                                                                        Set _foreignKeysDwellUser = new LinkedHashSet();
                                                                                                                        Set _indicesDwellUser = new LinkedHashSet();
                                                                                                                        TableInfo _infoDwellUser = new TableInfo("dwell_user", _columnsDwellUser, _foreignKeysDwellUser, _indicesDwellUser);
                                                                                                                        TableInfo _existingDwellUser = tableInfoCompanion.read(connection, "dwell_user");
                                                                                                                        if (!Intrinsics.areEqual(_infoDwellUser, _existingDwellUser)) {
                                                                                                                           return new ValidationResult(false, "dwell_user(com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity).\n Expected:\n" + _infoDwellUser + "\n" + " Found:\n" + _existingDwellUser);
                                                                                                                        } else {
                                                                                                                           // Six not-null columns, with id as the key.
                                                                                                                           Map _columnsVoiceArtistInfo = new LinkedHashMap();
                                                                                                                           _columnsVoiceArtistInfo.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                                                                                                           _columnsVoiceArtistInfo.put("name", new Column("name", "TEXT", true, 0, null, 1));
                                                                                                                           _columnsVoiceArtistInfo.put("country", new Column("country", "TEXT", true, 0, null, 1));
                                                                                                                           _columnsVoiceArtistInfo.put("description", new Column("description", "TEXT", true, 0, null, 1));
                                                                                                                           _columnsVoiceArtistInfo.put("scriptureTranslationId", new Column("scriptureTranslationId", "INTEGER", true, 0, null, 1));
                                                                                                                           _columnsVoiceArtistInfo.put("enabled", new Column("enabled", "INTEGER", true, 0, null, 1));
                                                                                                                           Set _foreignKeysVoiceArtistInfo = new LinkedHashSet();
                                                                                                                           Set _indicesVoiceArtistInfo = new LinkedHashSet();
                                                                                                                           TableInfo _infoVoiceArtistInfo = new TableInfo("voice_artist_info", _columnsVoiceArtistInfo, _foreignKeysVoiceArtistInfo, _indicesVoiceArtistInfo);
                                                                                                                           TableInfo _existingVoiceArtistInfo = tableInfoCompanion.read(connection, "voice_artist_info");
                                                                                                                           if (!Intrinsics.areEqual(_infoVoiceArtistInfo, _existingVoiceArtistInfo)) {
                                                                                                                              return new ValidationResult(false, "voice_artist_info(com.peltara.dwell.models.v4.VoiceoverArtistInfo).\n Expected:\n" + _infoVoiceArtistInfo + "\n" + " Found:\n" + _existingVoiceArtistInfo);
                                                                                                                           } else {
                                                                                                                              // contentId is key position 1 and contentType 2.
                                                                                                                              // upNextContentId and upNextContentType are
                                                                                                                              // nullable; status, the counts and createdAt are
                                                                                                                              // not-null.
                                                                                                                              Map _columnsContentSubscription = new LinkedHashMap();
                                                                                                                              _columnsContentSubscription.put("contentId", new Column("contentId", "INTEGER", true, 1, null, 1));
                                                                                                                              _columnsContentSubscription.put("contentType", new Column("contentType", "TEXT", true, 2, null, 1));
                                                                                                                              _columnsContentSubscription.put("status", new Column("status", "TEXT", true, 0, null, 1));
                                                                                                                              _columnsContentSubscription.put("contentCompletedCount", new Column("contentCompletedCount", "INTEGER", true, 0, null, 1));
                                                                                                                              _columnsContentSubscription.put("contentCount", new Column("contentCount", "INTEGER", true, 0, null, 1));
                                                                                                                              _columnsContentSubscription.put("contentSubscriptionCompletionCount", new Column("contentSubscriptionCompletionCount", "INTEGER", true, 0, null, 1));
                                                                                                                              _columnsContentSubscription.put("upNextContentId", new Column("upNextContentId", "INTEGER", false, 0, null, 1));
                                                                                                                              _columnsContentSubscription.put("upNextContentType", new Column("upNextContentType", "TEXT", false, 0, null, 1));
                                                                                                                              _columnsContentSubscription.put("createdAt", new Column("createdAt", "INTEGER", true, 0, null, 1));
                                                                                                                              Set _foreignKeysContentSubscription = new LinkedHashSet();
                                                                                                                              Set _indicesContentSubscription = new LinkedHashSet();
                                                                                                                              TableInfo _infoContentSubscription = new TableInfo("content_subscription", _columnsContentSubscription, _foreignKeysContentSubscription, _indicesContentSubscription);
                                                                                                                              TableInfo _existingContentSubscription = tableInfoCompanion.read(connection, "content_subscription");
                                                                                                                              if (!Intrinsics.areEqual(_infoContentSubscription, _existingContentSubscription)) {
                                                                                                                                 return new ValidationResult(false, "content_subscription(com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription).\n Expected:\n" + _infoContentSubscription + "\n" + " Found:\n" + _existingContentSubscription);
                                                                                                                              } else {
                                                                                                                                 // itemType is put first but has key position 2, with
                                                                                                                                 // itemId at position 1, matching PRIMARY KEY(itemId,
                                                                                                                                 // itemType). complete is not-null.
                                                                                                                                 Map _columnsPendingCompletion = new LinkedHashMap();
                                                                                                                                 _columnsPendingCompletion.put("itemType", new Column("itemType", "TEXT", true, 2, null, 1));
                                                                                                                                 _columnsPendingCompletion.put("itemId", new Column("itemId", "INTEGER", true, 1, null, 1));
                                                                                                                                 _columnsPendingCompletion.put("complete", new Column("complete", "INTEGER", true, 0, null, 1));
                                                                                                                                 Set _foreignKeysPendingCompletion = new LinkedHashSet();
                                                                                                                                 Set _indicesPendingCompletion = new LinkedHashSet();
                                                                                                                                 TableInfo _infoPendingCompletion = new TableInfo("pending_completion", _columnsPendingCompletion, _foreignKeysPendingCompletion, _indicesPendingCompletion);
                                                                                                                                 TableInfo _existingPendingCompletion = tableInfoCompanion.read(connection, "pending_completion");
                                                                                                                                 if (!Intrinsics.areEqual(_infoPendingCompletion, _existingPendingCompletion)) {
                                                                                                                                    return new ValidationResult(false, "pending_completion(com.peltara.dwell.data.databases.models.v4.pending_completion.PendingCompletion).\n Expected:\n" + _infoPendingCompletion + "\n" + " Found:\n" + _existingPendingCompletion);
                                                                                                                                 } else {
                                                                                                                                    // id key. groupId, availableOn and cacheDate are
                                                                                                                                    // nullable; listeningModeRaw,
                                                                                                                                    // listeningPlanDaysCount, images, duration,
                                                                                                                                    // availableForSamplePlanUsers and description are
                                                                                                                                    // not-null, and duration carries no default.
                                                                                                                                    Map _columnsListeningPlanV4 = new LinkedHashMap();
                                                                                                                                    _columnsListeningPlanV4.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                                                                                                                    _columnsListeningPlanV4.put("name", new Column("name", "TEXT", true, 0, null, 1));
                                                                                                                                    _columnsListeningPlanV4.put("groupId", new Column("groupId", "INTEGER", false, 0, null, 1));
                                                                                                                                    _columnsListeningPlanV4.put("listeningModeRaw", new Column("listeningModeRaw", "TEXT", true, 0, null, 1));
                                                                                                                                    _columnsListeningPlanV4.put("listeningPlanDaysCount", new Column("listeningPlanDaysCount", "INTEGER", true, 0, null, 1));
                                                                                                                                    _columnsListeningPlanV4.put("images", new Column("images", "TEXT", true, 0, null, 1));
                                                                                                                                    _columnsListeningPlanV4.put("duration", new Column("duration", "REAL", true, 0, null, 1));
                                                                                                                                    _columnsListeningPlanV4.put("availableForSamplePlanUsers", new Column("availableForSamplePlanUsers", "INTEGER", true, 0, null, 1));
                                                                                                                                    _columnsListeningPlanV4.put("description", new Column("description", "TEXT", true, 0, null, 1));
                                                                                                                                    _columnsListeningPlanV4.put("availableOn", new Column("availableOn", "INTEGER", false, 0, null, 1));
                                                                                                                                    _columnsListeningPlanV4.put("cacheDate", new Column("cacheDate", "INTEGER", false, 0, null, 1));
                                                                                                                                    Set _foreignKeysListeningPlanV4 = new LinkedHashSet();
                                                                                                                                    Set _indicesListeningPlanV4 = new LinkedHashSet();
                                                                                                                                    TableInfo _infoListeningPlanV4 = new TableInfo("listening_plan_v4", _columnsListeningPlanV4, _foreignKeysListeningPlanV4, _indicesListeningPlanV4);
                                                                                                                                    TableInfo _existingListeningPlanV4 = tableInfoCompanion.read(connection, "listening_plan_v4");
                                                                                                                                    if (!Intrinsics.areEqual(_infoListeningPlanV4, _existingListeningPlanV4)) {
                                                                                                                                       return new ValidationResult(false, "listening_plan_v4(com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlan).\n Expected:\n" + _infoListeningPlanV4 + "\n" + " Found:\n" + _existingListeningPlanV4);
                                                                                                                                    } else {
                                                                                                                                       // id key, with tracks as the only nullable column.
                                                                                                                                       Map _columnsListeningPlanDay = new LinkedHashMap();
                                                                                                                                       _columnsListeningPlanDay.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                                                                                                                                       _columnsListeningPlanDay.put("listeningPlanId", new Column("listeningPlanId", "INTEGER", true, 0, null, 1));
                                                                                                                                       _columnsListeningPlanDay.put("position", new Column("position", "INTEGER", true, 0, null, 1));
                                                                                                                                       _columnsListeningPlanDay.put("listenOn", new Column("listenOn", "TEXT", true, 0, null, 1));
                                                                                                                                       _columnsListeningPlanDay.put("name", new Column("name", "TEXT", true, 0, null, 1));
                                                                                                                                       _columnsListeningPlanDay.put("scriptureReferences", new Column("scriptureReferences", "TEXT", true, 0, null, 1));
                                                                                                                                       _columnsListeningPlanDay.put("availableForSamplePlanUsers", new Column("availableForSamplePlanUsers", "INTEGER", true, 0, null, 1));
                                                                                                                                       _columnsListeningPlanDay.put("favorited", new Column("favorited", "INTEGER", true, 0, null, 1));
                                                                                                                                       _columnsListeningPlanDay.put("completed", new Column("completed", "INTEGER", true, 0, null, 1));
                                                                                                                                       _columnsListeningPlanDay.put("tracks", new Column("tracks", "TEXT", false, 0, null, 1));
                                                                                                                                       Set _foreignKeysListeningPlanDay = new LinkedHashSet();
                                                                                                                                       Set _indicesListeningPlanDay = new LinkedHashSet();
                                                                                                                                       TableInfo _infoListeningPlanDay = new TableInfo("listening_plan_day", _columnsListeningPlanDay, _foreignKeysListeningPlanDay, _indicesListeningPlanDay);
                                                                                                                                       TableInfo _existingListeningPlanDay = tableInfoCompanion.read(connection, "listening_plan_day");
                                                                                                                                       if (!Intrinsics.areEqual(_infoListeningPlanDay, _existingListeningPlanDay)) {
                                                                                                                                          return new ValidationResult(false, "listening_plan_day(com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDay).\n Expected:\n" + _infoListeningPlanDay + "\n" + " Found:\n" + _existingListeningPlanDay);
                                                                                                                                       } else {
                                                                                                                                          // planId alone has key position 1; upNextLpDayId is
                                                                                                                                          // nullable and the rest are not-null. This is the
                                                                                                                                          // last table; the two view checks follow.
                                                                                                                                          Map _columnsListeningPlanSubscriptionV4 = new LinkedHashMap();
                                                                                                                                          _columnsListeningPlanSubscriptionV4.put("planId", new Column("planId", "INTEGER", true, 1, null, 1));
                                                                                                                                          _columnsListeningPlanSubscriptionV4.put("completedDaysCount", new Column("completedDaysCount", "INTEGER", true, 0, null, 1));
                                                                                                                                          _columnsListeningPlanSubscriptionV4.put("complete", new Column("complete", "INTEGER", true, 0, null, 1));
                                                                                                                                          _columnsListeningPlanSubscriptionV4.put("upNextLpDayId", new Column("upNextLpDayId", "INTEGER", false, 0, null, 1));
                                                                                                                                          _columnsListeningPlanSubscriptionV4.put("createdAt", new Column("createdAt", "INTEGER", true, 0, null, 1));
                                                                                                                                          Set _foreignKeysListeningPlanSubscriptionV4 = new LinkedHashSet();
                                                                                                                                          Set _indicesListeningPlanSubscriptionV4 = new LinkedHashSet();
                                                                                                                                          TableInfo _infoListeningPlanSubscriptionV4 = new TableInfo("listening_plan_subscription_v4", _columnsListeningPlanSubscriptionV4, _foreignKeysListeningPlanSubscriptionV4, _indicesListeningPlanSubscriptionV4);
                                                                                                                                          TableInfo _existingListeningPlanSubscriptionV4 = tableInfoCompanion.read(connection, "listening_plan_subscription_v4");
                                                                                                                                          if (!Intrinsics.areEqual(_infoListeningPlanSubscriptionV4, _existingListeningPlanSubscriptionV4)) {
                                                                                                                                             return new ValidationResult(false, "listening_plan_subscription_v4(com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription).\n Expected:\n" + _infoListeningPlanSubscriptionV4 + "\n" + " Found:\n" + _existingListeningPlanSubscriptionV4);
                                                                                                                                          } else {
                                                                                                                                             // ViewInfo holds the view name and its full CREATE
                                                                                                                                             // VIEW text. ViewInfo.read fetches the stored SQL
                                                                                                                                             // for the view from the file, and the two are
                                                                                                                                             // compared as text, so even a whitespace change in
                                                                                                                                             // either copy fails validation.
                                                                                                                                             ViewInfo _infoActiveListeningPlanTrack = new ViewInfo("ActiveListeningPlanTrack", "CREATE VIEW `ActiveListeningPlanTrack` AS SELECT * FROM listening_plan_track WHERE deleted_at = 0 OR deleted_at IS NULL");
                                                                                                                                             // Fetched once and reused for the second view.
                                                                                                                                             ViewInfo.Companion viewInfoCompanion = ViewInfo.Companion;
                                                                                                                                             ViewInfo _existingActiveListeningPlanTrack = viewInfoCompanion.read(connection, "ActiveListeningPlanTrack");
                                                                                                                                             if (!Intrinsics.areEqual(_infoActiveListeningPlanTrack, _existingActiveListeningPlanTrack)) {
                                                                                                                                                // The view message has the same layout as the table
                                                                                                                                                // messages: the expected and found ViewInfo, one
                                                                                                                                                // after the other.
                                                                                                                                                return new ValidationResult(false, "ActiveListeningPlanTrack(com.peltara.dwell.data.databases.models.v3.listening_plan.ActiveListeningPlanTrack).\n Expected:\n" + _infoActiveListeningPlanTrack + "\n Found:\n" + _existingActiveListeningPlanTrack);
                                                                                                                                             } else {
                                                                                                                                                // The expected text must equal the statement
                                                                                                                                                // createAllTables runs for ActivePlaylistTrack.
                                                                                                                                                ViewInfo _infoActivePlaylistTrack = new ViewInfo("ActivePlaylistTrack", "CREATE VIEW `ActivePlaylistTrack` AS SELECT * FROM playlist_track WHERE deleted_at = 0 OR deleted_at IS NULL");
                                                                                                                                                ViewInfo _existingActivePlaylistTrack = viewInfoCompanion.read(connection, "ActivePlaylistTrack");
                                                                                                                                                // Last check. A mismatch returns a failing result;
                                                                                                                                                // otherwise ValidationResult(true, null) reports
                                                                                                                                                // that every table and both views matched.
                                                                                                                                                return !Intrinsics.areEqual(_infoActivePlaylistTrack, _existingActivePlaylistTrack) ? new ValidationResult(false, "ActivePlaylistTrack(com.peltara.dwell.data.databases.models.v3.playlist.ActivePlaylistTrack).\n Expected:\n" + _infoActivePlaylistTrack + "\n Found:\n" + _existingActivePlaylistTrack) : new ValidationResult(true, null);
                                                                                                                                             }
                                                                                                                                          }
                                                                                                                                       }
                                                                                                                                    }
                                                                                                                                 }
                                                                                                                              }
                                                                                                                           }
                                                                                                                        }
                                                                                                                     }
                                                                                                                  }
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      };
      // The delegate holds no state of its own beyond the enclosing database it calls back into.
      return _openDelegate;
   }

   /**
    * Tells Room which tables to watch and how the views map onto them. A change to
    * listening_plan_track marks ActiveListeningPlanTrack as changed too, and a change to
    * playlist_track does the same for ActivePlaylistTrack.
    */
   @Override
   public InvalidationTracker createInvalidationTracker() {
      // No FTS shadow tables exist in this schema, so this map stays empty.
      Map<String, String> shadowTablesMap = new LinkedHashMap<>();
      // The view names are written in lower case as keys, while the views are created as
      // ActiveListeningPlanTrack and ActivePlaylistTrack; the tracker looks names up in lower
      // case.
      Map<String, Set<String>> viewTables = new LinkedHashMap<>();
      Set<String> tableNames = new LinkedHashSet<>();
      tableNames.add("listening_plan_track");
      viewTables.put("activelisteningplantrack", tableNames);
      // A fresh set is needed before the second put. Reusing the first one would add
      // playlist_track to it and make both views depend on both tables.
      tableNames = new LinkedHashSet<>();
      tableNames.add("playlist_track");
      viewTables.put("activeplaylisttrack", tableNames);
      // The table array must name every table from createAllTables; a table left out here would be
      // unknown to the tracker. Views are not in the array, because they reach the tracker through
      // viewTables.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"voiceover_artist", "music_album", "music_track", "completed_listening_plan_track", "listening_plan_subscription", "listening_plan", "listening_plan_track", "playlist", "playlist_track", "scripture_book_v4", "scripture_chapter_v4", "scripture_chapter_track", "favorite_item", "daily_listen", "recent_listen_to", "audio_track", "app_page", "app_page_section", "app_page_section_item", "sync_since", "listen_through", "listen_through_track", "queue_item", "playable_item_info", "downloaded_item", "listening_time", "periodic_reminder", "network_cache", "search_history", "sellable_item", "user_playlist", "user_playlist_item", "user_playlist_info", "translation", "user_listening_time", "dwell_reminders", "dwell_user", "voice_artist_info", "content_subscription", "pending_completion", "listening_plan_v4", "listening_plan_day", "listening_plan_subscription_v4"});
   }

   /**
    * Deletes the rows of every listed table through Room's performClear. The false argument says
    * no foreign keys need handling, which agrees with the empty foreign-key sets in
    * onValidateSchema. room_master_table is not listed, so the identity hash survives, and the
    * tables themselves stay in place.
    */
   @Override
   public void clearAllTables() {
      super.performClear(false, "voiceover_artist", "music_album", "music_track", "completed_listening_plan_track", "listening_plan_subscription", "listening_plan", "listening_plan_track", "playlist", "playlist_track", "scripture_book_v4", "scripture_chapter_v4", "scripture_chapter_track", "favorite_item", "daily_listen", "recent_listen_to", "audio_track", "app_page", "app_page_section", "app_page_section_item", "sync_since", "listen_through", "listen_through_track", "queue_item", "playable_item_info", "downloaded_item", "listening_time", "periodic_reminder", "network_cache", "search_history", "sellable_item", "user_playlist", "user_playlist_item", "user_playlist_info", "translation", "user_listening_time", "dwell_reminders", "dwell_user", "voice_artist_info", "content_subscription", "pending_completion", "listening_plan_v4", "listening_plan_day", "listening_plan_subscription_v4");
   }

   /**
    * An empty set, so no auto-migration spec classes are required for this database.
    */
   @Override
   public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
      Set<KClass<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new LinkedHashSet<>();
      return _autoMigrationSpecsSet;
   }

   /**
    * Adds no automatic migrations; the autoMigrationSpecs argument is not read.
    */
   @Override
   public List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
      return new ArrayList<>();
   }

   /**
    * Maps each DAO interface to the converter classes its implementation reports. Room uses this
    * map to check that every required converter instance has been provided.
    */
   @Override
   public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
      Map _typeConvertersMap = new LinkedHashMap();
      // mapOf keeps the last value for a repeated key; each DAO interface appears once in this
      // array, so no entry is lost.
      Pair[] converterPairs = new Pair[]{TuplesKt.to(Reflection.getOrCreateKotlinClass(MusicTracksDao.class), MusicTracksDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(MusicAlbumsDao.class), MusicAlbumsDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(CompletedListeningPlanTracksDao.class), CompletedListeningPlanTracksDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(ListeningPlanSubscriptionsDao.class), ListeningPlanSubscriptionsDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(ListeningPlanTracksDao.class), ListeningPlanTracksDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(ListeningPlansDao.class), ListeningPlansDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(PlaylistsDao.class), PlaylistsDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(PlaylistTracksDao.class), PlaylistTracksDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(ScriptureBooksDao.class), ScriptureBooksDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(ScriptureChaptersDao.class), ScriptureChaptersDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(ScriptureChapterTracksDao.class), ScriptureChapterTracksDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(FavoritesDao.class), FavoritesDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(DailyListensDao.class), DailyListensDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(RecentListenTosDao.class), RecentListenTosDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(AudioTracksDao.class), AudioTracksDao_Impl.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(AppPagesDao.class), AppPagesDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(AppPageSectionsDao.class), AppPageSectionsDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(AppPageSectionItemsDao.class), AppPageSectionItemsDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(SyncSincesDao.class), SyncSincesDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(ListenThroughsDao.class), ListenThroughsDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(ListenThroghTracksDao.class), ListenThroghTracksDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(PlayableItemInfosDao.class), PlayableItemInfosDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(QueueItemsDao.class), QueueItemsDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(DownloadedItemsDao.class), DownloadedItemsDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(ListeningTimesDao.class), ListeningTimesDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(RemindersDao.class), RemindersDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(NetworkCacheDao.class), NetworkCacheDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(SearchHistoryDao.class), SearchHistoryDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(SellableItemsDao.class), SellableItemsDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(UserPlayListDao.class), UserPlayListDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(UserPlayListInfoDao.class), UserPlayListInfoDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(UserPlayListItemsDao.class), UserPlayListItemsDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(TranslationsDao.class), TranslationsDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(UserListeningTimesDao.class), UserListeningTimesDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(DwellRemindersDao.class), DwellRemindersDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(DwellUsersDao.class), DwellUsersDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(VoiceArtistsInfoDao.class), VoiceArtistsInfoDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(ContentSubscriptionDao.class), ContentSubscriptionDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(PendingCompletionDao.class), PendingCompletionDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(ListeningPlanV4SubscriptionDao.class), ListeningPlanV4SubscriptionDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(ListeningPlanDaysDao.class), ListeningPlanDaysDao_Impl.Companion.getRequiredConverters()), TuplesKt.to(Reflection.getOrCreateKotlinClass(ListeningPlansV4Dao.class), ListeningPlansV4Dao_Impl.Companion.getRequiredConverters())};
      // putAll copies the read-only map into the mutable LinkedHashMap that is returned.
      _typeConvertersMap.putAll(MapsKt.mapOf(converterPairs));
      return _typeConvertersMap;
   }

   /**
    * Only wraps each factory in a lazy holder. No DAO is created while this object is being
    * constructed.
    */
   public DwellDataBase_Impl() {
      // Each anonymous Function0 calls the matching static factory with the outer instance. Lazy
      // runs invoke once, on the first getValue, and keeps the result.
      this._musicTracksDao = LazyKt.lazy(new Function0() {
         public final MusicTracksDao invoke() {
            return DwellDataBase_Impl._musicTracksDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._musicAlbumsDao = LazyKt.lazy(new Function0() {
         public final MusicAlbumsDao invoke() {
            return DwellDataBase_Impl._musicAlbumsDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._completedListeningPlanTracksDao = LazyKt.lazy(new Function0() {
         public final CompletedListeningPlanTracksDao invoke() {
            return DwellDataBase_Impl._completedListeningPlanTracksDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._listeningPlanSubscriptionsDao = LazyKt.lazy(new Function0() {
         public final ListeningPlanSubscriptionsDao invoke() {
            return DwellDataBase_Impl._listeningPlanSubscriptionsDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._listeningPlanTracksDao = LazyKt.lazy(new Function0() {
         public final ListeningPlanTracksDao invoke() {
            return DwellDataBase_Impl._listeningPlanTracksDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._listeningPlansDao = LazyKt.lazy(new Function0() {
         public final ListeningPlansDao invoke() {
            return DwellDataBase_Impl._listeningPlansDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._playlistsDao = LazyKt.lazy(new Function0() {
         public final PlaylistsDao invoke() {
            return DwellDataBase_Impl._playlistsDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._playlistTracksDao = LazyKt.lazy(new Function0() {
         public final PlaylistTracksDao invoke() {
            return DwellDataBase_Impl._playlistTracksDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._scriptureBooksDao = LazyKt.lazy(new Function0() {
         public final ScriptureBooksDao invoke() {
            return DwellDataBase_Impl._scriptureBooksDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._scriptureChaptersDao = LazyKt.lazy(new Function0() {
         public final ScriptureChaptersDao invoke() {
            return DwellDataBase_Impl._scriptureChaptersDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._scriptureChapterTracksDao = LazyKt.lazy(new Function0() {
         public final ScriptureChapterTracksDao invoke() {
            return DwellDataBase_Impl._scriptureChapterTracksDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._favoritesDao = LazyKt.lazy(new Function0() {
         public final FavoritesDao invoke() {
            return DwellDataBase_Impl._favoritesDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._dailyListensDao = LazyKt.lazy(new Function0() {
         public final DailyListensDao invoke() {
            return DwellDataBase_Impl._dailyListensDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._recentListenTosDao = LazyKt.lazy(new Function0() {
         public final RecentListenTosDao invoke() {
            return DwellDataBase_Impl._recentListenTosDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._audioTracksDao = LazyKt.lazy(new Function0() {
         public final AudioTracksDao invoke() {
            return DwellDataBase_Impl._audioTracksDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._appPagesDao = LazyKt.lazy(new Function0() {
         public final AppPagesDao invoke() {
            return DwellDataBase_Impl._appPagesDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._appPageSectionsDao = LazyKt.lazy(new Function0() {
         public final AppPageSectionsDao invoke() {
            return DwellDataBase_Impl._appPageSectionsDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._appPageSectionItemsDao = LazyKt.lazy(new Function0() {
         public final AppPageSectionItemsDao invoke() {
            return DwellDataBase_Impl._appPageSectionItemsDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._syncSincesDao = LazyKt.lazy(new Function0() {
         public final SyncSincesDao invoke() {
            return DwellDataBase_Impl._syncSincesDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._listenThroughsDao = LazyKt.lazy(new Function0() {
         public final ListenThroughsDao invoke() {
            return DwellDataBase_Impl._listenThroughsDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._listenThroghTracksDao = LazyKt.lazy(new Function0() {
         public final ListenThroghTracksDao invoke() {
            return DwellDataBase_Impl._listenThroghTracksDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._playableItemInfosDao = LazyKt.lazy(new Function0() {
         public final PlayableItemInfosDao invoke() {
            return DwellDataBase_Impl._playableItemInfosDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._queueItemsDao = LazyKt.lazy(new Function0() {
         public final QueueItemsDao invoke() {
            return DwellDataBase_Impl._queueItemsDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._downloadedItemsDao = LazyKt.lazy(new Function0() {
         public final DownloadedItemsDao invoke() {
            return DwellDataBase_Impl._downloadedItemsDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._listeningTimesDao = LazyKt.lazy(new Function0() {
         public final ListeningTimesDao invoke() {
            return DwellDataBase_Impl._listeningTimesDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._remindersDao = LazyKt.lazy(new Function0() {
         public final RemindersDao invoke() {
            return DwellDataBase_Impl._remindersDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._networkCacheDao = LazyKt.lazy(new Function0() {
         public final NetworkCacheDao invoke() {
            return DwellDataBase_Impl._networkCacheDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._searchHistoryDao = LazyKt.lazy(new Function0() {
         public final SearchHistoryDao invoke() {
            return DwellDataBase_Impl._searchHistoryDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._sellableItemsDao = LazyKt.lazy(new Function0() {
         public final SellableItemsDao invoke() {
            return DwellDataBase_Impl._sellableItemsDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._userPlayListDao = LazyKt.lazy(new Function0() {
         public final UserPlayListDao invoke() {
            return DwellDataBase_Impl._userPlayListDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._userPlayListInfoDao = LazyKt.lazy(new Function0() {
         public final UserPlayListInfoDao invoke() {
            return DwellDataBase_Impl._userPlayListInfoDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._userPlayListItemsDao = LazyKt.lazy(new Function0() {
         public final UserPlayListItemsDao invoke() {
            return DwellDataBase_Impl._userPlayListItemsDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._translationsDao = LazyKt.lazy(new Function0() {
         public final TranslationsDao invoke() {
            return DwellDataBase_Impl._translationsDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._userListeningTimesDao = LazyKt.lazy(new Function0() {
         public final UserListeningTimesDao invoke() {
            return DwellDataBase_Impl._userListeningTimesDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._dwellRemindersDao = LazyKt.lazy(new Function0() {
         public final DwellRemindersDao invoke() {
            return DwellDataBase_Impl._dwellRemindersDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._dwellUsersDao = LazyKt.lazy(new Function0() {
         public final DwellUsersDao invoke() {
            return DwellDataBase_Impl._dwellUsersDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._voiceArtistsInfoDao = LazyKt.lazy(new Function0() {
         public final VoiceArtistsInfoDao invoke() {
            return DwellDataBase_Impl._voiceArtistsInfoDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._contentSubscriptionDao = LazyKt.lazy(new Function0() {
         public final ContentSubscriptionDao invoke() {
            return DwellDataBase_Impl._contentSubscriptionDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._pendingCompletionDao = LazyKt.lazy(new Function0() {
         public final PendingCompletionDao invoke() {
            return DwellDataBase_Impl._pendingCompletionDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._listeningPlanV4SubscriptionDao = LazyKt.lazy(new Function0() {
         public final ListeningPlanV4SubscriptionDao invoke() {
            return DwellDataBase_Impl._listeningPlanV4SubscriptionDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      this._listeningPlanDaysDao = LazyKt.lazy(new Function0() {
         public final ListeningPlanDaysDao invoke() {
            return DwellDataBase_Impl._listeningPlanDaysDao$lambda$0(DwellDataBase_Impl.this);
         }
      });
      // Last of the lazy holders. A new DAO needs its own field, factory, getter and initializer
      // here, plus an entry in getRequiredTypeConverterClasses.
      this._listeningPlansV4Dao = LazyKt.lazy(new Function0() {
         public final ListeningPlansV4Dao invoke() {
            return DwellDataBase_Impl._listeningPlansV4Dao$lambda$0(DwellDataBase_Impl.this);
         }
      });
   }
}
