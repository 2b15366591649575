/*
 * Builds the state of a personalized home screen by merging a remote app page, mapped into
 * sections, with local rows: favorites, user playlists, downloads, in-progress recents, up-next
 * plans and a promo banner. Each row has its own reload method that writes only its fields into
 * one PersonalizedHomeState flow through atomic update calls, so reloads finishing on different
 * threads merge instead of overwriting each other. Reloads are triggered from init, from Room live
 * queries attached to appPage, from EventBus events, from a recents cache signal, and from refresh
 * or subscription changes. In init and the event handlers, favorites and recents work goes through
 * a single-thread executor so each pre-cache finishes before its read.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized

import androidx.lifecycle.viewModelScope
import com.peltara.dwell.data.contentfull.models.PromoBanner
import com.peltara.dwell.data.databases.daos.distinct
import com.peltara.dwell.data.databases.models.v3.AppPageEntity
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.repository.dwell_series.DwellSeriesRepository
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.user_playlist_repository.UserPlaylistRepository
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.events.OnboardingCompletedEvent
import com.peltara.dwell.events.data_update_events.ExperienceCompletedChangedEvent
import com.peltara.dwell.events.data_update_events.FavoriteChangedEvent
import com.peltara.dwell.events.data_update_events.ListeningPlanDayCompletedChangedEvent
import com.peltara.dwell.events.data_update_events.RecentListenTosChangedEvent
import com.peltara.dwell.events.data_update_events.UserDataSyncCompletedEvent
import com.peltara.dwell.events.user_playlist.UpdatePlaylistEvent
import com.peltara.dwell.managers.banner.PayWallPlacementManager
import com.peltara.dwell.managers.favorites.IFavoritesRepo
import com.peltara.dwell.managers.popup_message_manager.PopupMessageManager
import com.peltara.dwell.managers.recently_listen_manager.IRecentlyListenRepo
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.main_tabs.tabs.ContainerAction
import com.peltara.dwell.screens.main_tabs.tabs.NativeContentAction
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.AppPageUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.BaseAppPageViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.ActivePlanV4DataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.SeriesPlansUpNextProvider
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.model.KeepListeningTileUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.model.toAppPageSectionItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model.toTileUiModelsFromPlayable
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.IDownloadsListInteractor
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.presentation.DwellDownload
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.runAsyncVS
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * ViewModel for the personalized Home screen. Combines the CMS app page
 * with local sections: favorites, user playlists, downloads, keep
 * listening, the Up Next plans strip and the promo banner.
 */
class PersonalizedHomeViewModel(
    private val favoritesRepo: IFavoritesRepo,
    private val userPlaylistRepository: UserPlaylistRepository,
    private val downloadsInteractor: IDownloadsListInteractor,
    private val recentlyListenRepo: IRecentlyListenRepo,
    private val containerRepo: ContainerV3Repo,
    private val seriesRepository: DwellSeriesRepository,
    private val seriesPlansUpNextProvider: SeriesPlansUpNextProvider,
    private val payWallPlacementManager: PayWallPlacementManager,
    eventSender: IEventSender,
    popupMessageManager: PopupMessageManager,
) : BaseAppPageViewModel(
    eventSender = eventSender,
    popupMessageManager = popupMessageManager,
) {

    /**
     * Set once the first emission of the daily reminders query has been
     * seen; only later emissions trigger a remote reload.
     */
    @Volatile private var initialReminderEmissionConsumed: Boolean = false

    /**
     * Starts false when a user-data sync was running at construction and is set true by
     * UserDataSyncCompletedEvent; until then an empty plan-subscription emission does not call
     * reloadUpNext.
     */
    @Volatile internal var syncCompleted = false

    val path: String = "native_home_2026_03"

    /**
     * Runs pre-cache-then-reload pairs in submission order on one thread, so a reload always reads
     * after its own pre-cache and overlapping events never interleave; it is shut down in
     * onCleared.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Written by reloadFavorites with the raw entities before they are mapped into tiles.
     */
    private var favorites: List<PlayableItemInfoEntity> = emptyList()

    /**
     * Latest set of user-subscribed plans, refreshed by
     * `distinct(db.plansSubscriptionsDao().getAllSubscriptions())`
     * (registered in `observeUpNextSubscriptions`). Consumed by
     * `reloadUpNext()`.
     */
    @Volatile private var userPlansSubs: List<ListeningPlanSubscription> = emptyList()

    /**
     * Latest CMS-derived success state. Captured inside `map()` and
     * reused by `showError` as a fallback display.
     */
    @Volatile private var lastCmsSuccess: AppPageUiModel.Success =
        AppPageUiModel.Success(
            name = "",
            sections = emptyList(),
        )

    private val _screenState: MutableStateFlow<PersonalizedHomeState> =
        MutableStateFlow(PersonalizedHomeState())

    val screenState: StateFlow<PersonalizedHomeState> = _screenState.asStateFlow()

    init {
        // Registered before the initial loads so events posted while they run reach the handlers
        // below; onCleared balances this with unregister.
        EventBus.getDefault().register(this)
        // While a user-data sync is running, empty results are not yet
        // marked as loaded; the sync completion event reloads them.
        val needsSync = DependencyProvider.syncManager().isUserDataSyncRunning()
        // Example: sync running gives needsSync true, so both tasks pass forceLoaded false and an
        // empty favorites or recents list leaves its loaded flag false until the sync completion
        // event reloads with forceLoaded true.
        syncCompleted = !needsSync
        // Favorites and recents share this executor, so the recents pre-cache waits until the
        // favorites task has finished.
        executor.execute {
            favoritesRepo.preCacheFavoritesPlayableInfos()
            reloadFavorites(forceLoaded = !needsSync)
        }
        runAsync { reloadUserPlaylists() }
        executor.execute {
            recentlyListenRepo.preCacheRecentsPlayableInfos()
            reloadKeepListening(forceLoaded = !needsSync)
        }

        // The first emission is dropped, leaving the initial load to the executor task above;
        // later cache updates reload keep listening on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            recentlyListenRepo.cacheUpdatedSignal
                .drop(1)
                .collect { reloadKeepListening() }
        }

        // The callback only replaces userDownloads; the listener is released by
        // downloadsInteractor.clear() in onCleared.
        downloadsInteractor.listenForChanges { downloads ->
            onDownloadsChanged(downloads)
        }

        observeUpNextSubscriptions()
        customLoad()
        runAsync { reloadPromoBanner() }
    }

    // Reactive Up Next sources. Room live-queries push changes here as
    // subscriptions are inserted / updated / removed. `userPlansSubs`
    // caches the latest user-subscribed plans so `reloadUpNext` can
    // combine them with the series plans from `seriesPlansUpNextProvider`.
    private fun observeUpNextSubscriptions() {
        // The list is cached before the check so a later reloadUpNext, such as the one after sync
        // completion, sees it. Example: an empty emission during a sync stores an empty list
        // without reloading, while the same emission after the sync reloads and can show an empty
        // strip.
        appPage.addSource(db.plansSubscriptionsDao().getAllSubscriptions().distinct()) { subs ->
            runAsync {
                userPlansSubs = subs
                if (subs.isNotEmpty() || syncCompleted) {
                    reloadUpNext()
                }
            }
        }
        // The provider is told of the new content subscriptions first so the following
        // reloadUpNext reads it after the update; this source reloads even on an empty list.
        appPage.addSource(db.contentSubscriptionDao().getActiveSubscriptions().distinct()) { contentSubs ->
            runAsync {
                seriesPlansUpNextProvider.subscriptionsWasUpdated(contentSubs)
                reloadUpNext()
            }
        }
        // Reload the remote page when the daily reminders change; the
        // first emission is the current table content and is skipped.
        appPage.addSource(db.remindersDao().dailyListenRemindersLiveData().distinct()) {
            if (!initialReminderEmissionConsumed) {
                initialReminderEmissionConsumed = true
            } else {
                runAsync {
                    loadRemoteData(true)
                }
            }
        }
    }

    /**
     * Deduplication runs after the limit, so fewer than FAVORITES_LIMIT tiles can appear. Example:
     * two entries with the same type and id 5 keep only the first tile. The loaded flag is sticky:
     * once true it stays true, and an empty result with forceLoaded false leaves a false flag
     * unchanged.
     */
    private fun reloadFavorites(forceLoaded: Boolean = true) {
        favorites = favoritesRepo.userFavorites(FAVORITES_LIMIT)
        val favoriteCards = favorites
            .toTileUiModelsFromPlayable()
            .distinctBy { "${it.sourceObjectType}_${it.id}" }

        _screenState.update { current ->
            current.copy(
                recentFavorites = favoriteCards,
                recentFavoritesLoaded = current.recentFavoritesLoaded || favoriteCards.isNotEmpty() || forceLoaded,
            )
        }
    }

    /**
     * Each entity may trigger a synchronous container fetch in remainingDurationFor, up to
     * KEEP_LISTENING_LIMIT per call, so callers here run it through the executor, an IO coroutine
     * or runAsync. Dedup and the sticky loaded flag follow the same rules as reloadFavorites.
     */
    private fun reloadKeepListening(forceLoaded: Boolean = true) {
        val all = recentlyListenRepo
            .inProgressRecentsSinceCutoff(KEEP_LISTENING_LIMIT)
            .map { entity ->
                KeepListeningTileUiModel.from(
                    entity = entity,
                    remainingDuration = remainingDurationFor(entity),
                )
            }
            .distinctBy { "${it.sourceObjectType}_${it.id}" }
        _screenState.update {
            it.copy(
                keepListening = all,
                keepListeningLoaded = it.keepListeningLoaded || all.isNotEmpty() || forceLoaded,
            )
        }
    }

    /**
     * Populates the promo-banner slot from the paywall placement
     * manager. Suppressed for active subscribers, except those whose
     * subscription platform is "no_card". The slot is always marked as
     * loaded afterwards.
     */
    private suspend fun reloadPromoBanner() {
        val isSubscribed = UserState.hasSubscription() &&
            UserState.userRepo.user.subscriptionPlatformString != "no_card"

        val banner = if (isSubscribed) {
            null
        } else {
            // A null section and section data of another type both leave the banner slot empty.
            payWallPlacementManager.getPromoBannerSection(true)?.data as? PromoBanner
        }

        _screenState.update {
            it.copy(promoBanner = banner, promoBannerLoaded = true)
        }
    }

    /**
     * Combines the up-next info of the user-subscribed plans with the
     * series plans, keeps the available, not completed ones and sorts
     * them by sort value, newest subscription first, then plan title.
     */
    private suspend fun reloadUpNext() {
        // Reads the volatile userPlansSubs snapshot once; subscriptions whose up-next lookup
        // yields no data are dropped instead of failing the whole strip.
        val userPlans: List<UpNextDataModel> = userPlansSubs.mapNotNull { subscription ->
            listeningPlanRepository.upNextInfoFor(subscription.planId, subscription)
                .data()
                ?.let { ActivePlanV4DataModel(it) }
        }
        // Example: plan A with sort value 1 created later, plan B with sort value 1 created
        // earlier, and plan C with sort value 0 order as C, A, B; equal sort values and creation
        // times fall back to title order.
        val upNext = (userPlans + seriesPlansUpNextProvider.activePlans)
            .filter { !it.completed() && it.isAvailable() }
            .sortedWith(
                compareBy<UpNextDataModel> { it.sortValue() }
                    .thenByDescending { it.subscriptionCreatedAt() }
                    .thenBy { it.planTitle() }
            )
        // upNextLoaded is set even when every plan was filtered out, so an empty strip counts as
        // loaded.
        _screenState.update {
            it.copy(upNext = upNext, upNextLoaded = true)
        }
    }

    /**
     * Replaces the whole download list each time; downloads have no loaded flag.
     */
    private fun onDownloadsChanged(list: List<DwellDownload>) {
        _screenState.update {
            it.copy(userDownloads = list)
        }
    }

    /**
     * The name is always empty and only sections come from the entity; the result is kept so
     * showError can redisplay the last good sections.
     */
    override fun map(entity: AppPageEntity): AppPageUiModel.Success {
        val success = AppPageUiModel.Success(
            name = "",
            sections = mapAppPageSections(entity.sections()),
        )
        lastCmsSuccess = success
        return success
    }

    override fun customLoad() {
        runAsync {
            // With no Success yet, an empty Success is shown so the local rows render at once
            // instead of a loading state. Pages already showing Success switch to loading while
            // the remote page reloads.
            if (appPage.value !is AppPageUiModel.Success) {
                this.showSuccess(
                    AppPageUiModel.Success(
                        name = "",
                        sections = emptyList()
                    ))
            }else{
                showLoading()
            }
            loadRemoteData(true)
        }
    }

    /**
     * errorMsg is ignored; an error before any CMS payload shows the initial Success with an empty
     * section list.
     */
    override fun showError(errorMsg: String) {
        // Fall through to whatever the most recent CMS payload produced.
        this.showSuccess(lastCmsSuccess)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: OnboardingCompletedEvent) {
        // refresh reloads the local rows and then the base page.
        refresh()
    }

    /**
     * Fires when an experience's completion flag changes. The provider
     * updates its cached plans, then Up Next is re-derived.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: ExperienceCompletedChangedEvent) {
        runAsync {
            seriesPlansUpNextProvider.markExperienceCompleted(event.experienceId, event.completed)
            reloadUpNext()
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: FavoriteChangedEvent) {
        // Same pre-cache-then-reload order as in init, kept on the executor so it cannot
        // interleave with a recents task.
        executor.execute {
            favoritesRepo.preCacheFavoritesPlayableInfos()
            reloadFavorites()
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: ListeningPlanDayCompletedChangedEvent) {
        // A completed plan day only affects the Up Next row, since completed plans are filtered
        // out there.
        runAsync { reloadUpNext() }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: RecentListenTosChangedEvent) {
        executor.execute {
            recentlyListenRepo.preCacheRecentsPlayableInfos()
            reloadKeepListening()
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: UserDataSyncCompletedEvent) {
        // The synced data is in Room now; reload the local sections.
        executor.execute {
            // Both pairs share one task, so favorites finish loading before the recents pre-cache
            // starts; the reloads use the default forceLoaded true and mark both rows loaded even
            // when empty.
            favoritesRepo.preCacheFavoritesPlayableInfos()
            reloadFavorites()
            recentlyListenRepo.preCacheRecentsPlayableInfos()
            reloadKeepListening()
        }
        // From now on an empty subscription list still reloads Up Next.
        runAsync {
            syncCompleted = true
            reloadUpNext()
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: UpdatePlaylistEvent) {
        runAsync { reloadUserPlaylists() }
    }

    fun didSelectKeepListening(item: KeepListeningTileUiModel) {
        // Converted to a section item so selection takes the same path as CMS section items.
        didSelect(item.toAppPageSectionItem())
    }

    fun didSelectUserPlaylist(info: UserPlaylistInfo) {
        // postValue allows calls from any thread; the playlist id is sent as a string container
        // id.
        showActionLiveData.postValue(
            ContainerAction(
                containerType = SourceType.UserPlaylist.value,
                containerId = info.playlistId.toString(),
            ),
        )
    }

    fun longPressSelectKeepListening(item: KeepListeningTileUiModel) {
        longPressSelectFromKeepListening(item.toAppPageSectionItem())
    }

    fun openBibleTab() {
        eventSender.post(NativeContentAction("", "bible"))
    }

    override fun userSubscriptionStateChanged(isSubscribed: Boolean) {
        // All local rows reload sequentially in one task, the promo banner included since
        // subscription state decides whether it is suppressed. These favorites and recents reloads
        // skip the pre-cache and run outside the executor. super is called without waiting for the
        // task.
        runAsync {
            reloadFavorites()
            reloadUserPlaylists()
            reloadKeepListening()
            reloadUpNext()
            reloadPromoBanner()
        }
        super.userSubscriptionStateChanged(isSubscribed)
    }

    override fun refresh() {
        // Reload the local sections alongside the CMS page refresh.
        runAsyncVS {
            reloadFavorites()
            reloadUserPlaylists()
            reloadKeepListening()
            reloadUpNext()
            reloadPromoBanner()
        }

        super.refresh()

    }

    /**
     * Example: tracks of 60, 120 and 30 with resume track index 1 give 150, so the resume track
     * counts in full. A missing resume point, a null container, an empty track list, an index of 3
     * or more for three tracks, or any exception, such as a negative index passed to drop, fall
     * back to the entity duration.
     */
    private fun remainingDurationFor(entity: PlayableItemInfoEntity): Float {
        val resumeAt = entity.resumeAt ?: return entity.duration
        val resumeTrackIndex = resumeAt.trackIndex
        return try {
            val container = containerRepo.fetchContainer(
                PlayableItem(
                    entity.itemType,
                    entity.itemId,
                    playImediatly = false,
                )
            ) ?: return entity.duration
            if (container.audioTracks.isEmpty() || resumeTrackIndex >= container.audioTracks.size) {
                return entity.duration
            }
            container.audioTracks.drop(resumeTrackIndex).sumOf { it.duration.toDouble() }.toFloat()
        } catch (e: Exception) {
            entity.duration
        }
    }

    private suspend fun reloadUserPlaylists() {
        // A failure keeps the previously shown playlists, and no loaded flag is set either way.
        // Dedup runs before the limit, so up to USER_PLAYLISTS_LIMIT distinct playlists are kept,
        // each with an empty item list.
        when (val result = userPlaylistRepository.listAll()) {
            is RequestResult.Success -> {
                val lists = result.data
                    .map { UserPlaylistInfo(it, items = emptyList()) }
                    .distinctBy { it.playlistId }
                    .take(USER_PLAYLISTS_LIMIT)
                _screenState.update { it.copy(userPlaylists = lists) }
            }

            is RequestResult.Failure -> Unit
        }
    }

    override fun appPageName(): String {
        return path
    }

    companion object {
        /**
         * Caps the rows read per reload; the favorites and keep listening rows can end up shorter
         * after deduplication.
         */
        private const val KEEP_LISTENING_LIMIT = 10
        private const val FAVORITES_LIMIT = 10
        private const val USER_PLAYLISTS_LIMIT = 10
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops new event tasks; shutdown still runs tasks already queued on the
        // executor but accepts none after it.
        EventBus.getDefault().unregister(this)
        downloadsInteractor.clear()
        executor.shutdown()
    }
}
