/*
 * Serves the favorites list as paged data and reloads it on demand or when stale. The paging flow
 * restarts whenever a local counter or the repo's cache signal changes, and refreshData asks the
 * repo to refresh and bumps the counter in its callback. A flag blocks overlapping refreshes, and
 * refreshIfNeeded skips refreshing within five minutes of the last start.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.managers.favorites.IFavoritesRepo
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class FavoritesViewModel(
    private val favoritesRepo: IFavoritesRepo, sender: IEventSender
) : ContainerItemsViewModel(sender) {

    companion object {
        private const val REFRESH_THRESHOLD_MS = 5 * 60 * 1000L // 5 minutes
    }

    // Track last refresh time
    private var lastRefreshTimeMs = 0L

    // Manual refresh trigger
    private val manualRefreshTrigger = MutableStateFlow(0)

    // Reloads favorites whenever a manual refresh is triggered or the repo's cache changes
    val favoritesPagingFlow = manualRefreshTrigger.combine(favoritesRepo.cacheUpdatedSignal) { a, b -> a + b }.flatMapLatest {
            // flatMapLatest ignores the sum and cancels the previous query, so every combined
            // emission starts a fresh paged load, and cachedIn shares that load within
            // viewModelScope.
            favoritesRepo.userFavoritesPaginatedFlow()
        }.cachedIn(viewModelScope)

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    override fun paginatedLiveData(): LiveData<PagingData<ContainerItemDataModel>> = favoritesPagingFlow.asLiveData()

    override fun refreshData() {
        // Calls made while a refresh is running return here, and the flag is cleared only in the
        // repo's callback.
        if (_isRefreshing.value) return
        _isRefreshing.value = true

        viewModelScope.launch(Dispatchers.IO) {
            favoritesRepo.refresh {
                // Bumping the counter changes the combined value, which reloads the paging flow
                // after the repo refresh; the flag is cleared once the refresh has ended.
                manualRefreshTrigger.value += 1
                _isRefreshing.value = false
            }
        }

        // The time is stamped when the refresh starts, not when the repo finishes.
        lastRefreshTimeMs = System.currentTimeMillis()
    }


    /**
     * Since lastRefreshTimeMs starts at 0, the first call refreshes, but a call 240000 ms after a
     * refresh is skipped because that is not above 300000.
     */
    fun refreshIfNeeded() {
        val timeSinceLastRefresh = System.currentTimeMillis() - lastRefreshTimeMs
        if (timeSinceLastRefresh > REFRESH_THRESHOLD_MS) {
            refreshData()
        }
    }


}
