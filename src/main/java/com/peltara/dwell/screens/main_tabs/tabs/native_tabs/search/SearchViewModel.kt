/*
 * Drives the search screen by turning start-screen requests, queries and selections into
 * SearchUiModel states on a LiveData and into events on the event sender. Repository and database
 * work runs on the injected executor, which is single-threaded by default, so states are published
 * with postValue. A query first posts Loading, then on the executor records the query as recent,
 * fetches through the data-store repo, and maps the response into flat list rows or an Error.
 * Search mode decides whether a selection plays the item or goes to the add-to-playlist action.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search

import androidx.lifecycle.MutableLiveData
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.impl.network_bound_repos.DataStoreRequest
import com.peltara.dwell.data.repository.impl.network_bound_repos.DwellDataStoreRepoFactory
import com.peltara.dwell.data.repository.impl.network_bound_repos.IDwellDataStoreRepo
import com.peltara.dwell.events.AddTrackToPlayListEvent
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.models.v2.SearchResponse
import com.peltara.dwell.models.v2.asApppageSectionItem
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.helpers.DwellUrlHelper
import com.peltara.dwell.screens.main_tabs.tabs.NativeContentAction
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.ContentViewModel
import com.peltara.dwell.utils.INetworkState
import com.peltara.dwell.utils.sha256
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class SearchViewModel(val searchMode:SearchMode, val eventSender: IEventSender,
    val dwellDataBase: DwellDataBase, val networkState: INetworkState,
    val recentSearchesRepo:IRecentSearchesRepo, val dataStoreRepo:IDwellDataStoreRepo<SearchResponse> = DwellDataStoreRepoFactory.dataStore(SearchResponse::class.java),
    val executor : Executor = Executors.newSingleThreadExecutor()) : ContentViewModel(), StartSearchViewDelegate {

    /**
     * Any mode other than REGULAR is treated as add-track mode, both in the row models and in
     * selection events.
     */
    val isRegularMode = searchMode == SearchMode.REGULAR

    val uiModel = MutableLiveData<SearchUiModel>()
    /**
     * Holds the most recently loaded queries and is replaced as a whole on each start-screen
     * rebuild rather than changed in place.
     */
    private var recentSearches = CopyOnWriteArrayList<String>()

    init {
        setupStartScreenState()
    }

    fun setupStartScreenState() {
        executor.execute {
            // At most 10 recents are requested, and only the last one is flagged; for example,
            // three entries give the flags false, false, true.
            recentSearches = CopyOnWriteArrayList(recentSearchesRepo.allRecentSearches(10))
            val lastIndex = recentSearches.lastIndex
            val recents = recentSearches.mapIndexed { index, entity ->
                RecentDataModel(
                    entity,
                    lastIndex == index
                )
            }
            // The explore section comes from static data rather than the network, and may be null.
            val exploreUrls = exploreSection()
            uiModel.postValue(SearchUiModel.StartScreen(recents = recents, exploreSection = exploreUrls ))
        }
    }

    fun executeSearch(query:String) {
        log("query = $query")
        // This is posted from the calling thread before the work is queued, so Loading shows even
        // while the executor is busy.
        uiModel.postValue(SearchUiModel.Loading)
        executor.execute {
            // The query is stored as a recent before the fetch, so it is kept even when the search
            // fails.
            recentSearchesRepo.addRecentSearch(query)
            dataStoreRepo.fetch(requestFor(query), {
                uiModel.postValue(SearchUiModel.Success(map(it.data)))
            }, {
                // The error records whether the network state reports offline at the moment the
                // failure callback runs.
                uiModel.postValue(SearchUiModel.Error(it.message, networkState.isOffline))
            })
        }
    }

    /**
     * Flattens the results and the optional additional results into one list, where each section's
     * first row carries its header and its last row is marked isLastInSection. For example, 2
     * results plus 1 additional result give headers on rows 0 and 2 and section ends on rows 1 and
     * 2, and row 2 is also isLastInList. Any audio track in a result is inserted into the database
     * as a side effect of mapping.
     */
    fun map(response: SearchResponse) : List<SearchItemDataModel> {
        val list = mutableListOf<SearchItemDataModel>()
        // This holds the last index rather than the size, and is -1 for an empty list, so no row
        // matches.
        val listSize = response.results.lastIndex
        val dao = dwellDataBase.audioTracksDao()
        response.results.forEachIndexed { index, result ->
            result.audioTrack?.apply {
                dao.insert(this)
            }
            var model = SearchItemDataModel(item = result.asApppageSectionItem(),
                isLastInSection = index == listSize,
                addTrackMode = !isRegularMode)
            if (index == 0) {
                model = model.copy(header = "Results")
            }
            list.add(model)
        }
        response.additionalResults?.let {
            val additionalResultSize = it.lastIndex
            it.forEachIndexed { index, result ->
                result.audioTrack?.apply {
                    dao.insert(this)
                }
                var model = SearchItemDataModel(item = result.asApppageSectionItem(),
                    isLastInSection = index == additionalResultSize,
                    addTrackMode = !isRegularMode)
                if (index == 0) {
                    model = model.copy(header = "Additional Results")
                }
                list.add(model)
            }
        }
        // The very last item of the whole list gets the divider
        if (list.isNotEmpty()) {
            // The final row is swapped for a copy, because row models are copied rather than
            // mutated.
            list.add(list.removeAt(list.lastIndex).copy(isLastInList = true))
        }
        return list
    }


    private fun exploreSection():AppPageSectionEntity? {
       return StaticDataHelper.exploreSection()
    }

    private fun requestFor(query:String) : DataStoreRequest {
        // The cache key hashes the query with sha256, so identical queries share one cached entry,
        // while the raw query is sent as a request parameter.
        return DataStoreRequest("/v3/search.json","search_${sha256(query)}",
            hashMapOf<String,String>("query" to query),5)
    }

    /**
     * Both modes post a PlayableItem, and non-regular mode tags it with the add-to-playlist
     * context.
     */
    fun didSelect(item: AppPageSectionItemEntity, play:Boolean) {
        if (isRegularMode) {
            eventSender.post(PlayableItem(item, play))
        } else {
            val playable =PlayableItem(item, play)
            playable.context= AdditionalActionContext.ADD_TRACK_TO_PLAYLIST
            eventSender.post(playable)
        }
    }

    fun sendAddTrackEvent(item: AppPageSectionItemEntity) {
        eventSender.post(AddTrackToPlayListEvent(PlayableItem(item)))
    }

    /**
     * With the default single-thread executor, the clear is queued ahead of the reload, so the
     * rebuilt start screen sees no recents.
     */
    override fun clearRecent() {
        executor.execute { recentSearchesRepo.clearAll() }
        setupStartScreenState()
    }

    override fun unlockAllAction() {
        super<StartSearchViewDelegate>.unlockAllAction()
    }

    override fun didSelectQuery(query: String) {
       executeSearch(query)
    }

    override fun didSelectPill(item: AppPageSectionItemEntity) {
        // A pill without a URL is ignored.
        item.url?.apply {
            DwellUrlHelper.handleUrl(this)
        }
    }

    override fun exploreMore() {
        eventSender.post(NativeContentAction("","explore"))
    }

    /**
     * Cancelling returns to the start screen and reloads the recents from the repository.
     */
    fun cancel() {
        setupStartScreenState()
    }

    /**
     * A current Success or StartScreen is reposted unchanged so observers render it again, while
     * any other state, including Loading, Error or no value yet, is replaced by a rebuilt start
     * screen.
     */
    override fun userSubscriptionStateChanged(active: Boolean) {
        val model = uiModel.value
        if (model is SearchUiModel.Success) {
            uiModel.postValue(model)
        } else if (model is SearchUiModel.StartScreen) {
            uiModel.postValue(model)
        } else {
            setupStartScreenState()
        }
    }


}
