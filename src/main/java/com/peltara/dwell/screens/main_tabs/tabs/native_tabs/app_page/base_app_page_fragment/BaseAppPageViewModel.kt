/*
 * Loads one named app page, turns its sections into display rows and routes taps and long presses
 * into playback or navigation events. Calls to load() go through the API the first time and
 * through the database after that, and each side falls back to the other once. Results reach the
 * UI only through appPage as Loading, Success or Error, and a subclass builds the Success model in
 * map. Handlers post PlayableItem or PlayableEvent objects to eventSender, or push a
 * ContainerAction to showActionLiveData. The view model registers for network changes when
 * created, removes itself in onCleared, and reloads when the connection returns while an error is
 * shown or when the subscription state changes.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.api.response.ApiSuccesResponse
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.AppPageEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.asAudioTracksContainer
import com.peltara.dwell.data.models.asRequestResult
import com.peltara.dwell.data.repository.impl.DwellQueueRepoImpl
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepository
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.events.DownloadAllEvent
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.events.PlayableEvent
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.popup_message_manager.PopupMessageManager
import com.peltara.dwell.managers.user_data_sync_manager.AppPagesDbHelper
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.models.v2.ContainerType
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.helpers.DwellUrlHelper
import com.peltara.dwell.screens.main_tabs.tabs.ContainerAction
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.ContentViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionViewType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyListenDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.utils.DateUtils
import com.peltara.dwell.utils.INetworkState
import com.peltara.dwell.utils.NetworkChangeListener
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.runAsyncVS
import com.peltara.dwell.utils.ext.listenOnParam

import java.util.Date

import kotlinx.coroutines.delay

/**
 * Subclasses supply the page name and the mapping to a Success model. The defaulted parameters
 * come from DependencyProvider or NetworkState.shared(), so only the event sender and popup
 * manager must be passed. With hasCustomLoading set, load() hands off to customLoad() and none of
 * the fetch-and-cache path runs.
 */
abstract class BaseAppPageViewModel(
    val eventSender: IEventSender,
    val hasCustomLoading: Boolean = false,
    val listeningPlanRepository: ListeningPlanRepository = DependencyProvider.listeningPlanRepository(),
    val networkState: INetworkState = NetworkState.shared(),
    val apiService: DwellAPIInterface = DependencyProvider.apiServise(),
    val db: DwellDataBase = DependencyProvider.dwellDataBase(),
    val dwellQueueRepo: DwellQueueRepoImpl = DependencyProvider.dwellQueueRepo(),
    popupMessageManager: PopupMessageManager
    ):
    ContentViewModel(),
    NetworkChangeListener {

    val popupManager = popupMessageManager
    /**
     * All writes use postValue, so the background blocks started by load, playListeningPlan and
     * reloadFromNetwork can update it. When several values are posted in quick succession,
     * observers may see only the latest.
     */
    val appPage = MediatorLiveData<AppPageUiModel>()
    /**
     * One-shot requests carrying a container type and id, used for items that open a detail screen
     * rather than start playback.
     */
    val showActionLiveData = SingleLiveEvent<ContainerAction>()
    val playContainerAction = SingleLiveEvent<AudioTracksContainer>()
    val showAdditionalActionDialogAction = SingleLiveEvent<AudioTracksContainer>()
    val containerV3Repo = DependencyProvider.containersRepo()

    /**
     * From construction on, this instance receives newtorkStateChanged calls; onCleared removes
     * the same listener.
     */
    init {
        networkState.addListener(this)
    }

    /**
     * True until the first remote load has run, after which load() reads the database; refresh()
     * sets it back to force the network path. It becomes false once loadRemoteData returns,
     * whether or not the request succeeded.
     */
    var freshRequest = true

    abstract fun appPageName(): String

    open fun customLoad() {}

    /**
     * The order of checks decides the outcome. A series always opens its detail screen, even when
     * forcePlayFromItem is set. After that, forcePlayFromItem wins over the redirector and
     * container checks: a ListeningPlan item with forcePlayFromItem true posts a PlayableItem
     * instead of showing the plan. Types not listed also fall through to playback.
     */
    fun didSelect(entity: AppPageSectionItemEntity) {
        if (entity.sourceObjectType == SourceType.DwellSeries.value) {
            didSelectSeries(entity)
        } else if (entity.forcePlayFromItem) {
            eventSender.post(PlayableItem(entity))
        } else if (entity.sourceObjectType == ContainerType.AppPageDatasourceRedirectorItem.value) {
            // A redirector item with no url does nothing.
            entity.url?.let {
                DwellUrlHelper.handleUrl(it)
            }

        } else if (entity.sourceObjectType == SourceType.ListeningPlan.value ||
            entity.sourceObjectType == SourceType.ScriptureBook.value ||
            entity.sourceObjectType == SourceType.AudioBook.value ||
            entity.sourceObjectType == SourceType.UserPlaylist.value ||
            entity.sourceObjectType == SourceType.Playlist.value
        ) {
            showActionLiveData.postValue(ContainerAction(entity.sourceObjectType.orEmpty(), entity.sourceObjectId.toString()))
        } else {
            eventSender.post(PlayableItem(entity))
        }
    }

    fun didSelectSeries(entity: AppPageSectionItemEntity) {
        showActionLiveData.postValue(ContainerAction(entity.sourceObjectType.orEmpty(), entity.sourceObjectId.toString()))
    }

    /**
     * Runs in the background through runAsyncVS. The event is sent only when at least one
     * container resolves, so an empty or fully locked list sends nothing.
     */
    fun downloadAllListeningPlans(list: List<UpNextDataModel>) {
        runAsyncVS(this) {
            val containers = resolveUpNextContainers(list)
            if (containers.isNotEmpty()) {
                eventSender.post(DownloadAllEvent(containers))
            }

        }
    }

    /**
     * Loading is posted first, then the work moves to the background. A fresh request allows a
     * network-to-local fallback, and a local load falls back to the network with fallback
     * disabled, so the two paths never call each other in a loop.
     */
    fun load() {
        if (hasCustomLoading) {
            customLoad()
            return
        }

        showLoading()
        runAsync {
            if (freshRequest) {
                loadRemoteData(true)
                freshRequest = false
            } else {
                loadLocalData()
            }
        }
    }

    /**
     * Rebuilds the page from three DAO queries: the page by name, its sections by page id, then
     * each section's items by section id. Items are attached before mapping. With no stored page,
     * it tries the network with fallback off, so a missing page plus a failed request ends in
     * Error.
     */
    fun loadLocalData() {
        db.appPagesDao().findBy(appPageName())?.apply {
            val sections = db.appPageSectionsDao().findAppPageSections(pageId)
            for (section in sections) {
                section.items =  db.appPageSectionItemsDao().findAppPageSectionItems(section.sectionId)
            }
            this.sections = sections
            showSuccess(map(this))
        } ?: run {
            loadRemoteData(false)
        }
    }

    /**
     * Any response that is not ApiSuccesResponse counts as a failure. A successful page is saved
     * before mapping, so later local loads find it.
     */
    fun loadRemoteData(canFallbackToLocalData: Boolean) {
        when (val resp = apiService.fetchAppPage(appPageName(), UserState.showApocrypha).executeCall()) {
            is ApiSuccesResponse -> {
                AppPagesDbHelper(db).saveAppPagesToDb(listOf(resp.data))
                showSuccess(map(resp.data))
            }
            else -> {
                appPageName()
                if (canFallbackToLocalData) {
                    loadLocalData()
                } else {
                    showError(resp.relevantErrorMsg())
                }
            }
        }
    }

    /**
     * Posts the item without immediate playback. The three long-press variants differ only in the
     * context they attach, and this one attaches none.
     */
    fun longPressSelect(entity: AppPageSectionItemEntity) {
        val item = PlayableItem(entity)
        item.playImediatly = false
        eventSender.post(item)
    }

    fun longPressSelectFromKeepListening(entity: AppPageSectionItemEntity) {
        val item = PlayableItem(entity)
        item.playImediatly = false
        item.context = AdditionalActionContext.KEEP_LISTENING
        eventSender.post(item)
    }

    fun longPressSelectFromListeningHistory(entity: AppPageSectionItemEntity) {
        val item = PlayableItem(entity)
        item.playImediatly = false
        item.context = AdditionalActionContext.LISTENING_HISTORY
        eventSender.post(item)
    }

    abstract fun map(entity: AppPageEntity): AppPageUiModel.Success

    /**
     * Flattens sections into adapter rows. TABLE_CELL_STYLE sections split into one row per item.
     * DAILY_LISTEN gets a spacer on each side. DAILY sections resolve into one dated model.
     * ACTIVE_LISTENING_PLAN is kept even with no items, and any other layout is kept only when it
     * has at least one item.
     */
    fun mapAppPageSections(list: List<AppPageSectionEntity>): List<SectionData> {
        val sectionsList = mutableListOf<SectionData>()
        for (section in list) {
            // Null items count as zero, so a section of another layout with null items is dropped
            // in the last branch.
            val appSectionsCount = section.items?.count() ?: 0
            if (section.layout == SectionViewType.TABLE_CELL_STYLE.value) {
                // For a table of three items, rows come out for indexes 0, 1 and 2, and only index
                // 2 gets isLastInTable true. With null items, lastIdx is null and no rows are
                // added.
                val lastIdx = section.items?.lastIndex
                section.items?.let {

                    // Each table cell becomes its own section; only the first keeps the header texts
                    for ((index, item) in it.withIndex()) {
                        val newSection = if (index == 0) {
                            section.copy()
                        } else {
                            section.copy(
                                title = "",
                                subTitle = ""
                            )
                        }
                        // Each copy gets items reassigned so that its row carries exactly one
                        // item.
                        newSection.items = listOf(item)
                        sectionsList.add(
                            SectionData(
                                data = newSection,
                                isLastInTable = lastIdx == index
                            )
                        )
                    }
                }

            } else if (section.layout == SectionViewType.DAILY_LISTEN.value) {
                sectionsList.add(sectionSpacer())
                sectionsList.add(
                    SectionData(
                        data = section,
                        layoutOverwrite = SectionViewType.DAILY_LISTEN.value
                    )
                )
                sectionsList.add(sectionSpacer())
            } else if (section.layout == SectionViewType.DAILY.value) {
                // A DAILY section with no items is skipped. A row plus spacer is added only for a
                // series or listening-plan item whose helper returns a model; anything else adds
                // nothing.
                val sectionItem = section.items().firstOrNull() ?: continue
                if (sectionItem.sourceObjectType == SourceType.DwellSeries.value) {
                    dailyDevotionalSection(
                        section,
                        sectionItem.sourceObjectId
                    )?.apply {
                        sectionsList.add(this)
                        sectionsList.add(sectionSpacer())
                    }
                } else if (sectionItem.sourceObjectType == SourceType.ListeningPlan.value) {
                    dailyPlanTrackSection(
                        section,
                        sectionItem.sourceObjectId
                    )?.apply {
                        sectionsList.add(this)
                        sectionsList.add(sectionSpacer())
                    }
                }
            } else if (section.layout == SectionViewType.ACTIVE_LISTENING_PLAN.value) {
                sectionsList.add(
                    SectionData(
                        section,
                        layoutOverwrite = SectionViewType.ACTIVE_LISTENING_PLAN.value
                    )
                )
            } else if (appSectionsCount > 0) {
                sectionsList.add(
                    SectionData(
                        section
                    )
                )
            }
        }
        return sectionsList
    }

    /**
     * Reloads only when the device is online and the last value set on appPage is an Error. A
     * value still pending from postValue is not seen here.
     */
    override fun newtorkStateChanged() {
        if (!networkState.isOffline() && appPage.value is AppPageUiModel.Error) {
            load()
        }
    }

    override fun onCleared() {
        super.onCleared()
        networkState.removeListener(this)
    }

    /**
     * Answers false by default; subclasses may override it.
     */
    open fun playCompanionVerseFirst(): LiveData<Boolean> {
        return taskLivedata {
            false
        }
    }

    fun playDailyItem(model: DailyDataModel, autoplay: Boolean) {
        eventSender.post(PlayableItem(model.container, autoplay))
    }

    /**
     * Posts only when todayExperience is set, and sends a PlayableEvent where the other daily
     * handlers send a PlayableItem.
     */
    fun playListeningDailyDevotion(model: DailyListenDataModel, autoplay: Boolean) {
        model.todayExperience?.let {
            eventSender.post(PlayableEvent(model.container, autoplay))
        }
    }

    fun playListeningDailyListen(model: DailyListenDataModel, autoplay: Boolean) {
        eventSender.post(PlayableItem(model.container, autoplay))
    }

    /**
     * Runs in the background. For a series, the repository's fetched container replaces the next
     * item when the fetch returns one; otherwise the next item plays as is. Types other than
     * ListeningPlan and DwellSeries open the plan's screen instead of playing.
     */
    fun playListeningPlan(model: UpNextDataModel, play: Boolean = true) {
        runAsyncVS(this) {
            when (model.contentIdentifier().type) {
                SourceType.ListeningPlan -> {
                    val content = model.nextUp()
                    if (content != null) {
                        val event = PlayableEvent(content,play)
                        eventSender.post(event)
                    }
                }
                SourceType.DwellSeries -> {
                    val container = model.nextUp()
                    if (container != null) {
                        var playable = containerV3Repo.fetchContainer(PlayableItem(container))

                        if (playable == null) {
                            playable = container
                        }

                        playable?.let {
                            val event = PlayableEvent(it, play)
                            eventSender.post(event)
                        }

                    }
                }
                else -> {
                    showSubscribedPlan(model)
                }
            }
        }
    }

    /**
     * Forces the next load through the network, with fallback to stored data allowed.
     */
    open fun refresh() {
        freshRequest = true
        load()
    }

    /**
     * Waits three seconds, then fetches the page. On success it saves the page and passes it to
     * callBack; on failure it passes null. It never touches appPage, so the caller decides what to
     * show.
     */
    fun reloadFromNetwork(callBack: (AppPageEntity?) -> Unit) {
        runAsync {
            delay(3000)
            when (val resp = apiService.fetchAppPage(appPageName(), UserState.showApocrypha).executeCall()) {
                is ApiSuccesResponse -> {
                    AppPagesDbHelper(db).saveAppPagesToDb(listOf(resp.data))
                    callBack(resp.data)
                }
                else -> {
                    callBack(null)
                    appPageName()
                }
            }
        }
    }

    /**
     * Posts the next item without autoplay, tagged with UP_NEXT. Nothing is posted when there is
     * no next item.
     */
    fun showAdditionalOptions(model: UpNextDataModel) {
        model.nextUp()?.let {
            val event = PlayableItem(it, false)
            event.context = AdditionalActionContext.UP_NEXT
            eventSender.post(event)
        }
    }

    open fun showError(message: String) {
        appPage.postValue(AppPageUiModel.Error(message))
    }

    /**
     * Besides the base behaviour, posts Loading so observers of appPage clear any old Success or
     * Error.
     */
    override fun showLoading() {
        super.showLoading()
        appPage.postValue(AppPageUiModel.Loading)
    }

    fun showSubscribedPlan(model: UpNextDataModel) {
        showActionLiveData.postValue(ContainerAction(model.contentIdentifier().type.value, model.contentIdentifier().id.toString()))
    }

    fun showSuccess(success: AppPageUiModel.Success) {
        appPage.postValue(success)
    }

    /**
     * Requests at most one experience of the series for today's date parameter. It returns null,
     * which drops the row, when the date parameter can't be built or the response has no data or
     * records. Missing image url and colour become empty strings.
     */
    private fun dailyDevotionalSection(appPageSection: AppPageSectionEntity, seriesId: Long): SectionData? {
        val onParam = listenOnParam(Date()) ?: return null
        val exp = apiService.fetchExperiencesWithSeriesIdForDate(
            seriesId.toString(),
            onParam,
            1,
            null
        ).executeCall().asRequestResult().data()?.records?.firstOrNull()?.asDomain() ?: return null

        val container = exp.asAudioTracksContainer()
        val model =
            DailyDataModel(
                container,
                appPageSection.title,
                appPageSection.subTitle,
                container.title,
                "Today's Devotional",
                DateUtils.userFriendlyListenOn(exp.listenOn),
                exp.voiceover.duration.prettyDuration(),
                exp.images.square?.variantUrls?.large ?: "",
                exp.images.square?.primaryColor ?: ""
            ).apply {
                experience = exp
            }
        return SectionData(
            model,
            layoutOverwrite = SectionViewType.DAILY.value
        )
    }

    /**
     * Reads today's tracks for the plan from the database and uses the first one. It returns null
     * when there is no date parameter, no track, or the track cannot be turned into a container.
     */
    private fun dailyPlanTrackSection(appPageSection: AppPageSectionEntity, listeningPlanId: Long): SectionData? {
        val onParam = listenOnParam(Date()) ?: return null
            val planTracks = db.listeningPlanTracksDao().findByListeningPlanForDate(listeningPlanId, onParam)
            val track = planTracks.firstOrNull() ?: return null
            val container = track.asAudioTracksContainer() ?: return null

            val model =
                DailyDataModel(
                    container,
                    appPageSection.title,
                    appPageSection.subTitle,
                    track.plan.name,
                    "Today's Scripture",
                    DateUtils.userFriendlyListenOn(track.listeningPlanTrack.listenOnValue ?: ""),
                    track.track?.duration?.prettyDuration() ?: "",
                    container.artworkUrl(ArtworkSize.TILE) ?: "",
                    container.artworkPrimaryColor ?: ""
                ).apply {
                    listeningPlanTrack = track
                }
            return SectionData(
                model,
                layoutOverwrite = SectionViewType.DAILY.value
            )
    }

    /**
     * Keeps the models UserState.isUnLocked accepts and drops those with no next item. For a
     * series it prefers the repository's fetched container and keeps the stored one when the fetch
     * returns null.
     */
    private fun resolveUpNextContainers(list: List<UpNextDataModel>): List<AudioTracksContainer> {
        val models = list
            .filter {
                UserState.isUnLocked(it)
            }

        val resolvedContainers = models
            .mapNotNull { model ->
                val container = model.nextUp() ?: return@mapNotNull null

                when(model.contentIdentifier().type) {
                    SourceType.DwellSeries -> {
                        containerV3Repo.fetchContainer(PlayableItem(container))
                            ?: run {
                                container
                            }
                    }
                    else -> {
                        container
                    }
                }
            }

       return resolvedContainers
    }

    /**
     * Builds a section with an empty item list and only a spacer layout; isLight picks the light
     * variant.
     */
    fun sectionSpacer(isLight: Boolean = false): SectionData {
        return SectionData(
            AppPageSectionEntity(
                layout = if (isLight) SectionViewType.SECTION_SPACER_LIGHT.value else SectionViewType.SECTION_SPACER.value,
                title = ""
            )
                .apply {
                    items = listOf()
                }

        )
    }

    /**
     * Any subscription change reruns load, which takes the path that freshRequest selects.
     */
    override fun userSubscriptionStateChanged(isSubscribed: Boolean) {
        load()
    }
}

/**
 * The states posted to appPage. Success keeps the page name and a sections list that can be
 * replaced.
 */
sealed class AppPageUiModel {
    class Success(val name: String, var sections: List<SectionData>): AppPageUiModel()
    class Error(val error: String): AppPageUiModel()
    object Loading : AppPageUiModel()
}
