/*
 * Builds the content of the Me tab from local data: favorites, in-progress and completed recent
 * listens, downloads, listening-time totals and whether group content is available. Each list
 * lives in its own field, capped at MAX_SECTION_ITEM_COUNT. The lists feed two outputs: a list of
 * SectionData that is shown through the base class's appPage, and a MeScreenState published on
 * meScreenState. Changes arrive from EventBus events, the recents-count source, the offline
 * manager's downloads callback and subscription changes. Each change either patches an existing
 * section's data in place or rebuilds the screen state from every current field.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me

import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AppPageEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.asAppPageSectionItem
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.events.data_update_events.FavoriteChangedEvent
import com.peltara.dwell.events.data_update_events.RecentListenTosChangedEvent
import com.peltara.dwell.managers.favorites.IFavoritesRepo
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.protocols.asAppPageSectionItem
import com.peltara.dwell.managers.offline_mode.DownloadsListListener
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.managers.popup_message_manager.PopupMessageManager
import com.peltara.dwell.managers.recently_listen_manager.IRecentlyListenRepo
import com.peltara.dwell.managers.voice_artists_listening_time.VALTRepo
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionViewType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.AppPageUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.BaseAppPageViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model.MeTileUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model.toExtraSectionUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model.toTileUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model.toTileUiModelsFromContainers
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model.toTileUiModelsFromPlayable
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.data.ListeningInfo
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.data.ListeningTimeDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.data.Quote
import com.peltara.dwell.utils.IResourceProvider
import com.peltara.dwell.utils.data_formatters.DwellDataFormater
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.runAsyncVS

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements DownloadsListListener so the offline manager can push changes to the downloads list.
 * The EventBus and offline-manager registrations made in init are undone in onCleared.
 */
class MePageViewModel(
    private val favoritesRepo: IFavoritesRepo,
    private val offlineManager: OfflineManager,
    private val recentlyListenRepo: IRecentlyListenRepo,
    sender: IEventSender,
    val userRepo: UserLocalRepo,
    private val valtRepo: VALTRepo,
    private val dataFormatter: DwellDataFormater,
    private val rProvider: IResourceProvider,
    manager: PopupMessageManager,
) : BaseAppPageViewModel(
    sender,
    hasCustomLoading = true,
    popupMessageManager = manager,
), DownloadsListListener {

    companion object {
        /**
         * Caps every list fetched from the repositories and every downloads list taken, so a
         * section holds at most 10 items.
         */
        const val MAX_SECTION_ITEM_COUNT = 10
    }

    /**
     * Set by customLoad and again by mapToDataModel. While it is null, refresh and
     * processInternalReload do nothing.
     */
    private var originalResponse: AppPageEntity? = null

    /**
     * Tasks submitted here run one at a time, in submission order. Only the init preload and
     * processInternalReload use it.
     */
    val executor: Executor = Executors.newSingleThreadExecutor()
    /**
     * An empty list means "not loaded yet" as well as "nothing to show". mapToDataModel refetches
     * these lists when they are empty, and downloadsSection does the same for downloads.
     */
    var favorites = listOf<PlayableItemInfoEntity>()
    private var recents = listOf<PlayableItemInfoEntity>()
    private var listenAgains = listOf<PlayableItemInfoEntity>()
    var downloads = listOf<AudioTracksContainer>()
    /**
     * rebuildScreenState replaces the whole value. The reload handlers use update to copy in only
     * the fields they own.
     */
    private val _meScreenState = MutableStateFlow(MeScreenState())
    val meScreenState: StateFlow<MeScreenState> = _meScreenState.asStateFlow()

    override fun appPageName(): String {
        return ""
    }

    init {
        hashCode()
        // The @Subscribe handlers below only receive events after this registration.
        EventBus.getDefault().register(this)
        // Makes downloadsListChanged receive download list changes.
        offlineManager.startListen(this)

        db.recentListenTosDao().recentsCount().let {
            // Every emission of the recents count triggers reloadRecents asynchronously. The count
            // value itself is ignored.
            appPage.addSource(it) { count ->
                runAsync(this) {
                    reloadRecents()
                }
            }
        }
        // Builds the first page while the executor task below warms the caches and reloads
        // favorites and recents.
        customLoad()
        executor.execute {
            // Within this task, each cache warm-up runs before its matching reload.
            favoritesRepo.preCacheFavoritesPlayableInfos()
            reloadFavorites()
            recentlyListenRepo.preCacheRecentsPlayableInfos()
            reloadRecents()
        }
    }

    /**
     * The page entity is built locally here instead of being fetched. The loading flag is posted
     * true before the page and screen state are built, and false after both are done.
     */
    override fun customLoad() {
        runAsync(this) {
            loading.postValue(true)
            originalResponse = AppPageEntity(1, "Me", "Me")
            // map calls mapToDataModel, which also fills any empty lists and reassigns
            // originalResponse.
            showSuccess(map(originalResponse!!))
            rebuildScreenState()
            loading.postValue(false)
        }
    }

    /**
     * Returns null when there are no completed listens, so the section is left out of the page.
     * Every item is marked forcePlayFromItem. The identifier lets sectionDataForIdentifier find
     * this section later to patch it.
     */
    private fun listenAgainSection(): SectionData? {
        return if (listenAgains.isNotEmpty()) {
            AppPageSectionEntity(
                layout = SectionViewType.LISTEN_AGAIN.value,
                title = "Listening History",
                secondaryActionTitle = "See All"
            ).apply {
                secondaryActionURL = "peltara://openlistenagain?tab=me"
                items = listenAgains.map {
                    it.asAppPageSectionItem().apply { forcePlayFromItem = true }
                }
            }.let {
                SectionData(it, identifier = SectionViewType.LISTEN_AGAIN.value)
            }
        } else {
            null
        }
    }

    private fun sectionDataForIdentifier(identifier: String): SectionData? {
        // Returns null unless appPage currently holds a Success. Otherwise it returns the first
        // section with a matching identifier.
        val items = (appPage.value as? AppPageUiModel.Success)?.sections ?: return null
        // Callers assign data on the object returned here. This changes the SectionData already
        // held in the shown list, and no new appPage value is posted.
        return items.find { it.identifier == identifier }
    }

    // Drops tiles whose type and id already appeared earlier in the list
    private fun Iterable<MeTileUiModel>.dedupe(): List<MeTileUiModel> {
        // For example, two tiles with the same type "book" and id 7 both produce the key "book_7".
        // The first tile is kept and the second is dropped.
        return distinctBy { "${it.sourceObjectType}_${it.id}" }
    }

    /**
     * Patches in place only when both the old and new lists are non-empty, because only then does
     * a favorites section already exist with something to replace. If either list is empty, the
     * section must appear or disappear, so internalReload runs instead. For example, going from 0
     * favorites to 3 takes the internalReload path.
     */
    private fun reloadFavorites() {
        val entities = favoritesRepo.userFavorites(MAX_SECTION_ITEM_COUNT)
        if (favorites.isNotEmpty() && entities.isNotEmpty()) {
            favorites = entities
            favoritesSection()?.let { section ->
                sectionDataForIdentifier("favorites")?.data = section.data
            }
        } else {
            favorites = entities
            internalReload()
        }
        // Runs in both branches, so recentFavorites always reflects the newly fetched list.
        _meScreenState.update { state ->
            state.copy(recentFavorites = favorites.toTileUiModelsFromPlayable().dedupe())
        }
    }

    private fun reloadRecents() {
        val recentEntities = recentlyListenRepo.inProgressRecents(MAX_SECTION_ITEM_COUNT)
        val completedEntities = recentlyListenRepo.completedRecents(MAX_SECTION_ITEM_COUNT)
        // A list can be patched only if the section was present before and will still be present
        // after the reload.
        val canPatchRecents = recents.isNotEmpty() && recentEntities.isNotEmpty()
        val canPatchListenAgain = listenAgains.isNotEmpty() && completedEntities.isNotEmpty()
        // Both sections must be patchable for the in-place path. For example, if recents had 2
        // items and now has 0, canPatchRecents is false. Both lists are then replaced and the
        // screen state is rebuilt.
        if (canPatchRecents && canPatchListenAgain) {
            recents = recentEntities
            listenAgains = completedEntities
            recentListensSection()?.let { section ->
                sectionDataForIdentifier(SectionViewType.RECENT_LISTENS.value)?.data = section.data
            }
            listenAgainSection()?.let { section ->
                sectionDataForIdentifier(SectionViewType.LISTEN_AGAIN.value)?.data = section.data
            }
        } else {
            recents = recentEntities
            listenAgains = completedEntities
            internalReload()
        }
        // Runs after either branch, re-deriving both tile lists with forcePlayFromItem set, the
        // same way rebuildScreenState does.
        _meScreenState.update { state ->
            state.copy(
                continueListening = recents.map { it.asAppPageSectionItem().apply { forcePlayFromItem = true }.toTileUiModel() }.dedupe(),
                listenAgain = listenAgains.map { it.asAppPageSectionItem().apply { forcePlayFromItem = true }.toTileUiModel() }.dedupe(),
            )
        }
    }

    /**
     * Rebuilds only the screen state. The appPage sections are not re-mapped here;
     * processInternalReload does that.
     */
    private fun internalReload() {
        rebuildScreenState()
    }

    /**
     * Re-maps the stored entity on the executor and posts the result with postValue, then rebuilds
     * the screen state. It is skipped when originalResponse is null.
     */
    fun processInternalReload() {
        executor.execute {
            originalResponse?.let {
                appPage.postValue(map(it))
                rebuildScreenState()
            }
        }
    }

    /**
     * Wraps the sections in a Success with an empty first argument. Because of mapToDataModel,
     * mapping also refreshes any empty list fields.
     */
    override fun map(entity: AppPageEntity): AppPageUiModel.Success {
        return AppPageUiModel.Success("", mapToDataModel(entity))
    }

    /**
     * Derives the whole state from the current fields and the listening-time repository. No
     * earlier per-field update is carried over.
     */
    private fun rebuildScreenState() {
        val allTime = valtRepo.allTimeData().let { info ->
            ListeningInfo(
                totalSeconds = info.totalSeconds,
                durationString = dataFormatter.humamReadableListeningTime(info.totalSeconds.toLong()).orEmpty(),
                title = rProvider.string(R.string.lt_total),
            )
        }
        val month = valtRepo.thisMonthData().let { info ->
            ListeningInfo(
                totalSeconds = info.totalInSeconds,
                durationString = dataFormatter.humamReadableListeningTime(info.totalInSeconds.toLong()).orEmpty(),
                title = rProvider.string(R.string.lt_this_month),
            )
        }
        val listeningData = ListeningTimeDataModel(
            quote = Quote.randomQuote,
            totalInfo = allTime,
            monthInfo = month,
            seeMoreActionUrl = "peltara://open_listening_time?tab=me",
        )
        _meScreenState.value = MeScreenState(
            listeningData,
            recents.map {
                it.asAppPageSectionItem().apply { forcePlayFromItem = true }.toTileUiModel()
            }.dedupe(),
            listenAgains.map {
                it.asAppPageSectionItem().apply { forcePlayFromItem = true }.toTileUiModel()
            }.dedupe(),
            favorites.toTileUiModelsFromPlayable().dedupe(),
            downloads.toTileUiModelsFromContainers().dedupe(),
            originalResponse?.sections
                .orEmpty()
                .filter { (it.items?.size ?: 0) > 0 }
                .map { it.toExtraSectionUiModel() },
            userRepo.isGroupContentAvailable(),
            if (userRepo.isGroupContentAvailable()) userRepo.groupName() else null,
            false,
            null,
        )
    }

    /**
     * Fills each empty list from its repository, then builds the sections in a fixed order. The
     * order is: the listening banner, five navigation actions, the optional group action, a
     * spacer, then the recent, listen-again, favorites and downloads sections (each only when
     * non-empty), and finally the entity's own sections.
     */
    private fun mapToDataModel(it: AppPageEntity): List<SectionData> {
        originalResponse = it
        // A list that is already loaded is not refetched here. An empty list is fetched again on
        // every map.
        if (recents.isEmpty()) {
            recents = recentlyListenRepo.inProgressRecents(MAX_SECTION_ITEM_COUNT)
        }
        if (listenAgains.isEmpty()) {
            listenAgains = recentlyListenRepo.completedRecents(MAX_SECTION_ITEM_COUNT)
        }
        if (favorites.isEmpty()) {
            favorites = favoritesRepo.userFavorites(MAX_SECTION_ITEM_COUNT)
        }
        val result = mutableListOf<SectionData>()
        // Listening time banner
        result.add(listeningTimeSection())
        // Action sections
        result.add(SectionData(NavigationActon(NavigationCase.SHOW_FAIVORITES)))
        result.add(SectionData(NavigationActon(NavigationCase.SHOW_DOWNLOADS)))
        result.add(SectionData(NavigationActon(NavigationCase.SHOW_MY_PLAYLIST)))
        result.add(SectionData(NavigationActon(NavigationCase.SHOW_MY_PALNS)))
        result.add(SectionData(NavigationActon(NavigationCase.SHOW_QUEUE)))
        groupContentAction()?.let { result.add(it) }
        result.add(sectionSpacer())

        recentListensSection()?.let {
            result.add(it)
        }
        listenAgainSection()?.let {
            result.add(it)
        }
        favoritesSection()?.let {
            result.add(it)
        }
        // downloadsSection also loads the downloads list from the offline manager if it is still
        // empty.
        downloadsSection()?.let {
            result.add(it)
        }
        it.sections?.let { sections ->
            result.addAll(mapAppPageSections(sections))
        }

        return result
    }

    /**
     * Adds the group content action, labelled with the user's group name, only when the user
     * repository reports that group content is available.
     */
    private fun groupContentAction(): SectionData? {
        return if (userRepo.isGroupContentAvailable()) {
            val groupName = userRepo.groupName()
            SectionData(NavigationActon(NavigationCase.OPEN_GROUP_CONTENT, "group_content").apply {
                displayName = groupName
            }, true)
        } else {
            null
        }
    }

    private fun welcomeBannerSection(): SectionData {
        return AppPageSectionEntity(
            layout = SectionViewType.WELCOME_TO_DWELL_BANNER.value,
            title = "",
            secondaryActionTitle = ""
        ).apply {
            items = listOf()
        }.let {
            SectionData(it)
        }
    }

    /**
     * Returns null when there are no in-progress recents, so the section is omitted. The items are
     * marked forcePlayFromItem, the same as the listen-again section.
     */
    private fun recentListensSection(): SectionData? {
        return if (recents.isNotEmpty()) {
            AppPageSectionEntity(
                layout = SectionViewType.RECENT_LISTENS.value,
                title = "Keep Listening",
                secondaryActionTitle = "See All"
            ).apply {
                secondaryActionURL = "peltara://openrecentlistens?tab=me"
                items = recents.map {
                    it.asAppPageSectionItem().apply { forcePlayFromItem = true }
                }
            }.let {
                SectionData(it, identifier = SectionViewType.RECENT_LISTENS.value)
            }
        } else {
            null
        }
    }

    /**
     * Unlike the recent and listen-again sections, these items are not marked forcePlayFromItem.
     * The "favorites" identifier is the one reloadFavorites looks up.
     */
    private fun favoritesSection(): SectionData? {
        return if (favorites.isNotEmpty()) {
            AppPageSectionEntity(
                layout = SectionViewType.SLIDING_TILES.value,
                title = "Recent Favorites",
                secondaryActionTitle = "See All"
            ).apply {
                items = favorites.map {
                    it.asAppPageSectionItem()
                }
                secondaryActionURL = "peltara://openfavorites?tab=me"
            }.let {
                SectionData(it, identifier = "favorites")
            }
        } else {
            null
        }
    }

    /**
     * Computes the same all-time and monthly values as rebuildScreenState, but wraps them as a
     * section identified by the listening-time banner type.
     */
    private fun listeningTimeSection(): SectionData {
        val allTime = valtRepo.allTimeData().let { info ->
            ListeningInfo(
                totalSeconds = info.totalSeconds,
                durationString = dataFormatter.humamReadableListeningTime(info.totalSeconds.toLong()).orEmpty(),
                title = rProvider.string(R.string.lt_total),
            )
        }
        val month = valtRepo.thisMonthData().let { info ->
            ListeningInfo(
                totalSeconds = info.totalInSeconds,
                durationString = dataFormatter.humamReadableListeningTime(info.totalInSeconds.toLong()).orEmpty(),
                title = rProvider.string(R.string.lt_this_month),
            )
        }
        return ListeningTimeDataModel(
            quote = Quote.randomQuote,
            totalInfo = allTime,
            monthInfo = month,
            seeMoreActionUrl = "peltara://open_listening_time?tab=me",
        ).let {
            SectionData(it, identifier = SectionViewType.LISNENING_TIME_BANNER.value)
        }
    }

    override fun refresh() {
        // Shows a freshly mapped page and rebuilt screen state, but only if an entity was loaded
        // earlier.
        runAsyncVS(this) {
            originalResponse?.let {
                showSuccess(map(it))
                rebuildScreenState()
            }
        }
    }

    /**
     * The downloads parameter shadows the field, and this.downloads is the field. The in-place
     * patch is used only when both the old and new lists are non-empty. For example, 15 new
     * downloads replacing 4 old ones are cut to 10 and patched in place.
     */
    override fun downloadsListChanged(downloads: List<AudioTracksContainer>) {
        if (this.downloads.isNotEmpty() && downloads.isNotEmpty()) {
            this.downloads = downloads.take(MAX_SECTION_ITEM_COUNT)
            downloadsSection()?.let { section ->
                sectionDataForIdentifier("downloads")?.data = section.data
            }
        } else {
            this.downloads = downloads.take(MAX_SECTION_ITEM_COUNT)
            internalReload()
            // The early return skips the update below, because rebuildScreenState has already set
            // recentDownloads from the new list.
            return
        }
        _meScreenState.update { state ->
            state.copy(recentDownloads = this.downloads.toTileUiModelsFromContainers().dedupe())
        }
    }

    private fun downloadsSection(): SectionData? {
        // Loads the list lazily from the offline manager the first time it is empty, capped at 10.
        // This writes to the field as a side effect of building the section.
        if (downloads.isEmpty()) {
            downloads = offlineManager.allDownloadContainers().take(MAX_SECTION_ITEM_COUNT)
        }
        return if (downloads.isNotEmpty()) {
            AppPageSectionEntity(
                layout = SectionViewType.SLIDING_TILES.value,
                title = "Recent Downloads",
                secondaryActionTitle = "See All"
            ).apply {
                // Only the downloads section sets isPLayableItems.
                isPLayableItems = true
                items = downloads.map {
                    it.asAppPageSectionItem()
                }
                secondaryActionURL = "peltara://opendownloads?tab=me"
            }.let {
                SectionData(it, identifier = "downloads")
            }
        } else {
            null
        }
    }

    /**
     * Undoes the EventBus registration and the offline listener made in init, so neither keeps
     * calling into the cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        offlineManager.stopListen(this)
    }

    @Subscribe
    fun onEvent(it: FavoriteChangedEvent) {
        // Reloads favorites asynchronously, taking the patch-or-rebuild path chosen in
        // reloadFavorites.
        runAsync(this) {
            reloadFavorites()
        }
    }

    @Subscribe
    fun onEvent(it: RecentListenTosChangedEvent) {
        hashCode()
        // Same reload as the recents-count source in init, so a recents change may trigger
        // reloadRecents twice.
        runAsync(this) {
            reloadRecents()
        }
    }

    override fun userSubscriptionStateChanged(isSubscribed: Boolean) {
        // Only rebuilds the screen state. The appPage sections are not re-mapped here.
        internalReload()
    }
}
