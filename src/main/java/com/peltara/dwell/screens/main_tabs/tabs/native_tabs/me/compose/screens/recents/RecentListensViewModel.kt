package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.recents

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.managers.recently_listen_manager.IRecentlyListenRepo
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * Paginated view model for the recents list (paging 3).
 */
class RecentListensViewModel(
    private val rltRepo: IRecentlyListenRepo,
    eventSender: IEventSender
) : ContainerItemsViewModel(eventSender) {

    private val manualRefreshTrigger = MutableStateFlow(0)

    /**
     * Each emission from either the manual trigger or the repo's cache signal rebuilds the pager.
     * flatMapLatest cancels the previous paging source, and cachedIn keeps pages across collectors
     * for the life of viewModelScope.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val pagingFlow: Flow<PagingData<ContainerItemDataModel>> =
        combine(manualRefreshTrigger, rltRepo.cacheUpdatedSignal) { trigger, signal ->
            trigger + signal
        }.flatMapLatest {
            rltRepo.inProgressUserRecentsPaginatedSinceCutoff()
        }.cachedIn(viewModelScope)

    /**
     * A single LiveData instance is shared, so every observer sees the same cached paging stream.
     */
    private val recentsPaginated = pagingFlow.asLiveData()

    override fun paginatedLiveData(): LiveData<PagingData<ContainerItemDataModel>> {
        return recentsPaginated
    }

    // Loading state for refresh
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    // Last refresh time, used by refreshIfNeeded()
    private var lastRefreshTimeMs: Long = 0

    override fun refreshData() {
        // Guard against concurrent refreshes
        if (_isRefreshing.value) return

        // The flag is reset from the refresh callback, once the repo refresh has ended.
        _isRefreshing.value = true
        // Refresh repo data, then bump the manual trigger
        viewModelScope.launch(Dispatchers.IO) {
            // The trigger is bumped only from the refresh callback, so the list reloads after the
            // repo has refreshed, not when the refresh starts.
            rltRepo.refresh {
                manualRefreshTrigger.value++
                _isRefreshing.value = false
            }
        }
        lastRefreshTimeMs = System.currentTimeMillis()
    }

    /**
     * Refresh data if stale (>5 min since last refresh).
     */
    fun refreshIfNeeded() {
        // lastRefreshTimeMs starts at 0, so the first call always refreshes. After that, a refresh
        // runs only once more than 300000 ms have passed since the last one.
        if (System.currentTimeMillis() - lastRefreshTimeMs > REFRESH_THRESHOLD_MS) {
            refreshData()
        }
    }

    fun getItemId(model: ContainerItemDataModel) = model.item?.itemId

    fun getItemType(model: ContainerItemDataModel) = model.item?.itemType

    fun isAudioBook(model: ContainerItemDataModel): Boolean {
        return model.item?.itemType == SourceType.AudioBook.value
    }

    /**
     * Handle item selection.
     */
    fun onItemSelected(model: ContainerItemDataModel, listIndex: Boolean = true) {
        didSelect(model, listIndex)
    }

    /**
     * Remove an item from the user's "Keep Listening" section by resetting
     * the progress of its recents entry via resetProgress().
     */
    fun removeFromKeepListening(model: ContainerItemDataModel) {
        // Items with no id or type are ignored.
        val itemId = model.item?.itemId ?: return
        val itemType = model.item?.itemType ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // If no recents entry matches, nothing is reset.
            val rlte = rltRepo.find(
                PlayableItem(
                    sourcreObjectType = itemType,
                    sourcreObjectId = itemId
                )
            ) ?: return@launch
            rltRepo.resetProgress(rlte)
        }
    }
    companion object {
        /** Refresh threshold in milliseconds (5 minutes) */
        private const val REFRESH_THRESHOLD_MS = 5 * 60 * 1000L
    }
}
