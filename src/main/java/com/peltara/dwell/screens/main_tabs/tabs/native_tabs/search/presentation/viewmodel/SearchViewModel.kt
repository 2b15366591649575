/*
 * Drives a search screen by moving one StateFlow through Loading, Idle, Searching, Suggestions,
 * Results and Error states, all set from background coroutines. Typing triggers debounced
 * autocomplete requests, while submitting saves the query as a recent search, loads the category
 * list and then the "top" results; choosing a category reloads results for the query already
 * shown. Item taps, menu taps, toasts and close requests reach the UI as one-shot events, and
 * audio containers are fetched on demand and posted with a menu flag. includeApocrypha is
 * refreshed by each initial load and read by every later request, and searchJob lets newer input
 * cancel a pending suggestions request.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.peltara.dwell.data.databases.models.v3.series.Experience
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.biblical_figure.BiblicalFigure
import com.peltara.dwell.data.repository.biblical_figure_repository.BiblicalFigureRepository
import com.peltara.dwell.data.repository.dwell_series.DwellSeriesRepository
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.popup_message_manager.PopupMessageManager
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.tabs.NativeContentAction
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.IRecentSearchesRepo
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchMode
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model.SearchItemType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchOpenableItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.repository.SearchRepository
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.model.SearchEventType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.model.SearchScreenEvent
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.model.SearchScreenState
import com.peltara.dwell.utils.INetworkState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SearchViewModel(
    private val searchRepository: SearchRepository,
    private val recentSearchesRepo: IRecentSearchesRepo,
    val networkState: INetworkState,
    val userRepo: UserRepository,
    val userLocalRepo: UserLocalRepo,
    val popupManager: PopupMessageManager,
    val biblicalFigureRepository: BiblicalFigureRepository,
    val dwellSeriesRepository: DwellSeriesRepository,
    private val searchMode: SearchMode = SearchMode.REGULAR,
    val eventSender: IEventSender
) : ViewModel() {

    /**
     * Starts as Loading; init replaces it with Idle or Error once the first load finishes.
     */
    private val _viewState = MutableStateFlow<SearchScreenState>(SearchScreenState.Loading)
    val viewState: StateFlow<SearchScreenState> = _viewState

    val navActions = SingleLiveEvent<NavigationActon>()

    val searchEvent = SingleLiveEvent<SearchScreenEvent>()

    /**
     * The container is null when the fetch returns no data, and showMenu is passed through
     * unchanged from the caller.
     */
    val audioContainerFetched = SingleLiveEvent<Pair<AudioTracksContainer?, Boolean>>()


    /**
     * Holds only the debounced suggestions coroutine; onQueryChanged, onSearchSubmit and onCancel
     * cancel it.
     */
    private var searchJob: Job? = null
    private var selectedCategoryId: String? = null

    /**
     * Stays false until loadInitialData has read the current user, so requests made before that
     * run without apocrypha.
     */
    private var includeApocrypha = false

    private var _currentQueryFlow = MutableStateFlow("")
    val currentQueryFlow: StateFlow<String> = _currentQueryFlow

    /**
     * No replay is configured, so an emission made while nothing collects is lost; the timestamp
     * payload makes each emission distinct.
     */
    private var _hideKeyboardFlow = MutableSharedFlow<Long>()
    val hideKeyboardFlow: SharedFlow<Long> = _hideKeyboardFlow

    /** Filter config based on search mode */
    private val itemTypes: List<SearchItemType>? = when (searchMode) {
        // ADD_TRACK limits both the category list and the per-category results to audio tracks;
        // null applies no type filter.
        SearchMode.ADD_TRACK -> listOf(SearchItemType.AUDIO_TRACK)
        SearchMode.REGULAR -> null
    }

    init {
        loadInitialData()
    }

    // ===== Public Intents =====

    fun onQueryChanged(query: String) {
        _currentQueryFlow.value = query
        searchJob?.cancel()
        // An empty query returns to Idle at once. Otherwise the 300 ms delay acts as a debounce:
        // typing "a" then "ab" within 300 ms cancels the first job, so only "ab" is requested.
        when (query.length) {
            0 -> loadInitialData()
            else -> {
                searchJob = viewModelScope.launch(Dispatchers.Default) {
                    delay(300) // Debounce
                    searchSuggestions(query)
                }
            }
        }
    }

    fun onSearchSubmit(query: String) {
        // Blank or whitespace-only queries are neither saved nor searched.
        if (query.isBlank()) return
        // Drops any pending suggestions request so it cannot replace the results afterwards.
        searchJob?.cancel()
        viewModelScope.launch(Dispatchers.Default) {
            // Also set here so a tapped suggestion or recent search appears as the current query.
            _currentQueryFlow.value = query
            recentSearchesRepo.addRecentSearch(query)
            loadSearchResults(query)
            // Runs only after the categories and first results have loaded, because
            // loadSearchResults suspends until both finish.
            sendHideKeyBoardEvent()
        }
    }

    fun onCategorySelected(categoryId: String?) {
        selectedCategoryId = categoryId
        val s = viewState.value
        // Outside Results the id is only stored; inside, the old results stay visible with a
        // loading flag while the stored query is searched again.
        if (s is SearchScreenState.Results) {
            _viewState.value = s.copy(isLoadingResults = true, selectedCategoryId = categoryId)
            viewModelScope.launch(Dispatchers.Default) {
                loadCategoryResults(categoryId, s.query)
                sendHideKeyBoardEvent()
            }
        }
    }

    fun onItemClick(item: SearchOpenableItem) {
        when (searchMode) {
            SearchMode.ADD_TRACK -> {
                // In add-track mode a tap hands the item back for the playlist instead of opening
                // it.
                searchEvent.postValue(SearchScreenEvent(SearchEventType.ADD_TRACK_TO_PLAYLIST, item))
            }
            SearchMode.REGULAR -> {
                navigateToItem(item)
            }
        }
    }

    fun onRecentSearchClick(search: String) {
        _currentQueryFlow.value = search
        onSearchSubmit(search)
        // onSearchSubmit queues its own hide event after results load; this one fires 500 ms after
        // the tap, whether or not the search has finished.
        sendHideKeyBoardEvent()
    }

    fun onSuggestionClick(suggestion: String) {
        onSearchSubmit(suggestion)
        sendHideKeyBoardEvent()
    }

    fun onClearRecentSearches() {
        // Clears the stored searches before reloading, so the new Idle state shows an empty recent
        // list.
        viewModelScope.launch(Dispatchers.IO) {
            recentSearchesRepo.clearAll()
            loadInitialData()
        }
    }

    fun onCancel() {
        _currentQueryFlow.value = ""
        searchJob?.cancel()
        loadInitialData()
        sendHideKeyBoardEvent()
    }

    fun onMenuClick(item: SearchOpenableItem) {
        searchEvent.postValue(SearchScreenEvent(SearchEventType.CONTEXT_MENU_ITEM, item))
    }

    // ===== Private Methods =====

    private fun loadInitialData() {
        viewModelScope.launch(Dispatchers.Default) {
            // The user lookup sits outside the try, so only the recent-search and suggestion calls
            // are turned into an Error state.
            val user = userRepo.currentUser()
            includeApocrypha = user?.showApocrypha?: false
            _viewState.value = SearchScreenState.Loading
            try {
                val recent = recentSearchesRepo.allRecentSearches(10)
                val suggestionsResult = searchRepository.getPredefinedSuggestions()
                // A failed suggestions request still yields Idle with recent searches and empty
                // predefined lists; only a thrown exception yields Error.
                _viewState.value = when (suggestionsResult) {
                    is RequestResult.Success -> SearchScreenState.Idle(
                        recentSearches = recent,
                        predefinedSuggestions = suggestionsResult.data.first ?: listOf(),
                        predefinedBooks = suggestionsResult.data.second ?: listOf()
                    )
                    is RequestResult.Failure -> SearchScreenState.Idle(
                        recentSearches = recent
                    )
                }
            } catch (e: Exception) {
                _viewState.value = SearchScreenState.Error(
                    message = e.message ?: "An error occurred"
                )
            }
        }
    }

    private suspend fun loadSearchResults(query: String) {
        val result = searchRepository.getSearchCategories(itemTypes)

        // A user without an active subscription is shown sample-plan content through
        // samplePlanUser.
        val showApsell = !userLocalRepo.hasActiveSubscription()

        when (result) {
            is RequestResult.Success -> {
                val userCategories = result.data
                // Published before the results request, so categories appear first, with "top"
                // selected and results marked as loading.
                _viewState.value = SearchScreenState.Results(
                    query = query,
                    categories = userCategories,
                    selectedCategoryId = "top",
                    results = listOf(),
                    isLoadingResults = true,
                    samplePlanUser = showApsell
                )
                // Null maps to the "top" category inside loadCategoryResults.
                loadCategoryResults(null, query)
            }
            is RequestResult.Failure -> {
                _viewState.value = SearchScreenState.Error(message = result.message, isOffline = networkState.isOffline())
            }
        }
    }

    private suspend fun loadCategoryResults(categoryId: String?, query: String) {
        val itemTypeString = categoryId ?: "top"
        val result = searchRepository.getSearchResultsForCategory(itemTypeString, query, includeApocrypha, itemTypes)

        when (result) {
            is RequestResult.Success -> {
                // The state is read again after the request; if the screen has left Results in the
                // meantime, the results are discarded.
                val s = viewState.value
                if (s is SearchScreenState.Results) {
                    _viewState.value = s.copy(
                        results = result.data ?: emptyList(),
                        isLoadingResults = false
                    )
                }
            }
            is RequestResult.Failure -> {
                val s = viewState.value
                if (s is SearchScreenState.Results) {
                    _viewState.value = s.copy(
                        results = emptyList(),
                        isLoadingResults = false
                    )
                }
                // On failure the list is emptied and the message is also shown as a toast.
                searchEvent.postValue(SearchScreenEvent(SearchEventType.SHOW_TOAST, result.message))
            }
        }
    }

    private suspend fun searchSuggestions(query: String) {

        // Shown while the autocomplete request is in flight.
        _viewState.value = SearchScreenState.Searching(query = query)

        val showApsell = !userLocalRepo.hasActiveSubscription()
        val suggestionsState = searchRepository.getAutocompleteSuggestions(query, includeApocrypha)
        when (suggestionsState) {
            is RequestResult.Success -> {
                // The first element of the pair holds text suggestions and the second holds quick
                // book groups; either may be null.
                val rawSuggestions = suggestionsState.data.first ?: emptyList()
                val quickGroups = suggestionsState.data.second ?: emptyList()


                _viewState.value = SearchScreenState.Suggestions(
                    query = query,
                    suggestions = rawSuggestions,
                    books = quickGroups,
                    samplePlanUser = showApsell
                )
            }
            is RequestResult.Failure -> {
                _viewState.value = SearchScreenState.Error(message = suggestionsState.message, isOffline = networkState.isOffline())
            }
        }
    }

    // ===== Navigation =====

    fun onBackPressed() {
        val s = viewState.value
        // From Results or Suggestions, back clears the query and returns to Idle. From Idle,
        // Loading, Searching or Error it posts CLOSE_SCREEN.
        when (s) {
            is SearchScreenState.Results -> {
                _currentQueryFlow.value = ""
                loadInitialData()
            }
            is SearchScreenState.Suggestions -> {
                _currentQueryFlow.value = ""
                loadInitialData()
            }
            else -> {
                // In Idle, Loading, etc. - close the screen
                searchEvent.postValue(SearchScreenEvent(SearchEventType.CLOSE_SCREEN))
            }
        }
    }

    private fun navigateToItem(item: SearchOpenableItem) {
        searchEvent.postValue(SearchScreenEvent(SearchEventType.NAVIGATE_TO_ITEM, item))
    }

    fun exploreMore() {
        eventSender.post(NativeContentAction("", "explore"))
    }

    fun fetchBiblicalFigureContainer(contentId: Long, showMenu: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            // The result is cast to BiblicalFigure, so a failed fetch with no data yields a null
            // container.
            val container = (biblicalFigureRepository.getBiblicalFigure(contentId).data() as BiblicalFigure?)?.asAudioTracksContainer()
            audioContainerFetched.postValue(Pair(container, showMenu))
        }
    }

    fun fetchExperienseContainer(contentId: Long, showMenu: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            val experience = dwellSeriesRepository.fetchExperiencesById(contentId).data() as Experience?
            val seriesId = experience?.seriesId
            // Runs even when the experience or its seriesId is null, so the lookup receives a null
            // series id in that case.
            val supportMultiTrackPlayBack = dwellSeriesRepository.playCompanionVerses(seriesId)
            val container = experience?.asAudioTracksContainer(supportMultiTrackPlayBack)
            audioContainerFetched.postValue(Pair(container, showMenu))
        }
    }



    fun sendHideKeyBoardEvent() {
        viewModelScope.launch(Dispatchers.Default) {
            // The 500 ms wait comes before emitting a timestamp that signals the UI to hide the
            // keyboard.
            delay(500)
            _hideKeyboardFlow.emit(System.currentTimeMillis())
        }
    }
}
