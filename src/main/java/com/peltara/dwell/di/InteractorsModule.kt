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

import org.koin.dsl.module

/**
 * Every resolution builds a new interactor and resolves all thirteen dependencies; each must be
 * registered elsewhere or resolution fails at runtime.
 */
val interactorsModules = module {
    factory<IMainActivityInteractor> {
        MainActivityInteractor(
            audioQueueManager           = get<AudioQueueManager>(),
            offlineManager              = get<OfflineManager>(),
            appBilling                  = get<AppBilling>(),
            userLocalRepo               = get<UserLocalRepo>(),
            containerV3Repo             = get<ContainerV3Repo>(),
            favoritesRepo               = get<IFavoritesRepo>(),
            recentlyListenRepo          = get<IRecentlyListenRepo>(),
            remindersRepository         = get<RemindersRepository>(),
            audioBookRepository         = get<AudioBookRepository>(),
            userRepository              = get<UserRepository>(),
            highValueUserTrackerManager = get<HighValueUserTrackerManager>(),
            listeningPlanRepository     = get<ListeningPlanRepository>(),
            contentSubscriptionRepository = get<ContentSubscriptionRepository>(),
        )
    }

    // A new downloads interactor per resolution, sharing whatever scope the queue, offline manager
    // and series repository were registered with.
    factory<IDownloadsListInteractor> {
        DownloadsListInteractor(
            audioQueueManager = get<AudioQueueManager>(),
            offlineManager = get<OfflineManager>(),
            dwellSeriesRepository = get<DwellSeriesRepository>(),
        )
    }
}
