package com.peltara.dwell.di

import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.HlsChapterDataRepo
import com.peltara.dwell.data.repository.recent_history.RecentHistoryRepository
import com.peltara.dwell.managers.dwell_upgrade_manager.DwellUpgradeManager
import com.peltara.dwell.managers.recently_listen_manager.IRecentlyListenRepo
import com.peltara.dwell.managers.sleep_timer.SleepTimerManagerInterface
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Singleton lookup point for manager objects, resolved from the Koin root scope on each call.
 * Requires the global Koin instance to be started first; lookups before that throw.
 */
object Managers : KoinComponent {

    // Not a KoinScopeComponent, so this always resolves from the root scope; a missing
    // definition throws when called.
    fun sleepTimerManager(): SleepTimerManagerInterface = get()

    fun updgradeManager(): DwellUpgradeManager = get()

    fun recentLyListensRepo(): IRecentlyListenRepo = get()

    fun recentHistoryRepository(): RecentHistoryRepository = get()

    /**
     * Same lookup as DependencyProvider.hlsChaptersRepo, so both return whatever Koin's definition
     * gives for that type.
     */
    fun hlsChaptersRepo(): HlsChapterDataRepo = get()
}
