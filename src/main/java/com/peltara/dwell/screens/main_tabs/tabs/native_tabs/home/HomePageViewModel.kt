/*
 * Builds the home tab's section list from a loaded app page and keeps it current as reminders,
 * plan subscriptions, content subscriptions and completion events change. map turns an
 * AppPageEntity into a Success model through mapToDataModel. That step adds a promo banner for
 * non-subscribers, swaps in today's daily listen and rebuilds or drops the Up Next section.
 * LiveData sources added to appPage in init and EventBus handlers then patch single sections, or
 * they request a full rebuild through internalReloadAction, which processInternalReload carries
 * out by re-mapping the stored originalResponse. devotionSeries, todayExperience,
 * dailyListenReminder and userPlansSubs are shared state that the section builders read.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home

import androidx.lifecycle.LiveData

import com.peltara.dwell.data.databases.daos.distinct
import com.peltara.dwell.data.databases.models.PeriodicReminder
import com.peltara.dwell.data.databases.models.v3.AppPageEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.asAudioTracksContainer
import com.peltara.dwell.data.databases.models.v3.series.Experience
import com.peltara.dwell.data.databases.models.v3.series.Series
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription
import com.peltara.dwell.data.repository.dwell_series.DwellSeriesRepository
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.events.OnboardingCompletedEvent
import com.peltara.dwell.events.data_update_events.ExperienceCompletedChangedEvent
import com.peltara.dwell.events.data_update_events.ListeningPlanDayCompletedChangedEvent
import com.peltara.dwell.managers.banner.PayWallPlacementManager
import com.peltara.dwell.managers.media_player.protocols.asAppPageSectionItem
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.popup_message_manager.PopupMessageManager
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionViewType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.AppPageUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.BaseAppPageViewModel
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.runAsyncVS
import com.peltara.dwell.utils.ext.listenOnString

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors

import kotlinx.coroutines.runBlocking

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomePageViewModel(
    sender: IEventSender,
    val seriesRepository: DwellSeriesRepository,
    val seriesPlansUpNextProvider: SeriesPlansUpNextProvider,
    val popupMessageManager: PopupMessageManager,
    val payWallPlacementManager: PayWallPlacementManager,
) : BaseAppPageViewModel(sender, popupMessageManager = popupMessageManager) {

    /**
     * Tasks on this executor run one at a time in submission order, so daily listen updates and
     * internal reloads never overlap each other.
     */
    val executor: Executor = Executors.newSingleThreadExecutor()
    /**
     * appPageName picks path for subscribers and samplePath for everyone else.
     */
    val path = "native_home_2_5"
    val samplePath = "native_home_sample_2_5"


    var devotionSeries: Series? = null
    var todayExperience: Experience? = null
    var dailyListenReminder: PeriodicReminder? = null
    /**
     * Set on every mapToDataModel call; while it is still null, processInternalReload does
     * nothing.
     */
    private var originalResponse: AppPageEntity? = null

    init {
        // The @Subscribe handlers below only receive events after this registration; onCleared
        // undoes it.
        EventBus.getDefault().register(this);

        this.load()

        val dailyListenReminders =
            db.remindersDao().dailyListenRemindersLiveData().distinct()
        appPage.addSource(dailyListenReminders) {
            // Only the first reminder is kept; an empty list yields null, which dailyListenSection
            // reports as "no reminder set".
            dailyListenReminder = it.firstOrNull()

            // Create or update the daily listen section
            executor.execute {
                // Runs on the executor because dailyListenTrack queries the DAO synchronously and
                // dailyListenSection uses runBlocking.
                val dailyListenTrack = this.dailyListenTrack()

                if (dailyListenTrack != null) {
                    val dailyDataModel = dailyListenSection(dailyListenTrack)

                    if (dailyDataModel != null) {
                        val appState = appPage.value as? AppPageUiModel.Success
                        if (appState != null) {
                            val newSensitive = appState.sections.toMutableList()
                            // The list is changed on a copy and assigned back to the current
                            // Success state without posting a new appPage value;
                            // dailyListenLiveData carries the update to observers. If the page has
                            // no daily listen section, only the live data is posted.
                            val indexToUpdate = newSensitive.indexOfFirst {
                                it.identifier == dailyDataModel.identifier
                            }

                            if (indexToUpdate >= 0) {
                                newSensitive[indexToUpdate] = dailyDataModel
                            }

                            appState.sections = newSensitive.toList()
                        }

                        dailyListenLiveData.postValue(dailyDataModel)
                    }
                }
            }
        }

        val userPlans =
            db.plansSubscriptionsDao().getAllSubscriptions().distinct()
        appPage.addSource(userPlans) { subscriptions ->
            // Update the Up Next section when plans subscription state changes
            runAsync {
                reloadUpNextSection(subscriptions)
            }
        }

        val userContent =
            db.contentSubscriptionDao().getActiveSubscriptions().distinct()
        appPage.addSource(userContent) { subscriptions ->
            // Update the Up Next section when content subscription state changes
            runAsync {
                // If the up-next series list was empty before or is empty after, the Up Next
                // section must appear or disappear, so the whole page is rebuilt. For example,
                // going from 0 to 2 active series gives wasEmpty true and triggers internalReload.
                val wasEmpty = upNextSeries.isEmpty()
                seriesPlansUpNextProvider.subscriptionsWasUpdated(subscriptions)

                if (wasEmpty || upNextSeries.isEmpty()) {
                    this.internalReload()
                } else {
                    val dataModel = this.upNextSection()

                    if (dataModel != null) {
                        // Update the internal section data
                        userPlansLiveData.postValue(dataModel)

                        val sectionData = this.sectionDataForIdentifier(SectionViewType.ACTIVE_LISTENING_PLAN.value)
                        if (sectionData != null) {
                            // Mutates the SectionData already held in the current page state, so
                            // the displayed list picks up the new plans without a new appPage
                            // post.
                            sectionData.data = dataModel.data
                        }
                    }
                }

            }
        }
    }

    private fun dailyListenTrack() : AudioTrackEntity? {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Builds the lookup key as the device's local date at midnight, in the form yyyy-MM-dd
        // 00:00:00.
        val currentDateTime = format.format(Date()) + " 00:00:00"

        val track = db.dailyListensDao().findByDate(currentDateTime)
        return track?.track
    }

    // sections data
    val userPlansLiveData = SingleLiveEvent<SectionData>()
    var userPlansSubs: List<ListeningPlanSubscription> = ArrayList()

    val internalReloadAction = SingleLiveEvent<Boolean>()
    /**
     * Only signals that a rebuild is wanted; processInternalReload does the re-mapping.
     */
    internal fun internalReload() {
        internalReloadAction.postValue(true)
    }

    internal suspend fun reloadUpNextSection(subs: List<ListeningPlanSubscription>) {
        // When the old or the new subscription list is empty, the section appears or vanishes, so
        // a full rebuild is requested instead of a patch. Because userPlansSubs starts empty, the
        // first emission always takes this path.
        if (userPlansSubs.isEmpty() || subs.isEmpty()) {
            // Reload all data from the database
            this.userPlansSubs = subs
            internalReload()
            return
        }

        // Update plans subscriptions
        this.userPlansSubs = subs

        // Create and update internal section data
        val dataModel = this.upNextSection()

        if (dataModel != null) {
            // Update the internal section data
            userPlansLiveData.postValue(dataModel)

            val sectionData = this.sectionDataForIdentifier(SectionViewType.ACTIVE_LISTENING_PLAN.value)
            if (sectionData != null) {
                sectionData.data = dataModel.data
            }
        }
    }

    fun processInternalReload() {
        executor.execute {
            originalResponse?.let {
                // map blocks this executor thread until all sections are built; postValue is used
                // because this runs off the main thread.
                appPage.postValue(this.map(it))
            }
        }
    }

    val dailyListenLiveData = SingleLiveEvent<SectionData>()

    private suspend fun mapToDataModel(response: AppPageEntity) : List<SectionData> {
        // Blocks until the devotion series and today's experience are loaded, so
        // dailyListenSection below can include them.
        fetchDwellSeries()
        originalResponse = response

        val allSections = ArrayList<SectionData>()

        // A subscriber whose platform string is "no_card" is treated as unsubscribed and still
        // sees the banner.
        val hasSubscription = UserState.hasSubscription() && UserState.userRepo.user.subscriptionPlatformString != "no_card"
        if (!hasSubscription) {
            this.promoBannerSection()?.let {
                allSections.add(it)
            }
        }

        // When the response has no sections, only the banner (if any) is returned, but
        // originalResponse has already been stored for later reloads.
        allSections.addAll(mapAppPageSections(response.sections ?: return allSections))

        // The server's daily listen section is replaced only if the database has a track for
        // today; otherwise the server's version stays.
        val dailyListenIndex = allSections.indexOfFirst {
            it.identifier == SectionViewType.DAILY_LISTEN.value
        }
        if (dailyListenIndex >= 0) {
            this.dailyListenTrack()?.let {
                allSections[dailyListenIndex] = this.dailyListenSection(it)
            }
        }

        // Replace the user plans section if is needed
        val userPlanIndex = allSections.indexOfFirst {
            it.identifier == SectionViewType.ACTIVE_LISTENING_PLAN.value
        }
        // Pages without an Up Next slot are returned as is; upNextSection is not even computed.
        if (userPlanIndex < 0) {
            return allSections
        }

        // A null result means there are neither plan subscriptions nor up-next series, so the
        // placeholder slot is removed instead of being left empty.
        val dataModel = this.upNextSection()
        if (dataModel != null) {
            // replace default or reloaded section with new content
            allSections[userPlanIndex] = dataModel
        } else {
            // remove the invalid section
            allSections.removeAt(userPlanIndex)
        }

        return allSections
    }

    // promo banner
    private suspend fun promoBannerSection() : SectionData? {
        return payWallPlacementManager.getPromoBannerSection(true)
    }

    /**
     * Unlike fetchDwellSeries, this always refetches both values, even when devotionSeries is
     * already set.
     */
    private fun reloadTodayExperience() {
        runAsyncVS {
            devotionSeries = seriesRepository.fetchSeriesWithSlug("dwell_daily").data()

            todayExperience = seriesRepository.fetchDailyListenExperienceForToday().data()
        }
    }

    // Daily listen
    fun dailyListenSection(track: AudioTrackEntity) : SectionData {
        // Falls back to a synchronous query when the reminders LiveData has not delivered a value
        // yet.
        if (dailyListenReminder == null) {
            dailyListenReminder = db.remindersDao().dailyListenReminders().firstOrNull()
        }

        // Blocks the calling thread; callers in this class reach it from the executor or from map.
        val playCompanionVerses = runBlocking {
            seriesRepository.playCompanionVerses(todayExperience?.seriesId)
        }

        // The label falls back to "Daily Listen" when listenOnString returns null; the reminder
        // flag is true whenever any reminder was found.
        val dataModel = DailyListenDataModel(
            track.asAudioTracksContainer(),
            listenOnString(Date()) ?: "Daily Listen",
            dailyListenReminder != null,
            todayExperience,
            devotionSeries,
            playCompanionVerses
        )

        return SectionData(dataModel, identifier = SectionViewType.DAILY_LISTEN.value)
    }

    // Dwell Series
    fun fetchDwellSeries() {
        // Fetches only once: later calls return at once while devotionSeries is non-null. If the
        // fetch yields null, every call fetches again.
        runBlocking {
            if (devotionSeries != null) {
                return@runBlocking
            }

            devotionSeries = seriesRepository.fetchSeriesWithSlug("dwell_daily").data()
            todayExperience = seriesRepository.fetchDailyListenExperienceForToday().data()
        }
    }

    fun seriesListenSection() : SectionData? {
        // Returns null until the devotion series is loaded; the items are the series tile followed
        // by today's experience when one exists.
        val dailySeries = this.devotionSeries ?: return null

        val playableItems = ArrayList<AppPageSectionItemEntity>()
        playableItems.add(
            dailySeries.asAudioTracksContainer().asAppPageSectionItem().apply {
                title = "Dwell Daily"
            }
        )

        this.todayExperience?.let {
            playableItems.add(
                it.asAudioTracksContainer().asAppPageSectionItem()
            )
        }

        val section = AppPageSectionEntity(
            layout = SectionViewType.SLIDING_TILES.value,
            title = "Dwell Daily Series"
        ).apply {
            isPLayableItems = true
            items = playableItems
        }

        return SectionData(section, identifier = "daily_series")

    }

    // Up Next
    val upNextSeries : List<UpNextDataModel> get() {
        // Read fresh from the provider on each access, so before and after values around
        // subscriptionsWasUpdated can differ.
        return seriesPlansUpNextProvider.activePlans
    }

    internal fun sectionDataForIdentifier(identifier: String): SectionData? {
        val state = appPage.value as? AppPageUiModel.Success
        return state?.sections?.firstOrNull { data -> data.identifier == identifier }
    }

    internal suspend fun upNextSection() : SectionData? {
        // Returns null only when both sources are empty. Otherwise a section is returned even if
        // filtering leaves it with no plans.
        if (userPlansSubs.isEmpty() && upNextSeries.isEmpty()) {
            return null
        }
        // Subscriptions whose up-next lookup has no data are dropped silently.
        val plans = this.userPlansSubs.mapNotNull { subscription ->
            val infoResult = listeningPlanRepository.upNextInfoFor(subscription.planId, subscription)
            infoResult.data()?.let {
                ActivePlanV4DataModel(it)
            }
        } + this.upNextSeries
        // Sorted by sortValue, then namePriority, then planTitle. For example, two plans with
        // equal sortValue are ordered by namePriority, and only an equal priority falls back to
        // the title.
        val activePlans = plans.filter { !it.completed() && it.isAvailable() }.sortedWith(
            compareBy({ it.sortValue() }, { it.namePriority() }, { it.planTitle() })
        )
        val sectionDataModel = ActivePlanSectionDataModel("Up Next", activePlans)

        return SectionData(sectionDataModel, identifier = SectionViewType.ACTIVE_LISTENING_PLAN.value)
    }

    // MARK: - Overrides
    override fun appPageName(): String {
        return if (UserState.hasSubscription()) path else samplePath
    }

    override fun playCompanionVerseFirst(): LiveData<Boolean> {
        return taskLivedata {
            runBlocking {
                seriesRepository.playCompanionVerses(todayExperience?.seriesId)
            }
        }
    }

    /**
     * Blocks until mapToDataModel finishes, including any repository fetches in fetchDwellSeries
     * and the promo banner lookup; the model's name is left empty.
     */
    override fun map(entity: AppPageEntity) = runBlocking {
        AppPageUiModel.Success("", mapToDataModel(entity))
    }

    override fun refresh() {
        runAsyncVS {
            // Today's experience is refetched first, and the base refresh is started afterwards.
            this@HomePageViewModel.reloadTodayExperience()

            super.refresh()
        }
    }

    override fun userSubscriptionStateChanged(value: Boolean) {
        // A subscription change can change the page name and the promo banner, so the whole page
        // is refreshed.
        this.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnboardingCompletedEvent) {
        this.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ExperienceCompletedChangedEvent) {
        runAsync {
            // Update the up next section when an experience completion state changes
            seriesPlansUpNextProvider.markExperienceCompleted(event.experienceId, event.completed)
            // The provider is resynced with the stored active subscriptions after the completion
            // mark, so upNextSection sees the updated state.
            val subs = db.contentSubscriptionDao().getActiveSubscriptionsList()
            seriesPlansUpNextProvider.subscriptionsWasUpdated(subs)
            val newUpNextSection = upNextSection() ?: return@runAsync

            // Update the internal section data
            userPlansLiveData.postValue(newUpNextSection)

            // Update the UI
            val state = appPage.value as? AppPageUiModel.Success ?: return@runAsync

            val indexToUpdate = state.sections.indexOfFirst {
                it.identifier == newUpNextSection.identifier
            }

            // Unlike the content subscription path, this posts a new Success state instead of
            // mutating sections in place. Nothing is posted when the page has no Up Next section.
            if (indexToUpdate >= 0) {
                val newSensitive = state.sections.toMutableList()
                newSensitive[indexToUpdate] = newUpNextSection
                appPage.postValue(AppPageUiModel.Success(state.name, newSensitive.toList()))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ListeningPlanDayCompletedChangedEvent) {
        runAsync {
            // Create and update internal section data
            val dataModel = this.upNextSection()

            if (dataModel != null) {
                // Update the internal section data
                userPlansLiveData.postValue(dataModel)

                // Update the UI
                val state = appPage.value as? AppPageUiModel.Success

                // state is null while no page has loaded; the -1 default then skips the UI update,
                // leaving only the live data post.
                var indexToUpdate = state?.sections?.indexOfFirst {
                    it.identifier == dataModel.identifier
                } ?: -1

                if (indexToUpdate >= 0) {
                    val newSensitive = state!!.sections.toMutableList()
                    newSensitive[indexToUpdate] = dataModel

                    appPage.postValue(AppPageUiModel.Success(state.name, newSensitive.toList()))

                }
            }
        }
    }

    override fun onCleared() {
        // Unregisters so the bus no longer delivers events to a cleared view model.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }
}
