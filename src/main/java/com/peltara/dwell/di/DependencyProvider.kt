/*
 * Gives code outside Koin a fixed set of accessors. The settings repos are built here over the
 * shared preference utilities, the network state comes from its own shared instance, and every
 * other accessor is resolved from Koin.
 */
package com.peltara.dwell.di

import android.content.Context
import com.peltara.dwell.billing.interfaces.AppBilling
import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.scripture_books_db.ScriptureBooksDatabase
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.DwellQueueRepoImpl
import com.peltara.dwell.data.repository.impl.debug_settings.DebugSettings
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.HlsChapterDataRepo
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.ScriptureTextDataRepo
import com.peltara.dwell.data.repository.impl.player_mode.PlayerModeRepo
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.PlayBackRateRepo
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.PlayBackRateRepoImpl
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.ReflectionStateRepo
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.ReflectionStateRepoImpl
import com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo.RepeatModeRepo
import com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo.RepeatModeRepoImpl
import com.peltara.dwell.data.repository.impl.user_settings.volume_settings_repo.VolumeSettingsImpl
import com.peltara.dwell.data.repository.impl.user_settings.volume_settings_repo.VolumeSettingsRepo
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepository
import com.peltara.dwell.data.repository.scripture_books.ScriptureBooksRepository
import com.peltara.dwell.data.repository.translation.TranslationsRepository
import com.peltara.dwell.data.repository.usx.UsxProvider
import com.peltara.dwell.managers.dwell_upgrade_manager.CalendarBasedDataFetcher
import com.peltara.dwell.managers.dwell_upgrade_manager.DownloadsDuplicatesCleaner
import com.peltara.dwell.managers.feature_flags.FeatureFlagsManager
import com.peltara.dwell.managers.offline_mode.downloads_helper.DownloadedSegmentsRepo
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager
import com.peltara.dwell.utils.INetworkState
import com.peltara.dwell.utils.NetworkState
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Singleton lookup point for code that cannot take injected dependencies; each Koin-backed method
 * resolves from the container on every call. Uses the default global Koin instance, which must
 * already be started before any lookup here, or the call throws.
 */
object DependencyProvider : KoinComponent {

    /**
     * Every settings repo below is built over this one shared instance, so they work on the same
     * stored preferences.
     */
    fun pUtils(): PreferenceUtils = PreferenceUtils.shared()

    /**
     * Unlike the Koin lookups, each call here builds a new repo object; only the preference
     * utilities behind it are shared.
     */
    fun volumeSettingsRepo(): VolumeSettingsRepo = VolumeSettingsImpl(pUtils())

    fun repeatModeRepo(): RepeatModeRepo = RepeatModeRepoImpl(pUtils())

    fun playBackRateRepo(): PlayBackRateRepo = PlayBackRateRepoImpl(pUtils())

    fun reflectionStateRepo(): ReflectionStateRepo = ReflectionStateRepoImpl(pUtils())

    /**
     * Comes from NetworkState.shared(), not from the Koin container.
     */
    fun networkState(): INetworkState = NetworkState.shared()

    /**
     * This object is not a KoinScopeComponent, so the lookup always goes to the root scope; whether
     * the same instance comes back depends on how the type is declared in Koin. A type with no Koin
     * definition makes get throw at call time, not at startup.
     */
    fun playerModeRepo(): PlayerModeRepo = get()

    /**
     * The declared return type is what fixes the type that get() looks up, so changing a return
     * type changes which Koin definition is required.
     */
    fun apiServise(): DwellAPIInterface = get()

    /**
     * The type must match a Koin declaration or binding exactly; asking for an undeclared
     * supertype or subtype makes get throw.
     */
    fun dwellDataBase(): DwellDataBase = get()

    /**
     * Nothing is cached in this object: each call asks Koin again.
     */
    fun containersRepo(): ContainerV3Repo = get()

    fun syncManager(): UserDataSyncManager = get()

    fun translationsRepository(): TranslationsRepository = get()

    fun scriptureBooksRepository(): ScriptureBooksRepository = get()

    fun appBillibg(): AppBilling = get()

    fun scriptureBooksDatabase(): ScriptureBooksDatabase = get()

    fun featureFlagsManager(): FeatureFlagsManager = get()

    fun usxProvider(): UsxProvider = get()

    /**
     * Returns the Context held by Koin; no Context is created here.
     */
    fun appContext(): Context = get()

    fun hlsChaptersRepo(): HlsChapterDataRepo = get()

    fun scriptureTextsRepo(): ScriptureTextDataRepo = get()

    fun calendarBasedDataFetcher(): CalendarBasedDataFetcher = get()

    fun listeningPlanRepository(): ListeningPlanRepository = get()

    /**
     * Asks for the concrete DwellQueueRepoImpl, so Koin must hold a definition for that class
     * itself, not only for an interface it implements.
     */
    fun dwellQueueRepo(): DwellQueueRepoImpl = get()

    fun downloadsDuplicatesCleaner(): DownloadsDuplicatesCleaner = get()

    fun downloadedSegmentsRepo(): DownloadedSegmentsRepo = get()

    fun debugSettings(): DebugSettings = get()
}
