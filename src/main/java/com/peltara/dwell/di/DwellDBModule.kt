/*
 * Koin module that wires the data layer: databases, the API client, preference-backed stores,
 * network state, every repository and billing. Each get() is resolved by the constructor
 * parameter's type, so argument order only has to match the constructor. A single is built the
 * first time its type is requested, and that build pulls in its whole dependency chain at that
 * moment. Remote data sources are mostly built inline inside their repository's definition rather
 * than registered, and the billing store is chosen from a system property.
 */
package com.peltara.dwell.di

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.daos.v3.MusicAlbumsDao
import com.peltara.dwell.data.databases.daos.v3.MusicTracksDao
import com.peltara.dwell.data.databases.daos.v3.ScriptureBooksDao
import com.peltara.dwell.data.databases.daos.v3.translation.TranslationsDao

import com.peltara.dwell.billing.BillingStore
import com.peltara.dwell.billing.RevenueCatBilling
import com.peltara.dwell.billing.RevenueCatStore
import com.peltara.dwell.billing.interfaces.AppBilling
import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.api.DwellApiClient
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.data.databases.DownloadedSegmentsDataBase
import com.peltara.dwell.data.databases.DwellDataBaseProvider
import com.peltara.dwell.data.databases.scripture_books_db.ScriptureBooksDatabase
import com.peltara.dwell.data.remote.OnboardingRemoteDataSourceImpl
import com.peltara.dwell.data.remote.TranslationsRemoteDataSourceImpl
import com.peltara.dwell.data.remote.announcement.AnnouncementRemoteDatasourceImpl
import com.peltara.dwell.data.remote.audiobooks.AudioBooksRemoteDataSourceImpl
import com.peltara.dwell.data.remote.biblical_figure.BiblicalFigureRemoteDataSourceImpl
import com.peltara.dwell.data.remote.conten_subscription.ContentSubscriptionRemoteImpl
import com.peltara.dwell.data.remote.listening_plans.ListeningPlanRemoteDataSource
import com.peltara.dwell.data.remote.listening_plans.ListeningPlanRemoteDataSourceImpl
import com.peltara.dwell.data.remote.offerings.OfferingRemoteDataSourceImpl
import com.peltara.dwell.data.remote.popup.PopUpDataSourceImpl
import com.peltara.dwell.data.remote.reminders.RemindersRemoteDataSourceImpl
import com.peltara.dwell.data.remote.user_playlist.UserPlaylistRemoteDataSourceImpl
import com.peltara.dwell.data.repository.announcement_repository.AnnouncementRepository
import com.peltara.dwell.data.repository.announcement_repository.AnnouncementRepositoryImpl
import com.peltara.dwell.data.repository.audiobooks.AudioBookRepository
import com.peltara.dwell.data.repository.audiobooks.AudioBookRepositoryImpl
import com.peltara.dwell.data.repository.bible_navigation_repository.BibleNavigationRepository
import com.peltara.dwell.data.repository.bible_navigation_repository.BibleNavigationRepositoryImpl
import com.peltara.dwell.data.repository.biblical_figure_repository.BiblicalFigureRepository
import com.peltara.dwell.data.repository.biblical_figure_repository.BiblicalFigureRepositoryImpl
import com.peltara.dwell.data.repository.content_subscription.CompletionManager
import com.peltara.dwell.data.repository.content_subscription.CompletionManagerImpl
import com.peltara.dwell.data.repository.content_subscription.ContentSubscriptionRepository
import com.peltara.dwell.data.repository.content_subscription.ContentSubscriptionRepositoryImpl
import com.peltara.dwell.data.repository.dwell_series.DwellSeriesRepository
import com.peltara.dwell.data.repository.dwell_series.DwellSeriesRepositoryImpl
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.ContainerV3RepoImpl
import com.peltara.dwell.data.repository.impl.DwellQueueRepoImpl
import com.peltara.dwell.data.repository.impl.UpdatePeriodThreshHoldRepo
import com.peltara.dwell.data.repository.impl.debug_settings.DebugSettings
import com.peltara.dwell.data.repository.impl.debug_settings.DebugSettingsImpl
import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.impl.library.Bible
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.HlsChapterDataLocalRepoImpl
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.HlsChapterDataRepo
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.HlsChapterDataRepoImpl
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.ScriptureTextDataLocalRepoImpl
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.ScriptureTextDataRepo
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.ScriptureTextDataRepoImpl
import com.peltara.dwell.data.repository.impl.network.UserAuthRepo
import com.peltara.dwell.data.repository.impl.network.UserAuthRepoImpl
import com.peltara.dwell.data.repository.impl.network_bound_repos.DwellVoiceRepo
import com.peltara.dwell.data.repository.impl.player_mode.PlayerModeRepo
import com.peltara.dwell.data.repository.impl.player_mode.PlayerModeRepoImpl
import com.peltara.dwell.data.repository.impl.user_playlists.UserPlayListRepoImpl
import com.peltara.dwell.data.repository.impl.user_playlists.UserPlaylistRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedMusicRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedMusicRepoImpl
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepoImpl
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepository
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepositoryImpl
import com.peltara.dwell.data.repository.listening_time.listening_time_repo.ListeningTimeRepo
import com.peltara.dwell.data.repository.listening_time.listening_time_repo.ListeningTimeRepoImpl
import com.peltara.dwell.data.repository.offerings.OfferingRepository
import com.peltara.dwell.data.repository.offerings.OfferingRepositoryImpl
import com.peltara.dwell.data.repository.popup_repository.PopUpRepository
import com.peltara.dwell.data.repository.popup_repository.PopUpRepositoryImpl
import com.peltara.dwell.data.repository.recent_history.RecentHistoryRepository
import com.peltara.dwell.data.repository.recent_history.RecentHistoryRepositoryImpl
import com.peltara.dwell.data.repository.reminders.RemiderSchedulerManager
import com.peltara.dwell.data.repository.reminders.RemiderSchedulerManagerImpl
import com.peltara.dwell.data.repository.reminders.RemindersRepository
import com.peltara.dwell.data.repository.reminders.RemindersRepositoryImpl
import com.peltara.dwell.data.repository.scripture_books.ScriptureBooksRepository
import com.peltara.dwell.data.repository.scripture_books.ScriptureBooksRepositoryImpl
import com.peltara.dwell.data.repository.translation.OnboardingRepository
import com.peltara.dwell.data.repository.translation.OnboardingRepositoryImpl
import com.peltara.dwell.data.repository.translation.TranslationsRepository
import com.peltara.dwell.data.repository.translation.TranslationsRepositoryImpl
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.data.repository.user.UserRepositoryImpl
import com.peltara.dwell.data.repository.user_playlist_repository.UserPlaylistRepository
import com.peltara.dwell.data.repository.user_playlist_repository.UserPlaylistRepositoryImpl
import com.peltara.dwell.data.repository.usx.UsxDiskStore
import com.peltara.dwell.data.repository.usx.UsxProvider
import com.peltara.dwell.data.repository.usx.UsxProviderImpl
import com.peltara.dwell.data.repository.usx.UsxRemoteDataSourceImpl
import com.peltara.dwell.data.repository.whats_new.WhatsNewRepository
import com.peltara.dwell.data.repository.whats_new.WhatsNewRepositoryImpl
import com.peltara.dwell.managers.offline_mode.downloads_helper.DownloadedSegmentsRepo
import com.peltara.dwell.managers.offline_mode.downloads_helper.DownloadedSegmentsRepoImpl
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.repository.SearchRepositoryImpl
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.repository.SearchRepository
import com.peltara.dwell.screens.settings.compose.yoto.data.repository.PodcastRepositoryImpl
import com.peltara.dwell.screens.settings.compose.yoto.domain.repository.PodcastRepository
import com.peltara.dwell.utils.INetworkState
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.dwell_cache.DwellFilesHelper
import com.peltara.dwell.utils.dwell_cache.FileCache
import com.peltara.dwell.stubs.billing.StandInBillingStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Each DAO is a factory, so every injection asks the database for its DAO again; the database,
 * the API and the repositories over them are singles.
 */
val dwellDBModule = module {

    // Consumers ask for MusicTracksDao by type and never see DwellDataBase; the database single is
    // built on the first DAO request if nothing created it earlier.
    factory<MusicTracksDao> {
        get<DwellDataBase>().musicTracksDao()
    }

    factory<MusicAlbumsDao> {
        get<DwellDataBase>().musicAlbumsDao()
    }

    // ScriptureBooksDao comes from DwellDataBase, not from the separate ScriptureBooksDatabase
    // single below, so asking for the DAO and asking for that database reach different databases.
    factory<ScriptureBooksDao> {
        get<DwellDataBase>().scriptureBooksDao()
    }

    // TranslationsDao is also taken from DwellDataBase.
    factory<TranslationsDao> {
        get<DwellDataBase>().translationsDao()
    }

    // The databases, the API and the preference-backed stores are one per app.
    single<DwellDataBase> { DwellDataBaseProvider.shared(androidContext()).dwellDataBase }
    // Built with its own build call the first time it is requested, then reused for every later
    // injection.
    single<ScriptureBooksDatabase> { ScriptureBooksDatabase.build(androidContext()) }
    single<DownloadedSegmentsDataBase> { DownloadedSegmentsDataBase.build(androidContext()) }
    // dwellAPI() runs once here, so every get<DwellAPIInterface>() in any module receives this one
    // client.
    single<DwellAPIInterface> { DwellApiClient.dwellAPI() }
    // Registered under the concrete PreferenceUtils type; WhatsNewRepositoryImpl and the other
    // stores receive it through get().
    single { PreferenceUtils.shared() }
    single { NetworkState.shared() }
    // Points at the NetworkState binding instead of calling shared() again, so asking by interface
    // or by class yields the same instance.
    single<INetworkState> { get<NetworkState>() }
    // Bound only as UserLocalRepo in this module, so consumers must ask for the interface type.
    single<UserLocalRepo> { DwellUserRepo.shared() }
    single { DwellVoiceRepo.shared() }
    // Bible is used as a value rather than constructed, so Koin only hands out that existing
    // object.
    single { Bible }
    // Each of these stores resolves its single dependency by the constructor's parameter type; a
    // type that no module binds fails when the store is first injected, not when the app starts.
    single<DebugSettings> { DebugSettingsImpl(get()) }
    single<PlayerModeRepo> { PlayerModeRepoImpl(get()) }
    single<PreferedVoiceRepo> { PreferedVoiceRepoImpl(get()) }
    single<PreferedMusicRepo> { PreferedMusicRepoImpl(get()) }
    single<ListeningTimeRepo> { ListeningTimeRepoImpl(get()) }
    // NetworkBoundList asks with parametersOf(storage file name, threshold seconds).
    factory { (identifier: String, threshHoldSeconds: Long) -> UpdatePeriodThreshHoldRepo(get(), identifier, threshHoldSeconds) }

    // Repositories, each over its remote data source and the database.
    single<UserAuthRepo> { UserAuthRepoImpl(get()) }
    // The three get() calls are typed by the constructor's parameters, so adding a parameter needs
    // a binding for its type somewhere in the graph.
    single<UserRepository> { UserRepositoryImpl(get(), get(), get()) }
    single<DwellSeriesRepository> { DwellSeriesRepositoryImpl(get(), get(), get()) }
    // The remote data source is created inline and not registered, so this repository holds its
    // own private instance and nothing else can inject it; the same holds for every inline data
    // source below.
    single<AudioBookRepository> { AudioBookRepositoryImpl(AudioBooksRemoteDataSourceImpl(get()), get()) }
    single<CompletionManager> { CompletionManagerImpl(get(), get(), get()) }
    // Unlike the inline remote sources, this one has its own binding, so
    // ListeningPlanRepositoryImpl and any other consumer share one instance.
    single<ListeningPlanRemoteDataSource> { ListeningPlanRemoteDataSourceImpl(get()) }
    single<ListeningPlanRepository> { ListeningPlanRepositoryImpl(get(), get(), get()) }
    single<ContentSubscriptionRepository> { ContentSubscriptionRepositoryImpl(ContentSubscriptionRemoteImpl(get()), get(), get()) }
    single<UserPlaylistRepository> { UserPlaylistRepositoryImpl(UserPlaylistRemoteDataSourceImpl(get()), get()) }
    single<BiblicalFigureRepository> { BiblicalFigureRepositoryImpl(BiblicalFigureRemoteDataSourceImpl(get())) }
    // The seven dependencies are all resolved the first time ContainerV3Repo is requested, which
    // also builds whichever of them do not exist yet.
    single<ContainerV3Repo> { ContainerV3RepoImpl(get(), get(), get(), get(), get(), get(), get()) }
    // UserPlaylistRepo is a different interface from UserPlaylistRepository above; the two are
    // separate bindings with separate instances.
    single<UserPlaylistRepo> { UserPlayListRepoImpl(get(), get(), get()) }
    // Asked for by its class (DependencyProvider.dwellQueueRepo), not as a ContainerV3Repo.
    single { DwellQueueRepoImpl(get(), get()) }
    single<RemiderSchedulerManager> { RemiderSchedulerManagerImpl(get(), get()) }
    // Three resolved dependencies surround an inline remote source; positions must match
    // RemindersRepositoryImpl's constructor, because each get() is typed by the parameter it
    // fills.
    single<RemindersRepository> { RemindersRepositoryImpl(get(), get(), RemindersRemoteDataSourceImpl(get()), get()) }
    single<AnnouncementRepository> { AnnouncementRepositoryImpl(AnnouncementRemoteDatasourceImpl(get()), get()) }
    single<OfferingRepository> { OfferingRepositoryImpl(OfferingRemoteDataSourceImpl(get())) }
    single<PopUpRepository> { PopUpRepositoryImpl(PopUpDataSourceImpl(get())) }
    single<OnboardingRepository> { OnboardingRepositoryImpl(OnboardingRemoteDataSourceImpl(get()), get()) }
    // The disk store wraps the usx file cache, while the HLS and scripture-text stores below use
    // the metadata cache; FileCache runs once per single, at first resolution.
    single<UsxProvider> { UsxProviderImpl(get(), UsxRemoteDataSourceImpl(get()), UsxDiskStore(FileCache.usxCache(androidContext()))) }
    single<TranslationsRepository> {
        // The repository gets its own CoroutineScope on the IO dispatcher; the SupervisorJob keeps
        // one failed child from cancelling its siblings. The scope lives as long as this single
        // does.
        TranslationsRepositoryImpl(TranslationsRemoteDataSourceImpl(get()), get(), get(), CoroutineScope(SupervisorJob() + Dispatchers.IO))
    }
    single<ScriptureBooksRepository> { ScriptureBooksRepositoryImpl(get(), get()) }
    // Receives PreferenceUtils and the API client, in constructor order.
    single<WhatsNewRepository> { WhatsNewRepositoryImpl(get(), get()) }
    single<RecentHistoryRepository> { RecentHistoryRepositoryImpl(get(), get()) }
    single<BibleNavigationRepository> { BibleNavigationRepositoryImpl(get()) }
    // The HLS chapter store and the scripture-text store each wrap FileCache.metaDataCache in
    // their own DwellFilesHelper, so they are separate helper objects built from the same call.
    single<HlsChapterDataRepo> { HlsChapterDataRepoImpl(get(), HlsChapterDataLocalRepoImpl(DwellFilesHelper(FileCache.metaDataCache(androidContext())))) }
    single<ScriptureTextDataRepo> {
        ScriptureTextDataRepoImpl(get(), ScriptureTextDataLocalRepoImpl(DwellFilesHelper(FileCache.metaDataCache(androidContext()))))
    }
    single<DownloadedSegmentsRepo> { DownloadedSegmentsRepoImpl(get()) }
    // Repositories declared in screen packages are still app-wide singles registered in this
    // module.
    single<SearchRepository> { SearchRepositoryImpl(get()) }
    single<PodcastRepository> { PodcastRepositoryImpl(get()) }

    // Billing: RevenueCat's store, unless the setting "dwell.billing.store" is "standin" (tests and
    // the start command on this machine): the stand-in of stubs/billing, which answers "not paid".
    single<BillingStore> { if (System.getProperty("dwell.billing.store") == "standin") StandInBillingStore else RevenueCatStore() }
    // RevenueCatBilling receives whichever BillingStore the line above chose, so the property
    // switch changes the store without touching AppBilling consumers. The property is read only
    // when BillingStore is first resolved; setting it after that has no effect.
    single<AppBilling> { RevenueCatBilling(get()) }
}
