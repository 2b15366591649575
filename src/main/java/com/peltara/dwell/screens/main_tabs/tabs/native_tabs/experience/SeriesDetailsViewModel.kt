/*
 * Drives a series details screen. It loads the series, its subscription, reminders, favorite flag
 * and a first page of experiences, and publishes them as a `SeriesViewState` through both a
 * StateFlow and a LiveData. Further pages are fetched by cursor into separate prepended and
 * appended lists, so the first page stays untouched while the user scrolls either way. Plan
 * actions (start, restart, subscribe, complete) call the subscription repository and then either
 * republish the current state or reload everything. The constructor registers for network changes
 * and EventBus events, and `onCleared` undoes both.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.peltara.dwell.data.databases.models.v3.playable_data.asPlayableItemInfo
import com.peltara.dwell.data.databases.models.v3.series.Experience
import com.peltara.dwell.data.databases.models.v3.series.Series
import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription
import com.peltara.dwell.data.databases.models.v4.content_subscription.SubscriptionType
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderOptions
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.resultMessage
import com.peltara.dwell.data.repository.content_subscription.ContentSubscriptionRepository
import com.peltara.dwell.data.repository.dwell_series.DwellSeriesRepository
import com.peltara.dwell.data.repository.reminders.RemindersRepository
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.events.PlayableEvent
import com.peltara.dwell.events.data_update_events.ExperienceCompletedChangedEvent
import com.peltara.dwell.events.data_update_events.FavoriteChangedEvent
import com.peltara.dwell.events.data_update_events.RemindersChangedEvent
import com.peltara.dwell.events.data_update_events.SeriesSubscriptionStateChangedEvent
import com.peltara.dwell.managers.favorites.IFavoritesRepo
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.screens.audiobook.ShowCaseBackground
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.ContentViewModel
import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.runAsyncVS
import com.peltara.dwell.utils.NetworkChangeListener
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.NumberUtils
import com.peltara.dwell.utils.ext.listenOnParam

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Takes the series id as a string and converts it to a Long wherever the repositories need one.
 */
class SeriesDetailsViewModel(
    private val seriesId: String,
    val eventSender: IEventSender,
    val repository: DwellSeriesRepository,
    val remindersRepository: RemindersRepository,
    val networkState: NetworkState,
    val subscriptionRepository: ContentSubscriptionRepository,
    val favoritesRepo: IFavoritesRepo
) : ContentViewModel(), NetworkChangeListener {

    /**
     * LiveData mirror of `_seriesViewState`. `updateViewState` writes both, but LiveData gets the
     * value through `postValue`, so its `value` can briefly lag behind the flow.
     */
    private val viewState = MutableLiveData<SeriesViewState>()
    private val _seriesViewState = MutableStateFlow<SeriesViewState>(SeriesViewState.Loading)
    val seriesViewState = _seriesViewState.asStateFlow()
    private val actionError = SingleLiveEvent<String>()
    /**
     * Set only after a successful fetch in `load`. Every action built from the series does nothing
     * while this is still null.
     */
    internal var series: Series? = null
    var subscription: ContentSubscription? = null
    val closeScreen = SingleLiveEvent<Boolean>()
    val errorMsg = SingleLiveEvent<String>()
    val showChangeReminder = SingleLiveEvent<ReminderInfo>()
    val showStartOverPlan = SingleLiveEvent<Boolean>()
    /**
     * Computed once at construction, and used by the subscription, repository and favorites calls
     * that take a Long id.
     */
    val seriesIdLong = NumberUtils.safeLong(seriesId)
    private val _reminderState = MutableStateFlow<List<Reminder>>(emptyList())
    val reminderState = _reminderState.asStateFlow()
    private val _favoriteState = MutableStateFlow(false)
    val favoriteState: StateFlow<Boolean> = _favoriteState.asStateFlow()
    /**
     * Stays `RegularBG` until `load` derives it from the fetched series. `updateViewState` copies
     * it into every Success state it builds.
     */
    var background: ShowCaseBackground = ShowCaseBackground.RegularBG

    // Pagination state
    private var experiences: List<Experience>? = null
    /**
     * Cursor for the next page, or null when there is no next page. `loadNextItems` stops early
     * while this is null.
     */
    private var nextPageCursor: String? = null
    /**
     * Cursor for the previous page, or null when there is nothing before. `loadPreviousItems`
     * stops early while this is null.
     */
    private var prevPageCursor: String? = null
    /**
     * Earlier pages, oldest first, kept apart from the first page held in `experiences`.
     */
    private val _prependedItems = MutableStateFlow<List<Experience>>(emptyList())
    val prependedItems: StateFlow<List<Experience>> = _prependedItems.asStateFlow()
    /**
     * Busy flag. It makes a second `loadPreviousItems` call return while one is still running.
     */
    private val _isLoadingPrevious = MutableStateFlow(false)
    val isLoadingPrevious: StateFlow<Boolean> = _isLoadingPrevious.asStateFlow()
    /**
     * True while a previous cursor exists. `load` sets it from the first page, and
     * `loadPreviousItems` sets it after each page.
     */
    private val _showLoadPrevState = MutableStateFlow(false)
    val showLoadPrevState: StateFlow<Boolean> = _showLoadPrevState.asStateFlow()
    /**
     * Later pages in arrival order, kept apart from the first page.
     */
    private val _appendedItems = MutableStateFlow<List<Experience>>(emptyList())
    val appendedItems: StateFlow<List<Experience>> = _appendedItems.asStateFlow()
    /**
     * Busy flag. It makes a second `loadNextItems` call return while one is still running.
     */
    private val _isLoadingNext = MutableStateFlow(false)
    val isLoadingNext: StateFlow<Boolean> = _isLoadingNext.asStateFlow()
    private val _hasMoreNextItems = MutableStateFlow(false)
    val hasMoreNextItems = _hasMoreNextItems.asStateFlow()
    /**
     * Inverse of the series' `isAvailable`, set in `load`. It is passed unchanged to the
     * first-page, next-page and previous-page requests.
     */
    var availableInFuture = false
    companion object {
        /**
         * Number of items requested for the first page and for each further page in either
         * direction.
         */
        private const val PAGE_SIZE = 30
    }

    /**
     * Registration happens before `load`, so events posted while the first fetch runs still reach
     * the handlers.
     */
    init {
        networkState.addListener(this)
        EventBus.getDefault().register(this)
        load()
    }

    /**
     * Builds a fresh state from the one given. For Success it takes `subscription` and
     * `background` from the view model fields rather than from the incoming object, so
     * republishing merges those fields in. Every other property is copied as is.
     */
    private fun updateViewState(state: SeriesViewState) {
        val newState = when (state) {
            is SeriesViewState.Loading -> SeriesViewState.Loading
            is SeriesViewState.Error -> SeriesViewState.Error(state.message)
            is SeriesViewState.Success ->
                SeriesViewState.Success(
                    series = state.series,
                    allExperiences = state.allExperiences,
                    experiences = state.experiences,
                    showLoadMore = state.showLoadMore,
                    playCompanionVerses = state.playCompanionVerses,
                    subscription = subscription
                ).apply {
                    this.background = this@SeriesDetailsViewModel.background
                    // Called on the new Success object before it is published, so both observers
                    // receive it after the call.
                    recheckNextUp()
                }
        }
        // Uses `postValue`, so the LiveData can be written from any thread. The StateFlow
        // assignment below takes effect immediately.
        viewState.postValue(newState)
        _seriesViewState.value = newState
    }

    /**
     * Stores the setting in the repository first. It then changes the current Success state in
     * place and republishes it, and skips the UI update when the screen is not in Success.
     */
    fun changePlayCompanionVerses(enabled: Boolean) {
        runAsyncVS {
            repository.setPlayCompanionVerses(NumberUtils.safeLong(seriesId), enabled)
            (viewState.value as? SeriesViewState.Success)?.let { currentState ->
                currentState.playCompanionVerses = enabled
                updateViewState(currentState)
            }
        }
    }

    /**
     * Opens the reminder editor for the first enabled reminder held. When none is held, it builds
     * a new enabled reminder with default options from the series' playable info. It does nothing
     * before the series has loaded.
     */
    fun changeReminderActionClick() {
        series ?: return

        val playable = series!!.asAudioTracksContainer().asPlayableItemInfo()

        val reminder = _reminderState.value.firstOrNull() ?: Reminder(
            id = -1L,
            contentId = playable.itemId,
            contentType = playable.itemType.orEmpty(),
            contentTitle = playable.title.orEmpty(),
            options = ReminderOptions.default(),
            enabled = true
        )

        showChangeReminder.postValue(ReminderInfo(reminder = reminder, playableInfo = playable))
    }

    /**
     * One-shot signal; the observer is expected to close the screen.
     */
    fun closeScreen() {
        closeScreen.postValue(true)
    }

    /**
     * Wraps the experience in a playable container with the current companion-verses setting and
     * subscription flag. It posts the container with the caller's play-now choice.
     */
    fun didSelect(experience: Experience, play: Boolean) {
        runAsyncVS {
            val tracks = experience.asAudioTracksContainer(playCompanionVerses())
            tracks.subscribedPlan = isSubscribed()
            eventSender.post(PlayableEvent(tracks, playImediatly = play, context = AdditionalActionContext.CONTAINER_DETAILS))
        }
    }

    /**
     * False when no subscription has been loaded.
     */
    fun isSubscribed(): Boolean {
        return subscription?.isActive() ?: false
    }

    /**
     * Full reload. The screen shows Loading and both paging lists and cursors are cleared before
     * any request, so stale pages never mix with a new first page. The series is fetched first,
     * and only its success leads to the subscription, reminders, favorite and first-page requests.
     */
    fun load() {
        updateViewState(SeriesViewState.Loading)

        // Clear pagination state
        _prependedItems.value = emptyList()
        _appendedItems.value = emptyList()
        prevPageCursor = null
        nextPageCursor = null
        _hasMoreNextItems.value = false

        runAsync {
            when (val response = repository.fetchSeriesById(NumberUtils.safeLong(seriesId))) {
                is RequestResult.Success -> {
                    series = response.data
                    subscription = subscriptionRepository.getSubscription(SubscriptionType.SERIES, seriesIdLong).data()
                    background = ShowCaseBackground.getShowCaseBackground(response.data)
                    updateRemindersState(response.data)
                    updateFavoriteState()
                    // Must be set before the page request below, which uses it to choose which
                    // experiences to fetch.
                    availableInFuture = !response.data.isAvailable

                    val results = repository.fetchExperiencesWithSeriesIdPaginated(seriesId, PAGE_SIZE, availableInFuture)
                    when (results) {
                        is RequestResult.Success -> {
                            experiences = results.data.items
                            prevPageCursor = results.data.prevCursor
                            nextPageCursor = results.data.nextCursor
                            _showLoadPrevState.value = results.data.prevCursor != null
                            _hasMoreNextItems.value = results.data.nextCursor != null
                            // The first page is passed as both `allExperiences` and `experiences`,
                            // with `showLoadMore` false; paging state lives in the separate flows
                            // instead.
                            updateViewState(SeriesViewState.Success(response.data, results.data.items, results.data.items, false, repository.playCompanionVerses(NumberUtils.safeLong(seriesId)), subscription))
                        }
                        is RequestResult.Failure -> {
                            // A failed page load turns the whole screen into Error, even though
                            // the series itself loaded.
                            showError(results.message)
                        }
                    }
                }
                is RequestResult.Failure -> {
                    showError(response.resultMessage().orEmpty())
                }
            }
        }
    }

    /**
     * Appends the next page. The busy flag and the null-cursor check make the call do nothing
     * while a load is running or when no further page exists.
     */
    fun loadNextItems() {
        runAsyncVS {
            if (_isLoadingNext.value) {
                return@runAsyncVS
            }
            val currentCursor = nextPageCursor ?: return@runAsyncVS
            _isLoadingNext.value = true

            try {
                when (val response = withContext(Dispatchers.IO) {
                    repository.loadNextExperiences(seriesId, currentCursor, PAGE_SIZE, availableInFuture)
                }) {
                    is RequestResult.Failure -> {
                        errorMsg.postValue(response.resultMessage())
                    }
                    is RequestResult.Success -> {
                        // Deduplicate incoming
                        val uniqueNew = response.data.items.distinctBy { it.id }
                        // Merge and deduplicate with existing
                        _appendedItems.value = (_appendedItems.value + uniqueNew).distinctBy { it.id }
                        // A missing cursor in the response marks the end of the list and hides
                        // further loading.
                        response.data.nextCursor?.let { nextCursor ->
                            nextPageCursor = nextCursor
                            _hasMoreNextItems.value = true
                        } ?: run {
                            nextPageCursor = null
                            _hasMoreNextItems.value = false
                        }
                    }
                }
            } finally {
                // Runs even when the request throws, so a failure never leaves the flag stuck at
                // true and blocks all later pages.
                _isLoadingNext.value = false
            }
        }
    }

    /**
     * Mirror of `loadNextItems` in the other direction. It prepends older items and walks
     * `prevPageCursor` backwards.
     */
    fun loadPreviousItems() {
        runAsyncVS {
            if (_isLoadingPrevious.value) {
                return@runAsyncVS
            }
            val currentCursor = prevPageCursor ?: return@runAsyncVS
            _isLoadingPrevious.value = true

            try {
                when (val response = withContext(Dispatchers.IO) {
                    repository.loadPreviousExperiences(seriesId, currentCursor, PAGE_SIZE, availableInFuture)
                }) {
                    is RequestResult.Failure -> {
                        errorMsg.postValue(response.resultMessage())
                    }
                    is RequestResult.Success -> {
                        // Deduplicate incoming and prepend with deduplication
                        val uniqueNew = response.data.items.distinctBy { it.id }
                        // Example: incoming ids [5,6] before existing [6,7] give [5,6,7]. Here the
                        // incoming copy of 6 is kept because it comes first.
                        _prependedItems.value = (uniqueNew + _prependedItems.value).distinctBy { it.id }
                        response.data.prevCursor?.let { prevCursor ->
                            prevPageCursor = prevCursor
                            _showLoadPrevState.value = true
                        } ?: run {
                            prevPageCursor = null
                            _showLoadPrevState.value = false
                        }
                    }
                }
            } finally {
                _isLoadingPrevious.value = false
            }
        }
    }

    /**
     * Reloads only when the device is back online and the screen currently shows an error. A
     * Loading or Success screen is left alone.
     */
    override fun newtorkStateChanged() {
        val state = viewState.value
        if (!networkState.isOffline && state is SeriesViewState.Error) {
            load()
        }
    }

    /**
     * Pairs with the registrations in `init`; without it the bus and the network listener would
     * keep calling into a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        networkState.removeListener(this)
    }

    /**
     * Updates the matching experience in place in each list that holds it: prepended, appended and
     * the current Success list. It then republishes so observers redraw.
     */
    @Subscribe
    fun onEvent(event: ExperienceCompletedChangedEvent) {
        runAsyncVS {
            _prependedItems.value.find { it.id == event.experienceId }?.updateCompletedState(event.completed)
            _appendedItems.value.find { it.id == event.experienceId }?.updateCompletedState(event.completed)
            (_seriesViewState.value as? SeriesViewState.Success)?.let { currentState ->
                currentState.experiences.find { it.id == event.experienceId }?.updateCompletedState(event.completed)
            }
            reloadState()
        }
    }

    @Subscribe
    fun onEvent(event: FavoriteChangedEvent) {
        // Re-reads the flag from the favorites repository instead of trusting the event.
        updateFavoriteState()
    }

    @Subscribe
    fun onEvent(event: RemindersChangedEvent) {
        // Uses `forceRefresh` to bypass the cached reminder list. It does nothing before the
        // series has loaded.
        runAsyncVS {
            series?.let { updateRemindersState(it, forceRefresh = true) }
        }
    }

    @Subscribe
    fun onEvent(event: SeriesSubscriptionStateChangedEvent) {
        // Stores the subscription from the event. The republish then copies it into the current
        // state through `updateViewState`.
        subscription = event.subscription
        reloadState()
    }

    suspend fun playCompanionVerses(): Boolean {
        return repository.playCompanionVerses(seriesIdLong)
    }

    /**
     * Posts the series' own container without the play-now, subscription or context values that
     * the experience play paths set.
     */
    fun playIntroduction() {
        series?.let { series ->
            eventSender.post(PlayableEvent(series.asAudioTracksContainer()))
        }
    }

    /**
     * A null experience is ignored, which covers a next-up item that `startPlan` could not find in
     * the first page.
     */
    fun playNextUp(experience: Experience?) {
        runAsyncVS {
            experience ?: return@runAsyncVS
            val tracks = experience.asAudioTracksContainer(playCompanionVerses())
            tracks.subscribedPlan = isSubscribed()
            eventSender.post(PlayableEvent(tracks, playImediatly = true, context = AdditionalActionContext.CONTAINER_DETAILS))
        }
    }

    /**
     * Looks for an experience whose `listenOn` matches today's value from `listenOnParam`. It
     * searches prepended pages, then the first page, then appended pages, and the first match
     * wins. With no match it posts an error message and plays nothing.
     */
    fun playTodayExperience() {
        runAsyncVS {
            val today = listenOnParam(Date())
            val experience = _prependedItems.value.find { it.listenOn == today }
                ?: experiences?.find { it.listenOn == today }
                ?: _appendedItems.value.find { it.listenOn == today }
            if (experience == null) {
                actionError.postValue("Nothing to play for Today")
                return@runAsyncVS
            }
            val tracks = experience.asAudioTracksContainer(playCompanionVerses())
            eventSender.post(PlayableEvent(tracks))
        }
    }

    /**
     * Republishes the current state so changed `subscription` or `background` fields reach
     * observers without any network call.
     */
    fun reloadState() {
        updateViewState(_seriesViewState.value)
    }

    /**
     * On success it replaces the subscription and runs a full `load`, which also resets paging.
     */
    fun restartPlan() {
        runAsyncWithLoading {
            when (val response = subscriptionRepository.restartSubscription(SubscriptionType.SERIES, seriesIdLong)) {
                is RequestResult.Success -> {
                    subscription = response.data
                    load()
                }
                is RequestResult.Failure -> {
                    showErrorMsg(response.message)
                }
            }
        }
    }

    /**
     * Posts the series container with a second argument of false, after marking it with the
     * subscription flag.
     */
    fun showAdditionalActions() {
        runAsyncVS {
            series?.let { item ->
                item.asAudioTracksContainer()?.let { container ->
                    container.subscribedPlan = isSubscribed()
                    eventSender.post(PlayableEvent(container, false))
                }
            }
        }
    }

    /**
     * Replaces the whole screen state with Error. This is also the state `newtorkStateChanged`
     * reacts to.
     */
    fun showError(message: String) {
        updateViewState(SeriesViewState.Error(message))
    }

    /**
     * One-shot message; the current view state stays as it is.
     */
    fun showErrorMsg(error: String) {
        errorMsg.postValue(error)
    }

    /**
     * Fetches the subscription fresh and decides what to do. A completed daily series plays the
     * next-up item, and a completed non-daily series restarts. A canceled non-daily plan that has
     * completed items asks whether to start over. Every other case, and a 404 response, creates a
     * subscription. Other failures show a message.
     */
    fun startPlan(series: Series) {
        runAsyncWithLoading {
            when (val response = subscriptionRepository.getSubscription(SubscriptionType.SERIES, seriesIdLong)) {
                is RequestResult.Success -> {
                    val subscription = response.data
                    if (subscription.isCompleted()) {
                        if (series.isDaily()) {
                            // Reads `upNextContentId` from the view model's stored subscription,
                            // not from the one just fetched. It searches only the first page, so
                            // an item in a paged list yields null.
                            val experience = this@SeriesDetailsViewModel.subscription?.upNextContentId?.let { contentId ->
                                experiences?.find { experience -> experience.id == contentId.toLong() }
                            }
                            playNextUp(experience)
                        } else {
                            restartPlan()
                        }
                    } else if (subscription.isCanceled() && !series.isDaily() && subscription.contentCompletedCount > 0) {
                        showStartOverPlan.postValue(true)
                    } else {
                        subscribeToPlan()
                    }
                }
                is RequestResult.Failure -> {
                    if (response.requestError.code == 404) {
                        subscribeToPlan()
                    } else {
                        showErrorMsg(response.message)
                    }
                }
            }
        }
    }

    /**
     * On success only republishes the state with the new subscription, without reloading; a
     * failure turns the screen into Error.
     */
    fun subscribeToPlan() {
        runAsyncWithLoading {
            when (val response = subscriptionRepository.createSubscription(SubscriptionType.SERIES, seriesIdLong)) {
                is RequestResult.Success -> {
                    subscription = response.data
                    reloadState()
                }
                is RequestResult.Failure -> {
                    showError(response.message)
                }
            }
        }
    }

    fun toggleExperienceCompletion(experience: Experience) {
        runAsyncWithLoading {
            // The new state is the inverse of the current one; local state changes only after the
            // server accepts it.
            val completed = !experience.completed
            // The third argument is passed as false. The returned subscription replaces the stored
            // one, so progress shown from it stays in step with the server.
            when (val requestResult = subscriptionRepository.completeItem(experience.identifier, completed, false)) {
                is RequestResult.Success -> {
                    subscription = requestResult.data
                    experience.updateCompletedState(completed)
                    reloadState()
                }
                is RequestResult.Failure -> showError(requestResult.message)
            }
        }
    }

    /**
     * Asks the repository for the current favorite state instead of reading `_favoriteState`, then
     * flips it and updates the flow.
     */
    fun toggleFavorite() {
        runAsyncVS {
            series?.let { item ->
                item.asAudioTracksContainer()?.let { experience ->
                    if (favoritesRepo.isFavoriteItem(experience)) {
                        favoritesRepo.removeFromFavorites(experience)
                        _favoriteState.value = false
                    } else {
                        favoritesRepo.addToFavorites(experience)
                        _favoriteState.value = true
                    }
                }
            }
        }
    }

    /**
     * Does nothing until `series` is set, which is why `load` calls it only after storing the
     * series.
     */
    fun updateFavoriteState() {
        runAsyncVS {
            series?.let { item ->
                item.asAudioTracksContainer()?.let { experience ->
                    val isFavorite = favoritesRepo.isFavoriteItem(experience)
                    _favoriteState.value = isFavorite
                }
            }
        }
    }

    /**
     * Uses the held reminders when some exist and no refresh is forced, so no repository call is
     * made. Otherwise it loads the series' reminders and keeps only the enabled ones.
     */
    suspend fun updateRemindersState(series: Series, forceRefresh: Boolean = false) {
        if (_reminderState.value.isNotEmpty() && !forceRefresh) {
            _reminderState.value = _reminderState.value.toList()
            return
        }
        val audioTracks = series.asAudioTracksContainer()
        val reminders = remindersRepository.remindersFor(audioTracks).filter { it.enabled }
        _reminderState.value = reminders
    }

    /**
     * Any change in the user's subscription state triggers a full reload.
     */
    override fun userSubscriptionStateChanged(subscribed: Boolean) {
        load()
    }

    /**
     * LiveData view of the same states as `seriesViewState`, written through `postValue`.
     */
    fun viewState(): LiveData<SeriesViewState> = viewState
}
