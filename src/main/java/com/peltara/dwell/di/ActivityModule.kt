/*
 * Declares the Koin module that builds the app's screen view models. Each factory entry constructs
 * one view model class, resolves its collaborators from the Koin graph with get<T>(), and in some
 * cases also takes per-screen values the caller passes with parametersOf. Every entry is a
 * factory, so Koin builds a new instance on each request and keeps no reference to it. Whatever
 * state screens share must therefore live in the repositories and managers they resolve, not in
 * this module. Resolution is lazy: a requested type with no matching definition fails only when
 * that view model is first asked for, not when the module loads.
 */
package com.peltara.dwell.di

import com.peltara.dwell.billing.interfaces.AppBilling
import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.repository.announcement_repository.AnnouncementRepository
import com.peltara.dwell.data.repository.audiobooks.AudioBookRepository
import com.peltara.dwell.data.repository.bible_navigation_repository.BibleNavigationRepository
import com.peltara.dwell.data.repository.biblical_figure_repository.BiblicalFigureRepository
import com.peltara.dwell.data.repository.content_subscription.ContentSubscriptionRepository
import com.peltara.dwell.data.repository.dwell_series.DwellSeriesRepository
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.DwellQueueRepoImpl
import com.peltara.dwell.data.repository.impl.debug_settings.DebugSettings
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.impl.library.Bible
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.ScriptureTextDataRepo
import com.peltara.dwell.data.repository.impl.network.UserAuthRepo
import com.peltara.dwell.data.repository.impl.network_bound_repos.DwellVoiceRepo
import com.peltara.dwell.data.repository.impl.player_mode.PlayerModeRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedMusicRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepo
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepository
import com.peltara.dwell.data.repository.listening_time.listening_time_repo.ListeningTimeRepo
import com.peltara.dwell.data.repository.offerings.OfferingRepository
import com.peltara.dwell.data.repository.recent_history.RecentHistoryRepository
import com.peltara.dwell.data.repository.reminders.RemindersRepository
import com.peltara.dwell.data.repository.scripture_books.ScriptureBooksRepository
import com.peltara.dwell.data.repository.translation.OnboardingRepository
import com.peltara.dwell.data.repository.translation.TranslationsRepository
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.data.repository.user_playlist_repository.UserPlaylistRepository
import com.peltara.dwell.data.repository.usx.UsxProvider
import com.peltara.dwell.data.repository.whats_new.WhatsNewRepository
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.managers.DwellReviewManager
import com.peltara.dwell.managers.alexa.AlexaLinkStateProvider
import com.peltara.dwell.managers.banner.PayWallPlacementManager
import com.peltara.dwell.managers.dwell_upgrade_manager.VoiceOverHelper
import com.peltara.dwell.managers.favorites.FavoritesManager
import com.peltara.dwell.managers.favorites.IFavoritesRepo
import com.peltara.dwell.managers.feature_flags.FeatureFlagsManager
import com.peltara.dwell.managers.high_value_user_tracker.HighValueUserTrackerManager
import com.peltara.dwell.managers.media_player.controls.UserPlayerControlListener
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.notification_prompt.NotificationPromptManager
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.managers.popup_message_manager.PopupMessageManager
import com.peltara.dwell.managers.recently_listen_manager.IRecentlyListenRepo
import com.peltara.dwell.managers.sleep_timer.SleepTimerManagerInterface
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager
import com.peltara.dwell.managers.voice_artists_listening_time.VALTRepo
import com.peltara.dwell.models.domain.RecordId
import com.peltara.dwell.models.v4.announcment.Announcement
import com.peltara.dwell.screens.audiobook.AudioBookDetailsViewModel
import com.peltara.dwell.screens.auth.main.AuthViewModel
import com.peltara.dwell.screens.auth.utils.AuthValidator
import com.peltara.dwell.screens.main_tabs.LoadViewModel
import com.peltara.dwell.screens.main_tabs.WhatsNewViewModel
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSharedViewModel
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerViewModel
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.sleep_timer.SleepTimerViewModel
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.PlayerMusicViewModel
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.TrackVoiceViewModel
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.choose_voice.TrackVersionAndVoiceViewModel
import com.peltara.dwell.screens.main_tabs.audio_queue.QueueListViewModel
import com.peltara.dwell.screens.main_tabs.choose_chapter.ChooseChapterViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.IMainActivityInteractor
import com.peltara.dwell.screens.main_tabs.main_activity.ISharingHelper
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.player_settings.PlayerSettingsViewModel
import com.peltara.dwell.screens.main_tabs.read_along.PlayerAndReadAlongViewModel
import com.peltara.dwell.screens.main_tabs.read_along.ReadAlongViewModel
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.reader.change_translation.ChangeTranslationViewModel
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.font.FontSettingsViewModel
import com.peltara.dwell.screens.main_tabs.reader.verse_picker.VersePickerViewModel
import com.peltara.dwell.screens.main_tabs.recent_history.RecentHistoryViewModel
import com.peltara.dwell.screens.main_tabs.tabs.TabsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.app_page_fragment.AppPageViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.partial_app_page_fragment.PartialAppPageViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.SeriesDetailsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.explore.ExploreViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.favorites.FavoritesViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.group_content.GroupContentViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.HomePageViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.SeriesPlansUpNextProvider
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.PersonalizedHomeViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.LibraryViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.ScriptureBookViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.ListeningPlanViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.MePageViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.presentation.AnnouncementDetailsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.presentation.AnnouncementsListViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.IDownloadsListInteractor
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.choose_voice.ChooseDownloadViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.presentation.DownloadsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.AddNewPlaylistViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation.UserNamePromptViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation.UserPlaylistDetailsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.recents.ListenAgainViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.recents.RecentListensViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.MyPlansViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.PlayListViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchMode
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.repository.SearchRepository
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.viewmodel.SearchViewModel
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.MyPlaylistsViewModel
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.UserPlayListContext
import com.peltara.dwell.screens.onboarding.OnboardingMainViewModel
import com.peltara.dwell.screens.onboarding.initial_screen.InitialScreenViewModel
import com.peltara.dwell.screens.onboarding.no_trial_card.NoTrialCardViewModel
import com.peltara.dwell.screens.onboarding.paywall.viewmodel.PayWallViewModel
import com.peltara.dwell.screens.onboarding.plans.PlansViewModel
import com.peltara.dwell.screens.onboarding.voices.VoicesViewModel
import com.peltara.dwell.screens.settings.DebugSettingsViewModel
import com.peltara.dwell.screens.settings.DwellBugReportViewModel
import com.peltara.dwell.screens.settings.OfflineStorageInfo
import com.peltara.dwell.screens.settings.account.viewmodel.AccountViewModel
import com.peltara.dwell.screens.settings.account.viewmodel.ChangeUserInfoViewModel
import com.peltara.dwell.screens.settings.account.viewmodel.FamilyPlanViewModel
import com.peltara.dwell.screens.settings.account.viewmodel.SubscriptionsViewModel
import com.peltara.dwell.screens.settings.announcement_settings.AnnouncementSettingsViewModel
import com.peltara.dwell.screens.settings.compose.alexa.AlexaConsentViewModel
import com.peltara.dwell.screens.settings.compose.alexa.AlexaViewModel
import com.peltara.dwell.screens.settings.compose.integrations.IntegrationsViewModel
import com.peltara.dwell.screens.settings.compose.listening_time.all_time.LTAllTimeViewModel
import com.peltara.dwell.screens.settings.compose.listening_time.daily.LTDailyViewModel
import com.peltara.dwell.screens.settings.compose.listening_time.monthly.LTMonthlyViewModel
import com.peltara.dwell.screens.settings.compose.main.presentation.viewmodel.DwellSettingsViewModel
import com.peltara.dwell.screens.settings.compose.music.DefaultMusicViewModel
import com.peltara.dwell.screens.settings.compose.reminders.RemindersListViewModel
import com.peltara.dwell.screens.settings.compose.reminders.settings.ReminderSettingsViewModel
import com.peltara.dwell.screens.settings.notification_settings.RemindersListViewModel as XmlRemindersListViewModel
import com.peltara.dwell.screens.settings.notification_settings.ReminderSettingsViewModel as XmlReminderSettingsViewModel
import com.peltara.dwell.screens.main_tabs.downloads.ChooseDownloadViewModel as XmlChooseDownloadViewModel
import com.peltara.dwell.screens.main_tabs.downloads.DownloadsViewModel as XmlDownloadsViewModel
import com.peltara.dwell.screens.main_tabs.downloads.DownloadsListInteractor as XmlDownloadsListInteractor
import com.peltara.dwell.screens.settings.account.edit_user_info.ChangeUserInfoViewModel as XmlChangeUserInfoViewModel
import com.peltara.dwell.screens.settings.listening_time.all_time.LTAllTimeViewModel as XmlLTAllTimeViewModel
import com.peltara.dwell.screens.settings.listening_time.daily.LTDailyViewModel as XmlLTDailyViewModel
import com.peltara.dwell.screens.settings.listening_time.monthly.LTMonthlyViewModel as XmlLTMonthlyViewModel
import com.peltara.dwell.screens.settings.voice_music_settings.DefaultMusicViewModel as XmlDefaultMusicViewModel
import com.peltara.dwell.screens.settings.compose.yoto.domain.repository.PodcastRepository
import com.peltara.dwell.screens.settings.compose.yoto.presentation.viewmodel.YotoViewModel
import com.peltara.dwell.screens.settings.listening_time.monthly.MonthlyDataMapper
import com.peltara.dwell.utils.IContentHelper
import com.peltara.dwell.utils.INetworkState
import com.peltara.dwell.utils.IResourceProvider
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.data_formatters.DwellDataFormater
import com.peltara.dwell.utils.dwell_cache.DwellCache
import com.peltara.dwell.utils.usx_parser.utils.BibleReferenceParser
import com.google.android.play.core.review.ReviewManager
import com.peltara.dwell.data.repository.impl.network_bound_repos.DwellMusicRepo
import com.peltara.dwell.screens.billing.main_purchases.MainPurchasesViewModel
import com.peltara.dwell.screens.billing.onborading_native.OnboardingNativeViewModel
import com.peltara.dwell.screens.billing.special_offer.SpecialOfferViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.devotional_plan.DevotionPlanViewModel
import com.peltara.dwell.screens.settings.account.AccountFragmentViewModel
import com.peltara.dwell.screens.settings.voice_music_settings.DefaultVoiceViewModel
import com.peltara.dwell.screens.settings.voice_music_settings.random_settings.RandomMusicViewModel
import com.peltara.dwell.screens.settings.voice_music_settings.random_settings.RandomVoiceViewModel
import org.koin.dsl.module

/**
 * The module is a top-level value, so its definitions are recorded once when the value is first
 * initialised. Nothing inside the factory lambdas runs until Koin resolves that particular view
 * model.
 */
val activityModule = module {
    // Arguments are positional, and each get<T>() is typed to the constructor slot it fills.
    // Reordering these calls without changing the constructor would either fail to compile or
    // resolve a different type into the slot.
    factory {
        AuthViewModel(
            get<UserAuthRepo>(),
            get<AuthValidator>(),
            get<UserLocalRepo>(),
            get<UserDataSyncManager>(),
            get<NetworkState>(),
            get<PopupMessageManager>(),
            get<PayWallPlacementManager>(),
            get<FeatureFlagsManager>(),
            get<DebugSettings>()
        )
    }
    // Takes the same four collaborators as the XML editor defined further down, plus
    // UserRepository as a fifth. A change to either constructor needs its own edit here, because
    // the two definitions are independent.
    factory {
        ChangeUserInfoViewModel(
            get<UserLocalRepo>(),
            get<DwellAPIInterface>(),
            get<AuthValidator>(),
            get<NetworkState>(),
            get<UserRepository>()
        )
    }
    // The caller must supply one Boolean with parametersOf, for example parametersOf(true). It
    // becomes the first constructor argument, ahead of the two resolved repositories. Omitting it,
    // or passing a value of another type, fails when Koin runs this definition.
    factory { (fromOnboarding: Boolean) ->
        SubscriptionsViewModel(
            fromOnboarding,
            get<UserLocalRepo>(),
            get<UserRepository>()
        )
    }
    // Uses the same two repositories as SubscriptionsViewModel but takes no caller value, so a
    // plain request with no parameters is enough.
    factory { FamilyPlanViewModel(get<UserLocalRepo>(), get<UserRepository>()) }
    // Asks for the concrete NetworkState, while the settings view model below asks for
    // INetworkState. Each request succeeds only if Koin has a definition registered under that
    // exact type.
    factory {
        RemindersListViewModel(
            get<UserDataSyncManager>(),
            get<RemindersRepository>(),
            get<DwellDataBase>(),
            get<NetworkState>()
        )
    }
    factory {
        // The constructor order here differs from the list view model: the database comes before
        // the network state, and the repository comes last. The get calls follow this constructor,
        // not the order of the previous entry.
        ReminderSettingsViewModel(
            get<UserDataSyncManager>(),
            get<DwellDataBase>(),
            get<INetworkState>(),
            get<RemindersRepository>()
        )
    }
    // The XML reminders list and its settings screen (MainActivity's SHOW_NOTIFICATIONS_SETTINGS).
    factory {
        // The XML and Compose classes share a simple name, and the import aliases let both appear
        // in one module. Koin keys each definition by its full class, so a request for one never
        // returns the other.
        XmlRemindersListViewModel(
            get<UserDataSyncManager>(),
            get<RemindersRepository>(),
            get<DwellDataBase>(),
            get<NetworkState>()
        )
    }
    // Resolves the same four collaborators, in the same order, as the Compose
    // ReminderSettingsViewModel above.
    factory {
        XmlReminderSettingsViewModel(
            get<UserDataSyncManager>(),
            get<DwellDataBase>(),
            get<INetworkState>(),
            get<RemindersRepository>()
        )
    }
    // The XML screens that still open (downloads list, edit e-mail/password, the listening-time pages,
    // default music) have view models of the same names as their Compose copies.
    factory { XmlChooseDownloadViewModel(get<DwellVoiceRepo>(), get<OfflineManager>()) }
    // Builds its XmlDownloadsListInteractor inline from AudioQueueManager and OfflineManager
    // instead of resolving one. Every XML downloads view model therefore gets its own interactor
    // object. The Compose DownloadsViewModel, by contrast, takes IDownloadsListInteractor from the
    // graph.
    factory { XmlDownloadsViewModel(XmlDownloadsListInteractor(get<AudioQueueManager>(), get<OfflineManager>())) }
    // Gets four collaborators, without the UserRepository that the Compose ChangeUserInfoViewModel
    // also receives.
    factory { XmlChangeUserInfoViewModel(get<UserLocalRepo>(), get<DwellAPIInterface>(), get<AuthValidator>(), get<NetworkState>()) }
    // All three XML listening-time view models read VALTRepo. The daily one adds DwellDataFormater
    // and the monthly one adds MonthlyDataMapper, with the same arguments as the Compose versions
    // defined later.
    factory { XmlLTAllTimeViewModel(get<VALTRepo>()) }
    factory { XmlLTDailyViewModel(get<VALTRepo>(), get<DwellDataFormater>()) }
    factory { XmlLTMonthlyViewModel(get<VALTRepo>(), get<MonthlyDataMapper>()) }
    // Gets only AudioQueueManager and DwellCache, the same two arguments given to the Compose
    // DefaultMusicViewModel and to PlayerMusicViewModel.
    factory { XmlDefaultMusicViewModel(get<AudioQueueManager>(), get<DwellCache>()) }
    // As a factory, each screen that requests it gets its own instance. Anything several tab hosts
    // must agree on has to come from these five dependencies.
    factory {
        TabsViewModel(
            get<IContentHelper>(),
            get<UserRepository>(),
            get<PopupMessageManager>(),
            get<AnnouncementRepository>(),
            get<UserPlaylistRepository>()
        )
    }
    // Unlike FamilyPlanViewModel, it also receives IEventSender alongside the two user sources.
    factory { AccountViewModel(get<UserLocalRepo>(), get<UserRepository>(), get<IEventSender>()) }

    factory {
        // Several other entries resolve the same AudioQueueManager type: PlayerSharedViewModel,
        // PlayerAndReadAlongViewModel, ReadAlongViewModel and ReaderViewModel. Whether they all
        // see one queue depends on how that type is defined in Koin, not on this module.
        PlayerViewModel(
            get<SleepTimerManagerInterface>(),
            get<AudioQueueManager>(),
            get<FavoritesManager>(),
            get<UserPlayerControlListener>()
        )
    }

    factory {
        // Takes fourteen collaborators, the longest list in this module. These include both the
        // app's DwellReviewManager and Play Core's ReviewManager, so the Play Core type must also
        // be registered in Koin for this factory to resolve.
        MainActivityViewModel(
            get<IMainActivityInteractor>(),
            get<IContentHelper>(),
            get<ISharingHelper>(),
            get<INetworkState>(),
            get<DwellReviewManager>(),
            get<ReviewManager>(),
            get<NotificationPromptManager>(),
            get<VALTRepo>(),
            get<DwellDataBase>(),
            get<ListeningPlanRepository>(),
            get<ContentSubscriptionRepository>(),
            get<UserPlaylistRepository>(),
            get<UserRepository>(),
            get<HighValueUserTrackerManager>()
        )
    }

    factory {
        // Resolved by the requested interface type alone, so Koin needs a definition registered
        // under IComponentProvider itself for this call to succeed.
        LoadViewModel(get<IComponentProvider>())
    }

    factory { QueueListViewModel(get<AudioQueueManager>()) }

    factory {
        // The interactor comes from the graph here. Whether two DownloadsViewModel instances share
        // one interactor depends on how IDownloadsListInteractor is defined, and
        // PersonalizedHomeViewModel requests the same type.
        DownloadsViewModel(get<IDownloadsListInteractor>())
    }
    factory {
        // Takes the same two collaborators, in the same order, as the XML ChooseDownloadViewModel
        // above.
        ChooseDownloadViewModel(get<DwellVoiceRepo>(), get<OfflineManager>())
    }

    factory {
        // Gathers user, preference, listening-time, storage, database and formatting sources.
        // DwellBugReportViewModel below resolves a subset of these same types, so changing how one
        // of them is defined affects both screens.
        DwellSettingsViewModel(
            get<AudioQueueManager>(),
            get<UserLocalRepo>(),
            get<UserRepository>(),
            get<PreferedVoiceRepo>(),
            get<PreferedMusicRepo>(),
            get<ListeningTimeRepo>(),
            get<OfflineStorageInfo>(),
            get<DwellDataBase>(),
            get<DwellDataFormater>()
        )
    }
    factory {
        DwellBugReportViewModel(
            get<UserLocalRepo>(),
            get<PreferedVoiceRepo>(),
            get<PreferedMusicRepo>(),
            get<ListeningTimeRepo>(),
            get<DwellDataFormater>()
        )
    }

    factory {
        // Besides the queue, it resolves TranslationsRepository, VoiceOverHelper and the database.
        // TrackVoiceViewModel, defined next, instead gets OfflineManager and DwellCache.
        TrackVersionAndVoiceViewModel(
            get<AudioQueueManager>(),
            get<TranslationsRepository>(),
            get<VoiceOverHelper>(),
            get<DwellDataBase>()
        )
    }
    factory {
        TrackVoiceViewModel(
            get<AudioQueueManager>(),
            get<OfflineManager>(),
            get<DwellCache>()
        )
    }

    factory {
        PlayerMusicViewModel(
            get<AudioQueueManager>(),
            get<DwellCache>()
        )
    }

    factory {
        DefaultMusicViewModel(
            get<AudioQueueManager>(),
            get<DwellCache>()
        )
    }


    // The caller passes one SearchMode, for example parametersOf(mode). It becomes the first
    // constructor argument, and the seven arguments after it come from the graph.
    factory { (searchMode: SearchMode) ->
        LibraryViewModel(
            searchMode,
            get<Bible>(),
            get<DwellDataBase>(),
            get<ScriptureBooksRepository>(),
            get<IResourceProvider>(),
            get<IEventSender>(),
            get<PopupMessageManager>(),
            get<PayWallPlacementManager>()
        )
    }

    // Takes two caller values in this order: an Int, then a SearchMode. For example,
    // parametersOf(5, mode) yields bookNumber 5 and searchMode mode. Swapping them makes the
    // definition fail when Koin runs it, because the first value is not an Int.
    factory { (bookNumber: Int, searchMode: SearchMode) ->
        ScriptureBookViewModel(
            bookNumber,
            searchMode,
            get<DwellDataBase>(),
            get<IEventSender>()
        )
    }

    // The page id String comes straight from the caller. Nothing in this definition checks it, so
    // an empty or unknown id reaches the view model unchanged.
    factory { (pageId: String) ->
        AppPageViewModel(
            pageId,
            get<IEventSender>(),
            get<PopupMessageManager>()
        )

    }

    factory {
        // Resolves SeriesPlansUpNextProvider, which PersonalizedHomeViewModel and MyPlansViewModel
        // also request.
        HomePageViewModel(
            get<IEventSender>(),
            get<DwellSeriesRepository>(),
            get<SeriesPlansUpNextProvider>(),
            get<PopupMessageManager>(),
            get<PayWallPlacementManager>()
        )
    }

    factory {
        // Pulls in IDownloadsListInteractor along with the favourites, playlist, recents,
        // container and series sources. Resolving this view model therefore also resolves
        // everything that interactor's definition depends on.
        PersonalizedHomeViewModel(
            get<IFavoritesRepo>(),
            get<UserPlaylistRepository>(),
            get<IDownloadsListInteractor>(),
            get<IRecentlyListenRepo>(),
            get<ContainerV3Repo>(),
            get<DwellSeriesRepository>(),
            get<SeriesPlansUpNextProvider>(),
            get<PayWallPlacementManager>(),
            get<IEventSender>(),
            get<PopupMessageManager>()
        )
    }

    factory {
        // Unlike the separate favourites and recents screens, it also takes OfflineManager,
        // VALTRepo, a formatter and IResourceProvider.
        MePageViewModel(
            get<IFavoritesRepo>(),
            get<OfflineManager>(),
            get<IRecentlyListenRepo>(),
            get<IEventSender>(),
            get<UserLocalRepo>(),
            get<VALTRepo>(),
            get<DwellDataFormater>(),
            get<IResourceProvider>(),
            get<PopupMessageManager>()
        )
    }

    factory {
        FavoritesViewModel(
            get<IFavoritesRepo>(),
            get<IEventSender>()
        )
    }
    // RecentListensViewModel and ListenAgainViewModel receive identical arguments, so any
    // difference in their behaviour lies in their own classes.
    factory {
        RecentListensViewModel(
            get<IRecentlyListenRepo>(),
            get<IEventSender>()
        )
    }
    factory {
        ListenAgainViewModel(
            get<IRecentlyListenRepo>(),
            get<IEventSender>()
        )
    }
    factory {
        // Takes no caller value. It reads plans through both ContentSubscriptionRepository and
        // ListeningPlanRepository, plus the shared up-next provider.
        MyPlansViewModel(
            get<DwellDataBase>(),
            get<ContentSubscriptionRepository>(),
            get<ListeningPlanRepository>(),
            get<SeriesPlansUpNextProvider>()
        )
    }

    // Takes two caller values in this order: the playlist id String, then a SearchMode. The four
    // dependencies after them are the same list that DevotionPlanViewModel receives at the end of
    // the module.
    factory { (playListId: String, searchMode: SearchMode) ->
        PlayListViewModel(
            playListId,
            searchMode,
            get<IEventSender>(),
            get<INetworkState>(),
            get<ContainerV3Repo>(),
            get<DwellDataBase>()
        )
    }

    // Uses the same caller parameters as PlayListViewModel, but resolves the database and
    // ListeningPlanRepository before the network state and event sender.
    factory { (listeningPlanId: String, searchMode: SearchMode) ->
        ListeningPlanViewModel(
            listeningPlanId,
            searchMode,
            get<DwellDataBase>(),
            get<ListeningPlanRepository>(),
            get<INetworkState>(),
            get<IEventSender>()
        )
    }

    // The caller's SearchMode is the ninth constructor argument here, not the first as in the
    // other search-aware view models, so the lambda places it there. The database is resolved only
    // to call searchHistoryDao(), so the view model receives that DAO rather than DwellDataBase.
    factory { (searchMode: SearchMode) ->
        SearchViewModel(
            get<SearchRepository>(),
            get<DwellDataBase>().searchHistoryDao(),
            get<INetworkState>(),
            get<UserRepository>(),
            get<UserLocalRepo>(),
            get<PopupMessageManager>(),
            get<BiblicalFigureRepository>(),
            get<DwellSeriesRepository>(),
            searchMode,
            get<IEventSender>()
        )
    }

    // Same shape as AppPageViewModel, with PayWallPlacementManager added after the popup manager.
    factory { (pageId: String) ->
        ExploreViewModel(
            pageId,
            get<IEventSender>(),
            get<PopupMessageManager>(),
            get<PayWallPlacementManager>()
        )
    }

    // The caller passes a String group id. Like the page ids above, it reaches the view model
    // unchecked.
    factory { (groupId: String) ->
        GroupContentViewModel(
            groupId,
            get<IEventSender>(),
            get<PopupMessageManager>()
        )
    }

    factory { (pageId: String) ->
        PartialAppPageViewModel(
            pageId,
            get<IEventSender>(),
            get<PopupMessageManager>()
        )
    }

    // SleepTimerManagerInterface is also given to PlayerViewModel, ReadAlongViewModel and
    // PlayerSettingsViewModel. These view models see the same timer state only if Koin returns a
    // single instance of that type.
    factory { SleepTimerViewModel(get<SleepTimerManagerInterface>()) }


    // The caller supplies a UserPlayListContext. This entry requests the concrete
    // DwellQueueRepoImpl class, so a definition registered under that class is required.
    factory { (playListContext: UserPlayListContext) ->
        MyPlaylistsViewModel(
            playListContext,
            get<DwellDataBase>(),
            get<IEventSender>(),
            get<OfflineManager>(),
            get<DwellQueueRepoImpl>(),
            get<UserPlaylistRepository>(),
            get<UserRepository>()
        )
    }


    // itemId is typed Long, so the caller must pass a Long such as 5L. A boxed Int 5 is a
    // different JVM type, and the definition fails when it runs.
    factory { (itemId: Long) ->
        AddNewPlaylistViewModel(
            itemId,
            get<UserPlaylistRepository>(),
            get<ContainerV3Repo>()
        )
    }

    // playlistId is the domain RecordId type, so callers pass the RecordId object itself rather
    // than a raw String or number.
    factory { (playlistId: RecordId) ->
        UserPlaylistDetailsViewModel(
            playlistId,
            get<UserPlaylistRepository>(),
            get<UserRepository>(),
            get<ContainerV3Repo>(),
            get<DwellDataBase>()
        )
    }

    factory {
        UserNamePromptViewModel(
            get<UserRepository>()
        )
    }
    factory {
        // The Compose listening-time view models receive exactly the same arguments as their XML
        // counterparts defined earlier.
        LTMonthlyViewModel(
            get<VALTRepo>(),
            get<MonthlyDataMapper>()
        )
    }
    factory {
        LTAllTimeViewModel(
            get<VALTRepo>()
        )
    }

    factory {
        LTDailyViewModel(
            get<VALTRepo>(),
            get<DwellDataFormater>()
        )
    }

    factory {
        // DebugSettings itself is resolved only by AuthViewModel in this module. This view model
        // is given the database alone.
        DebugSettingsViewModel(
            get<DwellDataBase>()
        )
    }

    factory {
        // Combines ScriptureTextDataRepo and AudioBookRepository with the queue and the sleep
        // timer.
        ReadAlongViewModel(
            get<SleepTimerManagerInterface>(),
            get<ScriptureTextDataRepo>(),
            get<AudioQueueManager>(),
            get<AudioBookRepository>()
        )
    }

    factory {
        PlayerAndReadAlongViewModel(
            get<AudioQueueManager>()
        )
    }


    factory {
        // Like every entry here, each request builds a new instance. What the player screens hold
        // in common comes from the PlayerModeRepo and AudioQueueManager definitions elsewhere in
        // Koin.
        PlayerSharedViewModel(get<PlayerModeRepo>(), get<AudioQueueManager>())
    }

    factory {
        // Resolves BibleReferenceParser, TranslationsRepository, BibleNavigationRepository and
        // UsxProvider alongside the queue and database.
        ReaderViewModel(
            get<AudioQueueManager>(),
            get<DwellDataBase>(),
            get<BibleReferenceParser>(),
            get<TranslationsRepository>(),
            get<BibleNavigationRepository>(),
            get<UsxProvider>()
        )
    }

    factory {
        ChooseChapterViewModel(
            get<IEventSender>(),
            get<DwellDataBase>(),
            get<IResourceProvider>()
        )
    }

    factory {
        // Has no dependencies, but registering it lets screens obtain it through Koin the same way
        // as the rest.
        FontSettingsViewModel()
    }

    factory {
        ChangeTranslationViewModel(
            get<TranslationsRepository>(),
            get<DwellDataBase>()
        )
    }

    factory {
        VersePickerViewModel(
            get<DwellDataBase>(),
            get<ContainerV3Repo>()
        )
    }

    factory {
        RecentHistoryViewModel(
            get<IEventSender>(),
            get<RecentHistoryRepository>()
        )
    }

    // The series id String is the only caller value. This is the one series-aware view model that
    // also gets RemindersRepository and IFavoritesRepo.
    factory { (seriesId: String) ->
        SeriesDetailsViewModel(
            seriesId,
            get<IEventSender>(),
            get<DwellSeriesRepository>(),
            get<RemindersRepository>(),
            get<NetworkState>(),
            get<ContentSubscriptionRepository>(),
            get<IFavoritesRepo>()
        )
    }
    factory {
        PlayerSettingsViewModel(
            get<SleepTimerManagerInterface>()
        )
    }
    factory {
        InitialScreenViewModel()
    }
    factory {
        VoicesViewModel(
            get<OnboardingRepository>(),
            get<TranslationsRepository>()
        )
    }
    factory {
        // Shares OnboardingRepository with VoicesViewModel and additionally resolves reminders,
        // listening plans, the database and PreferedVoiceRepo.
        PlansViewModel(
            get<OnboardingRepository>(),
            get<RemindersRepository>(),
            get<ListeningPlanRepository>(),
            get<DwellDataBase>(),
            get<PreferedVoiceRepo>()
        )
    }
    factory {
        OnboardingMainViewModel()
    }

    // Takes two caller values: a Boolean, then a String? source. Because source is typed nullable,
    // parametersOf(true, null) is an accepted call shape, but the Boolean must always be supplied.
    factory { (fromOnboarding: Boolean, source: String?) ->
        PayWallViewModel(
            fromOnboarding,
            source,
            get<UserLocalRepo>(),
            get<UserRepository>(),
            get<AppBilling>(),
            get<OfferingRepository>(),
            get<PayWallPlacementManager>()
        )
    }
    factory { IntegrationsViewModel(get<FeatureFlagsManager>(), get<UserLocalRepo>(), get<UserRepository>()) }
    factory {
        // Reads AlexaLinkStateProvider besides the API and user sources. AlexaConsentViewModel
        // below gets only the API and UserLocalRepo.
        AlexaViewModel(
            get<DwellAPIInterface>(),
            get<UserLocalRepo>(),
            get<UserRepository>(),
            get<AlexaLinkStateProvider>()
        )
    }
    factory { AlexaConsentViewModel(get<DwellAPIInterface>(), get<UserLocalRepo>()) }

    // YOTO
    factory { YotoViewModel(get<PodcastRepository>(), get<IContentHelper>(), get<UserLocalRepo>()) }

    factory {
        NoTrialCardViewModel(get<UserRepository>())
    }

    // audioBookId is a Long, like AddNewPlaylistViewModel's itemId, so callers must pass a Long
    // value such as 5L.
    factory { (audioBookId: Long) ->
        AudioBookDetailsViewModel(
            audioBookId,
            get<AudioBookRepository>(),
            get<DwellDataBase>()
        )
    }

    factory { WhatsNewViewModel(get<WhatsNewRepository>(), get<UserLocalRepo>()) }


    factory { AnnouncementSettingsViewModel(get<AnnouncementRepository>()) }
    factory { AnnouncementsListViewModel(get<AnnouncementRepository>()) }
    // The caller passes the Announcement object itself, followed by a source String. The list and
    // settings view models above share only the AnnouncementRepository type with this one.
    factory { (announcement: Announcement, source: String) ->
        AnnouncementDetailsViewModel(announcement, source, get<AnnouncementRepository>())
    }

    factory { AccountFragmentViewModel(get<UserLocalRepo>(), get<IEventSender>()) }
    factory { DefaultVoiceViewModel(get<AudioQueueManager>()) }
    // The music repository comes from DwellMusicRepo.shared() rather than get(), so Koin does not
    // resolve it here. RandomVoiceViewModel, defined next, gets its DwellVoiceRepo from the graph.
    factory { RandomMusicViewModel(DwellMusicRepo.shared(), get<PreferedMusicRepo>()) }
    factory { RandomVoiceViewModel(get<DwellVoiceRepo>(), get<PreferedVoiceRepo>()) }
    // The three billing view models each receive the same two arguments, UserLocalRepo and
    // AppBilling, in the same order.
    factory { MainPurchasesViewModel(get<UserLocalRepo>(), get<AppBilling>()) }
    factory { OnboardingNativeViewModel(get<UserLocalRepo>(), get<AppBilling>()) }
    factory { SpecialOfferViewModel(get<UserLocalRepo>(), get<AppBilling>()) }
    // Same parameter order as ListeningPlanViewModel: the plan id String, then the SearchMode.
    factory { (devotionalPlanId: String, searchMode: SearchMode) ->
        DevotionPlanViewModel(
            devotionalPlanId,
            searchMode,
            get<IEventSender>(),
            get<INetworkState>(),
            get<ContainerV3Repo>(),
            get<DwellDataBase>()
        )
    }
}
