/*
 * Builds the My Plans list by merging listening-plan up-next models with the series plans held by
 * SeriesPlansUpNextProvider, split into in-progress and completed groups. loadAfterInit does the
 * first full load, then database LiveData sources registered in init drive later updates through
 * onListeningPlansChanged and onSeriesPlansChanged. Both paths end in reload, which rebuilds the
 * sorted lists, and updateViewState, which publishes the selected tab's list to both the LiveData
 * and the StateFlow. wasLoadedFirstTime gates the change handlers until a load finishes.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription
import com.peltara.dwell.data.repository.content_subscription.ContentSubscriptionRepository
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepository
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.screens.main_tabs.helpers.DwellUrlHelper
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.ActivePlanV4DataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.SeriesPlansUpNextProvider
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.utils.runAsyncVS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MyPlansViewModel(
    val dwellDataBase: DwellDataBase,
    val contentSubscriptionRepository: ContentSubscriptionRepository,
    val listeningPlanRepository: ListeningPlanRepository,
    val seriesPlansUpNextProvider: SeriesPlansUpNextProvider
) :
    BaseViewModel() {
    /**
     * As a MediatorLiveData, its sources are only observed while it has an active observer, so the
     * database change handlers run only while myPlans() is being observed.
     */
    private val viewState: MediatorLiveData<List<UpNextDataModel>> = MediatorLiveData()
    /**
     * Holds the pending debounced reload so that each new listening-plan change cancels the
     * previous one.
     */
    private var debounceLpChanges: Job? = null
    private var wasLoadedFirstTime = false

    /**
     * Value 0 selects the in-progress list; any other value selects the completed list.
     */
    val tabsState: MutableIntState = mutableIntStateOf(0)
    private val _plansStateFlow = MutableStateFlow<List<UpNextDataModel>>(emptyList())
    val plansStateFlow: StateFlow<List<UpNextDataModel>> = _plansStateFlow.asStateFlow()

    private val _loadingStateFlow = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = _loadingStateFlow.asStateFlow()

    private val _selectedTabStateFlow = MutableStateFlow(0)
    val selectedTabStateFlow: StateFlow<Int> = _selectedTabStateFlow.asStateFlow()

    /**
     * Merged lists (listening plans plus series plans) that updateViewState picks from.
     */
    private var completedItems = listOf<UpNextDataModel>()
    private var inProgressItems = listOf<UpNextDataModel>()

    /**
     * Listening-plan part only, kept separately so a series change can re-merge without reloading
     * these.
     */
    private var completedLpPlans = listOf<UpNextDataModel>()
    private var inProgressLpPlans = listOf<UpNextDataModel>()

    private var plansSubscriptions = listOf<ListeningPlanSubscription>()

    init {
        viewState.addSource(dwellDataBase.contentSubscriptionDao().getActiveSubscriptions()) {
            onSeriesPlansChanged(
                it
            )
        }
        viewState.addSource(dwellDataBase.plansSubscriptionsDao().getAllSubscriptions()) {
            onListeningPlansChanged(it)
        }


        loadAfterInit()
    }

    private fun loadAfterInit() = runAsyncWithLoading {
        // Reset so that change callbacks arriving during a refresh are ignored until this load
        // ends.
        wasLoadedFirstTime = false
        _loadingStateFlow.value = true

        // Load LPs subscriptions
        plansSubscriptions = listeningPlanRepository.getAllSavedSubscriptions()

        // Sync LPs subscriptions if none are saved yet
        if (plansSubscriptions.isEmpty()) {
            listeningPlanRepository.syncDownAllSubscriptions()
            plansSubscriptions = listeningPlanRepository.getAllSavedSubscriptions()
        }

        // Load Series subscriptions
        val subscriptions =
            contentSubscriptionRepository.getAllSubscriptions().data()
                ?: dwellDataBase.contentSubscriptionDao().getActiveSubscriptionsList()

        seriesPlansUpNextProvider.subscriptionsWasUpdated(subscriptions)

        // Load LPs plans with up next data
        val plans = loadPlans()
        completedLpPlans = plans.filter { it.completed() }
        inProgressLpPlans = plans.filter { !it.completed() }

        // Lists are published before the delay, while the loading flag is still true.
        reload()

        // Don't let debounce notifications update plans
        delay(500)

        wasLoadedFirstTime = true
        _loadingStateFlow.value = false
    }

    private suspend fun loadPlans(): List<UpNextDataModel> {
        val models = mutableListOf<UpNextDataModel>()
        plansSubscriptions.forEach {
            // Subscriptions whose lookup has null data are skipped, so the result can be shorter
            // than plansSubscriptions.
            listeningPlanRepository.upNextInfoFor(it.planId, it).data()?.let {
                models.add(ActivePlanV4DataModel(it))
            }
        }
        return models
    }

    private fun onListeningPlansChanged(newSubscriptions: List<ListeningPlanSubscription>) {
        // Changes before the first load completes are dropped, not queued; the load reads
        // subscriptions from the repository itself.
        if (!wasLoadedFirstTime) return

        plansSubscriptions = newSubscriptions

        debounceLpChanges?.cancel()
        debounceLpChanges = viewModelScope.launch(Dispatchers.IO) {
            // Debounce: a burst of changes within 300 ms ends in a single loadPlans using the
            // latest subscriptions.
            delay(300)
            if (!isActive) return@launch

            val plans = loadPlans()
            completedLpPlans = plans.filter { it.completed() }
            inProgressLpPlans = plans.filter { !it.completed() }

            // Checked again because loadPlans suspends and a newer change may have cancelled this
            // job meanwhile.
            if (isActive) reload()
        }
    }

    private fun onSeriesPlansChanged(newSubscriptions: List<ContentSubscription>) =
        runAsyncVS(this) {
            if (!wasLoadedFirstTime) return@runAsyncVS

            seriesPlansUpNextProvider.subscriptionsWasUpdated(newSubscriptions)
            reload()
        }

    private fun reload() {
        // The second sortedBy is stable, so titles stay ordered within each group and available
        // plans (false) come first. Example: B available, A unavailable, C available sorts to A,
        // B, C, then B, C, A.
        inProgressItems =
            (inProgressLpPlans + seriesPlansUpNextProvider.activePlans).sortedBy {
                it.planTitle()
            }.sortedBy { !it.isAvailable() }

        // Completed plans are ordered by title only.
        completedItems =
            (completedLpPlans + seriesPlansUpNextProvider.completedPlans).sortedBy {
                it.planTitle()
            }

        updateViewState()
    }

    private fun updateViewState() {
        val items = if (tabsState.intValue == 0) {
            inProgressItems
        } else {
            completedItems
        }
        // postValue lets this run from background coroutines; the StateFlow is set directly.
        viewState.postValue(items)
        _plansStateFlow.value = items
    }

    /**
     * Mirrors the base loading state into loadingStateFlow so both stay in step.
     */
    override fun showLoading() {
        super.showLoading()
        _loadingStateFlow.value = true
    }

    override fun hideLoading() {
        super.hideLoading()
        _loadingStateFlow.value = false
    }

    fun longPressDidSelect(currentItem: UpNextDataModel) {
        currentItem.planTitle()
        // Posts the item with a false flag on the default EventBus; whatever subscribes there
        // handles it.
        EventBus.getDefault()
            .post(
                PlayableItem(currentItem, false)
            )
    }

    fun myPlans(): LiveData<List<UpNextDataModel>> = viewState

    fun onFindPlanClick() {
        DwellUrlHelper.openExploreTab("plans_2024_02")
    }

    fun refresh() {
        // Reruns the full load, including the gate and the subscription sync when none are saved.
        loadAfterInit()
    }

    fun switchTab(page: Int) {
        // No reload is needed; the already-built list for the new tab is republished.
        tabsState.intValue = page
        _selectedTabStateFlow.value = page
        updateViewState()
    }
}
