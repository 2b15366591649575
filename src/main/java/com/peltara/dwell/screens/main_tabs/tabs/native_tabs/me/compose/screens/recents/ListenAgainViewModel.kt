/*
 * Supplies paged recently-listened items both as a Flow for the screen and as LiveData for the
 * base class. The paging flow starts a new query whenever the manual trigger counter or the
 * repository's cache signal emits, and it is cached in viewModelScope so both consumers share
 * pages. refreshData lets only one repository refresh run at a time; its callback bumps the
 * trigger so the flow re-queries. refreshIfNeeded runs it only when the last request is older than
 * five minutes.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.recents

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.managers.recently_listen_manager.IRecentlyListenRepo
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemsViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

class ListenAgainViewModel(
    private val rltRepo: IRecentlyListenRepo,
    eventSender: IEventSender
) : ContainerItemsViewModel(eventSender) {

    companion object {
        /**
         * 5 × 60 × 1000 = 300,000 ms, which is five minutes.
         */
        private const val REFRESH_THRESHOLD_MS = 5L * 60L * 1000L
    }

    /**
     * Starting at 0 means the first refreshIfNeeded call always passes the threshold, because now
     * minus 0 is far above 300,000.
     */
    private var lastRefreshTimeMs: Long = 0L

    /**
     * Only changes to this counter matter, so each manual refresh increments it to give a new
     * value the StateFlow will emit.
     */
    private val manualRefreshTrigger = MutableStateFlow(0)

    // Re-queries the recents whenever a manual refresh or a cache update is signalled
    val pagingFlow: Flow<PagingData<ContainerItemDataModel>> = combine(
        manualRefreshTrigger,
        rltRepo.cacheUpdatedSignal
    ) { trigger, signal -> trigger + signal }
        .flatMapLatest {
            // flatMapLatest cancels the previous query when either source emits again; the summed
            // value is never read.
            rltRepo.completedUserRecentsPaginated()
        }
        .cachedIn(viewModelScope)

    /**
     * Set before a refresh starts and cleared in the repository callback, so repeat calls return
     * early in the meantime.
     */
    private val _isRefreshing = MutableStateFlow(false)

    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Collects the same cached flow, so the LiveData consumer shares pages with the screen.
     */
    private val recentsPaginated: LiveData<PagingData<ContainerItemDataModel>> =
        pagingFlow.asLiveData()

    override fun paginatedLiveData(): LiveData<PagingData<ContainerItemDataModel>> = recentsPaginated

    override fun refreshData() {
        if (_isRefreshing.value) return
        _isRefreshing.value = true
        viewModelScope.launch(Dispatchers.IO) {
            rltRepo.refresh {
                manualRefreshTrigger.value += 1
                _isRefreshing.value = false
            }
        }
        // This runs right after the launch, not when the refresh completes, so the timestamp
        // marks the request time.
        lastRefreshTimeMs = System.currentTimeMillis()
    }

    fun refreshIfNeeded() {
        // Example: last request at 1,000,000 and now 1,200,000 gives 200,000, which is not over
        // 300,000, so nothing refreshes.
        val shouldRefresh = System.currentTimeMillis() - lastRefreshTimeMs > REFRESH_THRESHOLD_MS
        if (shouldRefresh) {
            refreshData()
        }
    }

    fun getItemId(model: ContainerItemDataModel): Long? = model.item?.itemId

    fun getItemType(model: ContainerItemDataModel): String? = model.item?.itemType

    /**
     * Returns false when the model has no item, since null never equals the audiobook type string.
     */
    fun isAudioBook(model: ContainerItemDataModel): Boolean =
        model.item?.itemType == SourceType.AudioBook.value

    /**
     * Forwards to the base class's didSelect; playback is requested unless the caller passes
     * false.
     */
    fun onItemSelected(model: ContainerItemDataModel, shouldPlay: Boolean = true) {
        didSelect(model, shouldPlay)
    }
}
