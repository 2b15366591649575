/*
 * Koin module for the main activity and downloads interactors and for the app-wide managers and
 * helpers they draw on. The two interactors are factories that name each dependency type
 * explicitly, and those dependencies are singles declared here or in other modules. Several
 * managers are registered under both a class and an interface that point at one instance.
 * Object-style helpers are handed out as values, not constructed.
 */
package com.peltara.dwell.di

import com.peltara.dwell.billing.interfaces.AppBilling
import com.peltara.dwell.data.repository.audiobooks.AudioBookRepository
import com.peltara.dwell.data.repository.content_subscription.ContentSubscriptionRepository
import com.peltara.dwell.data.repository.dwell_series.DwellSeriesRepository
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepository
import com.peltara.dwell.data.repository.reminders.RemindersRepository
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.managers.favorites.IFavoritesRepo
import com.peltara.dwell.managers.high_value_user_tracker.HighValueUserTrackerManager
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.managers.recently_listen_manager.IRecentlyListenRepo
import com.peltara.dwell.screens.main_tabs.main_activity.IMainActivityInteractor
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityInteractor
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.DownloadsListInteractor
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.IDownloadsListInteractor

import com.peltara.dwell.events.EventSender
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.managers.DwellReviewManager
import com.peltara.dwell.managers.ReviewAppConditions
import com.peltara.dwell.managers.alexa.AlexaLinkStateProvider
import com.peltara.dwell.managers.banner.PayWallPlacementManager
import com.peltara.dwell.managers.dwell_upgrade_manager.CalendarBasedDataFetcher
import com.peltara.dwell.managers.dwell_upgrade_manager.DownloadsDuplicatesCleaner
import com.peltara.dwell.managers.dwell_upgrade_manager.DwellUpgradeManager
import com.peltara.dwell.managers.dwell_upgrade_manager.VoiceOverHelper
import com.peltara.dwell.managers.favorites.FavoritesManager
import com.peltara.dwell.managers.feature_flags.FeatureFlagsManager
import com.peltara.dwell.managers.media_player.controls.UserPlayerControl
import com.peltara.dwell.managers.media_player.controls.UserPlayerControlListener
import com.peltara.dwell.managers.notification_prompt.DateHelper
import com.peltara.dwell.managers.notification_prompt.DateTimeImpl
import com.peltara.dwell.managers.notification_prompt.NotificationPromptManager
import com.peltara.dwell.managers.notification_prompt.NotificationPromptManagerImpl
import com.peltara.dwell.managers.popup_message_manager.PopupMessageManager
import com.peltara.dwell.managers.recently_listen_manager.RecentlyListenManager
import com.peltara.dwell.managers.sleep_timer.SleepTimerManager
import com.peltara.dwell.managers.sleep_timer.SleepTimerManagerInterface
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager
import com.peltara.dwell.managers.voice_artists_listening_time.VALTRepo
import com.peltara.dwell.managers.voice_artists_listening_time.VALTRepoImpl
import com.peltara.dwell.screens.auth.utils.AuthValidator
import com.peltara.dwell.screens.main_tabs.main_activity.ISharingHelper
import com.peltara.dwell.screens.main_tabs.main_activity.PostLoginDialogSequencer
import com.peltara.dwell.screens.main_tabs.main_activity.SharingHelper
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.SeriesPlansUpNextProvider
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.SeriesPlansUpNextProviderImpl
import com.peltara.dwell.screens.onboarding.plans.OnboardingManager
import com.peltara.dwell.screens.settings.OfflineStorageInfo
import com.peltara.dwell.screens.settings.listening_time.monthly.MonthlyDataMapper
import com.peltara.dwell.utils.IContentHelper
import com.peltara.dwell.utils.IResourceProvider
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.WebContentHelper
import com.peltara.dwell.utils.data_formatters.DwellDataFormater
import com.peltara.dwell.utils.data_formatters.DwellDataFormaterImpl
import com.peltara.dwell.utils.dwell_cache.DwellCache
import com.peltara.dwell.utils.usx_parser.utils.BibleReferenceParser
import com.peltara.dwell.utils.usx_parser.utils.BibleReferenceParserImpl
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val interactorsModules = module {
    // Factory: every injection builds a new interactor, yet the dependencies passed in resolve to
    // the same single instances each time. The named arguments with explicit types keep a
    // constructor reorder from silently swapping two parameters.
    factory<IMainActivityInteractor> {
        MainActivityInteractor(
            queueManager                = get<AudioQueueManager>(),
            offlineManager              = get<OfflineManager>(),
            dwellBilling                = get<AppBilling>(),
            userRepo                    = get<UserLocalRepo>(),
            containerRepoV3             = get<ContainerV3Repo>(),
            favoritesManager            = get<IFavoritesRepo>(),
            recentlyRepo                = get<IRecentlyListenRepo>(),
            remindersRepository         = get<RemindersRepository>(),
            audioBookRepository         = get<AudioBookRepository>(),
            userRepository              = get<UserRepository>(),
            highValueUserTrackerManager = get<HighValueUserTrackerManager>(),
            listeningPlanRepository     = get<ListeningPlanRepository>(),
            contentSubscriptionRepository = get<ContentSubscriptionRepository>(),
        )
    }

    // A new instance per injection, over the shared queue manager, offline manager and series
    // repository.
    factory<IDownloadsListInteractor> {
        DownloadsListInteractor(
            playerQueueManager = get<AudioQueueManager>(),
            offlineManager = get<OfflineManager>(),
            seriesRepository = get<DwellSeriesRepository>(),
        )
    }

    // Managers and helpers: one per app. Those with a shared() hand out that same instance, so
    // DependencyProvider, Managers and the code that calls shared() all see one object.
    single { AudioQueueManager.shared() }
    single { OfflineManager.shared() }
    // Reuses the OfflineManager single, so storage info and the offline manager are one object.
    single<OfflineStorageInfo> { get<OfflineManager>() }
    single<IComponentProvider> { ComponentProvider.INSTANCE }
    // Ten dependencies are resolved by type when the sync manager is first requested, so that
    // first request builds every single they need.
    single { UserDataSyncManager(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { FavoritesManager(get(), get(), get(), get()) }
    // The interface binding delegates to the FavoritesManager single, so both types give the same
    // instance.
    single<IFavoritesRepo> { get<FavoritesManager>() }
    // Exposed only through IRecentlyListenRepo in this module.
    single<IRecentlyListenRepo> { RecentlyListenManager(get(), get(), get(), get()) }
    single { FeatureFlagsManager(get()) }
    single { PopupMessageManager(get()) }
    single { PayWallPlacementManager(get(), get(), get(), get()) }
    // The interval is seven days converted to milliseconds by DateHelper. DateTimeImpl is created
    // inline, not injected.
    single<NotificationPromptManager> { NotificationPromptManagerImpl(get(), DateTimeImpl(), DateHelper.INSTANCE.miliSecondsInDays(7)) }
    // ReviewAppConditions.shared() is passed in directly instead of being resolved through Koin.
    single { DwellReviewManager(get(), ReviewAppConditions.shared()) }
    // Play Core's factory is called once with the app context; DwellReviewManager and any other
    // consumer share this ReviewManager.
    single<ReviewManager> { ReviewManagerFactory.create(androidContext()) }
    single<SleepTimerManagerInterface> { SleepTimerManager() }
    single<UserPlayerControlListener> { UserPlayerControl.shared() }
    single<VALTRepo> { VALTRepoImpl(get(), get()) }
    single { VoiceOverHelper(get()) }
    single { CalendarBasedDataFetcher(get(), get()) }
    single { DownloadsDuplicatesCleaner(get()) }
    // DwellUpgradeManager is handed out as an existing object, not constructed.
    single { DwellUpgradeManager }
    single { AlexaLinkStateProvider() }
    single { DwellCache.shared() }
    single<DwellDataFormater> { DwellDataFormaterImpl() }
    // These three helpers are existing instances exposed under their interfaces, so callers that
    // reach them directly and callers that use Koin get the same object.
    single<IContentHelper> { WebContentHelper.INSTANCE }
    single<IEventSender> { EventSender.INSTANCE }
    single<IResourceProvider> { ResourceUtils }
    single<ISharingHelper> { SharingHelper(get(), get()) }
    single { AuthValidator() }
    single<BibleReferenceParser> { BibleReferenceParserImpl(get()) }
    // Built with the app context, not an activity context, so it does not hold any screen.
    single { MonthlyDataMapper(androidContext(), get()) }
    single<SeriesPlansUpNextProvider> { SeriesPlansUpNextProviderImpl(get()) }
    // Factory: each request gets a new sequencer. OnboardingManager.shared is read at that moment
    // and passed in alongside one injected dependency.
    factory { PostLoginDialogSequencer(OnboardingManager.shared, get()) }
}
