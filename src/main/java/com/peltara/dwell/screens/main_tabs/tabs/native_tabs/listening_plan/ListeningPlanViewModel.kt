/*
 * Drives the listening plan details screen: it loads the plan, the user's subscription and the
 * up-next day, then publishes them together as one ListeningPlanV4ViewState. Subscribe,
 * unsubscribe, day completion and restart go through ListeningPlanRepository and then patch that
 * state. planLoadingState holds the plan, the subscription and the backward page cursor, and the
 * paging source and loadPreviousItems share it. Days page forward through a Pager that is rebuilt
 * on each refresh, while older days are fetched and prepended separately. EventBus events and
 * network changes keep the screen in step with changes made elsewhere, and one-shot LiveData
 * events carry errors, closing and reminder navigation.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan

import com.peltara.dwell.di.DependencyProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.PeriodicReminder
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanInfoEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.asPlayableItemInfo
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlan
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDay
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDayInfo
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderOptions
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.pagination.PageCursor
import com.peltara.dwell.data.models.resultMessage
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanDaysPagingSource
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepository
import com.peltara.dwell.events.AddTrackToPlayListEvent
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.events.PlayableEvent
import com.peltara.dwell.events.UpdateDownloadsState
import com.peltara.dwell.events.data_update_events.ListeningPlanDayCompletedChangedEvent
import com.peltara.dwell.events.data_update_events.ListeningPlanSubscriptionStateChangedEvent
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.ContentViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data.ListeningPlanActionState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data.ListeningPlanV4ViewState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.data.ListeningPlanV4DataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchMode
import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo
import com.peltara.dwell.utils.INetworkState
import com.peltara.dwell.utils.MainThreadExecutor
import com.peltara.dwell.utils.NetworkChangeListener
import com.peltara.dwell.utils.NumberUtils
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.runAsyncVS
import java.util.concurrent.Executor
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Starts a sync through the app-wide sync manager and runs onSynced from the callback it is given.
 */
fun syncWithServer(onSynced: () -> Unit){
    DependencyProvider.syncManager().sync {
        onSynced()
    }

}
/**
 * Asks the sync manager for a conditional sync, tagged with reason.
 */
fun syncWithServerIfNeed(reason: String ="empty"){
    DependencyProvider.syncManager().syncIfNeed(reason)
}

/**
 * containerId must parse as a number to name the plan. searchMode decides in didSelect whether a
 * tapped day is played or added to a playlist.
 */
class ListeningPlanViewModel(
    private val containerId: String,
    val searchMode: SearchMode,
    private val dwellDataBase: DwellDataBase,
    private val listeningPlanRepository: ListeningPlanRepository,
    private val networkState: INetworkState,
    val eventSender: IEventSender
) : ContentViewModel(), NetworkChangeListener {

    private var hasReminder = false
    private var sourceLiveData: LiveData<ListeningPlanInfoEntity?>? = null
    private val mainThread: Executor = MainThreadExecutor()

    /**
     * Starts as Loading, so the screen shows the loading layout before the first fetch ends.
     */
    private val _lpViewState = MutableStateFlow<ListeningPlanV4ViewState>(ListeningPlanV4ViewState.Loading(true))
    val lpViewState: StateFlow<ListeningPlanV4ViewState> = _lpViewState.asStateFlow()

    private val _downloadsState = MutableStateFlow(false)
    val downloadsState = _downloadsState.asStateFlow()

    private val _favoritesState = MutableStateFlow(false)
    val favoritesState = _favoritesState.asStateFlow()

    private val _reminderState = MutableStateFlow(false)
    val reminderState = _reminderState.asStateFlow()


    /**
     * Holds the last day-completion event for the screen until consumeDayCompletionEvent clears
     * it.
     */
    private val _updateDayCompletion = MutableStateFlow<ListeningPlanDayCompletedChangedEvent?>(null)
    val updateDayCompletion = _updateDayCompletion.asStateFlow()

    /**
     * Holds days fetched backward by loadPreviousItems, kept apart from the pager's data and
     * cleared on refresh.
     */
    private val _prependedItems = MutableStateFlow<List<ListeningPlanDayInfo>>(emptyList())
    val prependedItems: StateFlow<List<ListeningPlanDayInfo>> = _prependedItems.asStateFlow()

    private val _isLoadingPrevious = MutableStateFlow(false)
    val isLoadingPrevious: StateFlow<Boolean> = _isLoadingPrevious.asStateFlow()

    val closeAction = SingleLiveEvent<Boolean>()
    val closeAllAction = SingleLiveEvent<Boolean>()
    val changeReminderAction = SingleLiveEvent<NavigationActon>()

    val errorMsg = SingleLiveEvent<String>()
    val errorMsgRes = SingleLiveEvent<Int>()

    /**
     * showLoading posts into this; no sources are added to it here.
     */
    private val saveActionState = MediatorLiveData<ListeningPlanActionState>()
    fun actionState(): LiveData<ListeningPlanActionState> = saveActionState

    val planLoadingState = PlanLoadingState()

    val showLoadPrevState: StateFlow<Boolean> = planLoadingState.showLoadPrevState

    /**
     * Each increment makes pager build a fresh Pager; the start value 0 gives the first one.
     */
    private val refreshTrigger = MutableStateFlow(0)

    init {
        // Registered before the first load so that events posted during it reach this view model;
        // onCleared undoes this and the network listener.
        EventBus.getDefault().register(this)
        load(350)
        networkState.addListener(this)

    }

    /**
     * Builds a new source on each read, as each Pager invalidation needs a fresh one. It is handed
     * planLoadingState, the same object whose prevPageCursor loadPreviousItems reads.
     */
    val pagingSource: ListeningPlanDaysPagingSource
        get() = listeningPlanRepository.listeningPlanDaysPagingSource(planId(), planLoadingState)

    fun getPlan(): ListeningPlan? {
        return planLoadingState.plan
    }

    // Falls back to 0 when the container id is not a number.
    fun planId(): Long {
        return NumberUtils.parseLong(containerId) ?: run {
            Exception("Listening plan id is null")
            0L
        }
    }

    fun load(ms: Long = 0L) {
        // The screen shows Loading before each fetch; on Failure it shows FetchError, which retry
        // and the network's return load again.
        _lpViewState.value = ListeningPlanV4ViewState.Loading(true)

        runAsyncVS {
            val planId = planId()
            val planResult = listeningPlanRepository.getPlan(planId)
            when (planResult) {
                is RequestResult.Success -> {
                    // The plan is kept in planLoadingState, which getPlan, didSelect, the event
                    // handlers and the paging source read.
                    planLoadingState.plan = planResult.data

                    val subscriptionResult = listeningPlanRepository.getSubscriptionForPlan(planId)
                    val subscription = subscriptionResult.data()

                    var upNextDayInfo: ListeningPlanDayInfo? = null
                    // The up-next day is fetched only when a subscription names one; otherwise the
                    // model gets null.
                    if (subscription != null && subscription.upNextLpDayId != null) {
                        val upNextDayResult = listeningPlanRepository.getDayInfo(subscription.upNextLpDayId!!)
                        upNextDayInfo = upNextDayResult.data()
                    }

                    // Set before the Success state, so isSubscribed() already agrees with what the
                    // screen shows.
                    planLoadingState.subscription = subscription

                    val background = ShowCaseBackground.getShowCaseBackground(planResult.data)
                    _lpViewState.value = ListeningPlanV4ViewState.Success(
                        ListeningPlanV4DataModel(
                            planResult.data,
                            subscription,
                            upNextDayInfo
                        ),
                        background
                    )
                }
                is RequestResult.Failure -> {
                    // The error goes both to the one-shot message and into FetchError, which the
                    // screen renders and newtorkStateChanged checks before retrying.
                    errorMsg.postValue(planResult.message)
                    _lpViewState.value = ListeningPlanV4ViewState.FetchError(planResult.message)
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: ListeningPlanDayCompletedChangedEvent) {
        runAsyncVS {
            // Events are passed on only after a plan has loaded and while the user is subscribed;
            // all others are dropped.
            if (planLoadingState.plan != null && isSubscribed()) {
                _updateDayCompletion.value = event

            }
        }
    }

    fun consumeDayCompletionEvent() {
        // Clearing to null lets a later event equal to the last one be emitted again, since
        // StateFlow skips values equal to its current one.
        _updateDayCompletion.value = null
    }

    /**
     * Clears the plan's reminder by resetting it and saving it again as updated, rather than
     * deleting the row.
     */
    private fun removeReminders(planId: Long) {
        runAsyncVS {
            val r = dwellDataBase.remindersDao().findByPlanId(planId)
            if (r != null) {
                r.reset()
                r.markAsUpdated()
                dwellDataBase.remindersDao().insert(r)
            }
        }
    }

    fun canToggleCompleted() : Boolean {
        return isSubscribed()
    }

    /**
     * Flips the day's completed flag on the server. A null day does nothing, and an unsubscribed
     * user gets a message instead.
     */
    fun toggleCompletedClick(dayInfo: ListeningPlanDayInfo?) {
        runAsyncVS {
            if (dayInfo == null) {
                return@runAsyncVS
            }

            if (!canToggleCompleted()) {
                errorMsgRes.postValue(R.string.msg_subscribe_to_listening_plan_at_first)
                return@runAsyncVS
            }

            val completed = !dayInfo.completed
            val result = listeningPlanRepository.setComplete(completed, dayInfo.day, false)
            when (result) {
                is RequestResult.Success -> {
                    // The day's Compose state is written on the main thread: its snapshot write
                    // from this worker could run Compose's observers here and end this block.
                    mainThread.execute { dayInfo.completed = completed }

                    val subscription = result.data
                    val plan = this.getPlan() ?: return@runAsyncVS
                    // The returned subscription names the new up-next day. When it names none,
                    // only the subscription is applied and the current upNext stays, because the
                    // two-argument update replaces upNext only with a non-null day.
                    if (subscription.upNextLpDayId == null) {
                        updateViewStateWithSubscription(subscription, null)
                        return@runAsyncVS
                    }
                    val dayModel = listeningPlanRepository.getDay(subscription.upNextLpDayId!!)?.data()
                    // A day the repository does not return likewise leaves upNext as it was.
                    updateViewStateWithSubscription(subscription, dayModel?.let { ListeningPlanDayInfo(plan, it) })
                }
                is RequestResult.Failure ->
                    errorMsg.postValue(result.resultMessage())
            }
        }
    }

    fun restartPlan() {
        runAsyncVS {
            val result = listeningPlanRepository.restartPlan(planId())
            when (result) {
                is RequestResult.Success -> {
                    // On success the whole screen reloads through refresh, including the paged
                    // days.
                    refresh()
                }
                is RequestResult.Failure ->
                    errorMsg.postValue(result.resultMessage())
            }
        }
    }

    fun showAdditionalActions() {
        // Does nothing until a plan has loaded. The container carries the subscription flag so the
        // action sheet can reflect it.
        val plan = planLoadingState.plan ?: return

        val actionContainer = plan.asAudioTracksContainer()
        actionContainer.subscribedPlan = isSubscribed()
        val event = PlayableEvent(actionContainer, false, AdditionalActionContext.CONTAINER_DETAILS)
        eventSender.post(event)
    }

    fun subscribe() {
        runAsyncWithLoading {
            val result = listeningPlanRepository.subscribe(planId())
            when (result) {
                is RequestResult.Success -> {
                    // Stored before the change event is posted. When this view model receives its
                    // own event, isSubscribed() already matches it and onEvent returns early.
                    planLoadingState.subscription = result.data

                    planLoadingState.plan?.let { plan ->
                        var dayModel: ListeningPlanDay? = null
                        val dayId = result.data.upNextLpDayId
                        if (dayId != null) {
                            dayModel = listeningPlanRepository.getDay(dayId)?.data()
                        }

                        updateViewStateWithSubscription(result.data, dayModel?.let { ListeningPlanDayInfo(plan, it) })
                    }
                    // Other listeners for this plan learn of the change through this event.
                    eventSender.post(ListeningPlanSubscriptionStateChangedEvent(planId(), true))
                }

                is RequestResult.Failure ->
                    errorMsg.postValue(result.resultMessage())
            }
        }
    }

    fun unsubscribe() {
        runAsyncWithLoading {
            val result = listeningPlanRepository.unsubscribe(planId())
            when (result) {
                is RequestResult.Success -> {
                    planLoadingState.subscription = null
                    if (getPlan() != null) {
                        // The single-argument update clears the subscription but leaves upNext
                        // unchanged.
                        updateViewStateWithSubscription(null)
                    }
                    eventSender.post(ListeningPlanSubscriptionStateChangedEvent(planId(), false))
                }
                is RequestResult.Failure ->
                    errorMsg.postValue(result.resultMessage())
            }
        }
    }

    /**
     * ms delays the read. The flag is true whenever a downloaded-items row exists for this plan
     * id.
     */
    fun updateDownloadsState(ms: Long = 0L) {
        runAsyncVS {
            delay(ms)
            val item = dwellDataBase.downloadedItemsDao()
                .findBy(NumberUtils.safeLong(containerId), SourceType.ListeningPlan.value)
            _downloadsState.value = item != null
        }
    }

    @Subscribe
    fun onUpdateDownloadsState(state: UpdateDownloadsState) {
        updateDownloadsState()
    }

    fun updateFavoritesState(ms: Long = 0L) {
        runAsyncVS {
            delay(ms)
            val item = dwellDataBase.favoritesDao()
                .findByFor(NumberUtils.safeLong(containerId), SourceType.ListeningPlan.value)
            // A favorite row marked deleted counts as not a favorite, as does a missing row.
            _favoritesState.value = if (item == null) false else !item.deleted
        }
    }

    fun updateRemindersState(ms: Long = 0L) {
        runAsyncVS {
            delay(ms)
            val item = dwellDataBase.remindersDao().findByPlanId(planId())
            // Follows the same rule as favorites: only a reminder row that is not marked deleted
            // counts.
            _reminderState.value = if (item == null) false else !item.deleted
        }
    }

    /**
     * Order: load resets the state to Loading and fetches again, the prepended days and backward
     * cursor are dropped, then the trigger bump replaces the pager so forward paging starts over.
     */
    fun refresh() {
        runAsyncVS {
            load()

            _prependedItems.value = emptyList()

            planLoadingState.prevPageCursor = null

            refreshTrigger.value += 1
        }
    }

    fun loadPreviousItems() {
        runAsyncVS {
            // The flag blocks a second fetch while one runs. A null cursor means there are no
            // earlier days, and without a plan no day infos can be built.
            if (_isLoadingPrevious.value) return@runAsyncVS

            val cursor = planLoadingState.prevPageCursor ?: return@runAsyncVS
            val plan = planLoadingState.plan ?: return@runAsyncVS

            _isLoadingPrevious.value = true

            try {
                // Fetches up to 30 days before the cursor.
                when (val result = listeningPlanRepository.loadPreviousDays(planId(), cursor, 30)) {
                    is RequestResult.Success -> {
                        val newItems = result.data.items
                            .map { day -> ListeningPlanDayInfo(plan, day) }
                            .distinctBy { it.day.id }

                        val currentItems = _prependedItems.value
                        // New days go in front, and for duplicates by day id the first copy wins.
                        // Example: held [5, 6] and fetched [3, 4, 5] give [3, 4, 5, 6], with day 5
                        // taken from the fetched page.
                        val allItems = (newItems + currentItems).distinctBy { it.day.id }

                        _prependedItems.value = allItems

                        val nextCursor = result.data.prevCursor
                        // A returned prevCursor means earlier days remain, so the cursor moves
                        // back and the load-previous control stays shown; otherwise both are
                        // cleared.
                        if (nextCursor != null) {
                            planLoadingState.prevPageCursor = PageCursor(nextCursor)
                            planLoadingState.showLoadPrevState.value = true
                        } else {
                            planLoadingState.prevPageCursor = null
                            planLoadingState.showLoadPrevState.value = false
                        }
                    }
                    is RequestResult.Failure -> {
                        errorMsg.postValue(result.resultMessage())
                    }
                }
            } finally {
                // Runs even when an exception is thrown, so a failed fetch cannot leave the
                // loading flag on.
                _isLoadingPrevious.value = false
            }
        }
    }

    @ExperimentalCoroutinesApi
    val pager: Flow<PagingData<ListeningPlanDayInfo>> = refreshTrigger.flatMapLatest {
        val pager = createPager()
        pager.flow.cachedIn(viewModelScope)
    }

    fun createPager(): Pager<PageCursor, ListeningPlanDayInfo> {
        // Loads pages of 30 days and fetches the next page when the user comes within 10 items of
        // the loaded edge, with no placeholders.
        return Pager(
            config = PagingConfig(
                pageSize = 30,
                prefetchDistance = 10,
                enablePlaceholders = false,
                initialLoadSize = 30
            ),
            pagingSourceFactory = { pagingSource }
        )
    }

    fun didSelect(dayInfo: ListeningPlanDayInfo?, playableItem: Boolean) {
        // In REGULAR mode the day is sent as a PlayableEvent; in any other mode the user is
        // choosing a track for a playlist.
        if (dayInfo == null) return

        runAsync {
            val plan = this.planLoadingState.plan ?: return@runAsync

            val container = dayInfo.day.asAudioTrackContainer()
            when (this.searchMode) {
                SearchMode.REGULAR -> {
                    val event = PlayableEvent(container, playableItem, AdditionalActionContext.CONTAINER_DETAILS)
                    this@ListeningPlanViewModel.eventSender.post(event)
                }
                else -> {
                    // A playable item is added at once and closeAllAction fires. Otherwise the
                    // track is added directly only if UserState.isUnLocked accepts the plan; if
                    // not, a PlayableEvent with the ADD_TRACK_TO_PLAYLIST context is sent instead.
                    if (playableItem) {
                        val event = AddTrackToPlayListEvent(PlayableItem(container, playableItem))
                        this@ListeningPlanViewModel.eventSender.post(event)
                        this@ListeningPlanViewModel.closeAllAction.postValue(true)
                    } else {
                        if (UserState.isUnLocked(plan.asAudioTracksContainer())) {
                            val event = AddTrackToPlayListEvent(PlayableItem(container, playableItem))
                            this@ListeningPlanViewModel.eventSender.post(event)
                            this@ListeningPlanViewModel.closeAllAction.postValue(true)
                        } else {
                            val event = PlayableEvent(container, playableItem, AdditionalActionContext.ADD_TRACK_TO_PLAYLIST)
                            this@ListeningPlanViewModel.eventSender.post(event)
                        }
                    }
                }
            }
        }
    }

    fun isRegularMode(): Boolean {
        return this.searchMode == SearchMode.REGULAR
    }

    fun showLoading(value: Boolean = true) {
        // Posted rather than set, so it can be called from worker threads.
        saveActionState.postValue(ListeningPlanActionState.Loading(value))
    }

    fun isSubscribed(): Boolean {
        return planLoadingState.isSubscribed()
    }

    /**
     * Returns null until the plan has loaded. An existing reminder for the plan opens in edit
     * mode. Without one, a default reminder with default options is built, and in both cases it is
     * tied to this plan's id and name.
     */
    private suspend fun getChangeReminderNavigationAction(): NavigationActon? {
        val plan = this.getPlan()
        if (plan != null) {
            val r = dwellDataBase.remindersDao().findByPlanIdWithPlan(this.planId())?.asReminder()
            val isUpdate = r != null

            val reminder = r ?: PeriodicReminder.defReminder()

            reminder.listeningPlanId = this.planId()
            reminder.listeningPlanName = plan.name

            val rNav = reminder.asReminder(plan.name)
            rNav.isEditMode = isUpdate
            if (!isUpdate) {
                rNav.options = ReminderOptions.default()
            }
            val data = ReminderInfo(rNav, plan.asAudioTracksContainer().asPlayableItemInfo())
            return NavigationActon(NavigationCase.SHOW_NOTIFICATIONS_SETTINGS, data)
        }
        return null
    }

    /**
     * Builds the same action as changeReminderActionClick, but returns it through a LiveData from
     * taskLivedata instead of the one-shot event.
     */
    fun changeReminderAction(): LiveData<NavigationActon?> = taskLivedata {
        getChangeReminderNavigationAction()
    }

    fun changeReminderActionClick() {
        runAsyncVS {
            val action = getChangeReminderNavigationAction()
            if (action != null) {
                changeReminderAction.postValue(action)
            }
        }
    }

    fun closeScreen() {
        closeAction.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes both registrations from init, so neither the event bus nor the network state
        // keeps calling a cleared view model.
        EventBus.getDefault().unregister(this)
        networkState.removeListener(this)
    }

    private fun internalReload() {
        runAsyncVS {
            lightReload()
        }
    }

    /**
     * Wraps a Success's model and background in a new Success and republishes it; any other state
     * is written back unchanged.
     */
    private fun lightReload() {
        val state = _lpViewState.value
        updateViewState(if (state is ListeningPlanV4ViewState.Success) {
            ListeningPlanV4ViewState.Success(state.plan, state.background)
        } else {
            state
        })
    }

    fun updateViewState(state: ListeningPlanV4ViewState) {
        _lpViewState.value = state
    }

    /**
     * Sets the subscription on the current model in place, then wraps it in a new Success; outside
     * Success the state is left as it is.
     */
    fun updateViewStateWithSubscription(subscription: ListeningPlanSubscription?) {
        val state = _lpViewState.value
        val newState = if (state is ListeningPlanV4ViewState.Success) {
            val plan = state.plan
            plan.subscription = subscription
            ListeningPlanV4ViewState.Success(plan, state.background)
        } else {
            state
        }
        updateViewState(newState)
    }

    fun updateViewStateWithSubscription(subscription: ListeningPlanSubscription?, upNextDayInfo: ListeningPlanDayInfo?) {
        val state = _lpViewState.value
        val newState = if (state is ListeningPlanV4ViewState.Success) {
            val plan = state.plan
            plan.subscription = subscription
            if (upNextDayInfo != null) {
                plan.upNext = upNextDayInfo
            }
            ListeningPlanV4ViewState.Success(plan, state.background)
        } else {
            state
        }
        updateViewState(newState)
    }

    @Subscribe
    fun onEvent(event: ListeningPlanSubscriptionStateChangedEvent) {
        runAsyncVS {
            val plan = planLoadingState.plan ?: return@runAsyncVS
            if (plan.id != event.planId) return@runAsyncVS

            // Ignores events for other plans and events that already match the current
            // subscription. Subscribing triggers a fetch of the subscription, because the event
            // carries only the flag.
            if (isSubscribed() == event.subscribed) return@runAsyncVS

            if (!event.subscribed) {
                planLoadingState.subscription = null
                updateViewStateWithSubscription(null)
            } else {
                val result = listeningPlanRepository.getSubscriptionForPlan(planId())
                planLoadingState.subscription = result.data()
                updateViewStateWithSubscription(result.data())
            }
        }
    }

    /**
     * EventBus also calls this for the same event type as onEvent above; it republishes the view
     * state.
     */
    @Subscribe
    fun onUpdateDownloadsState(event: ListeningPlanSubscriptionStateChangedEvent) {
        internalReload()
    }

    override fun newtorkStateChanged() {
        // A reload happens only when the network comes back while FetchError is shown; loading and
        // loaded screens are left alone.
        if (!networkState.isOffline()) {
            if (_lpViewState.value is ListeningPlanV4ViewState.FetchError) {
                load()
            }
        }
    }

    override fun userSubscriptionStateChanged(subscribed: Boolean) {
        // The subscribed value is not used; the current state is only republished.
        internalReload()
    }
}
