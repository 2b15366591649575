/*
 * Supplies a list screen with the user's completed recent listens as a count and a paged item
 * stream, both read from the recently-listened repository as LiveData. The parent view model reads
 * the pages through paginatedLiveData, and refreshData wraps a repository refresh in a loading
 * indicator.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.recent_listens

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.managers.recently_listen_manager.IRecentlyListenRepo
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemsViewModel

class ListenAgainViewModel(
    private val rltRepo: IRecentlyListenRepo,
    eventSender: IEventSender
) : ContainerItemsViewModel(eventSender) {

    val recentsCount: LiveData<Int> = rltRepo.completedUserRecentsCount()
    /**
     * cachedIn ties the loaded pages to viewModelScope, so new observers share them instead of
     * loading again.
     */
    private val recentsPaginated: LiveData<PagingData<ContainerItemDataModel>> =
        rltRepo.completedUserRecentsPaginated().cachedIn(viewModelScope).asLiveData()

    override fun paginatedLiveData() = recentsPaginated

    override fun refreshData() {
        showLoading()
        rltRepo.refresh {
            // The indicator stays on until the repository runs this callback.
            showLoading(false)
        }
    }
}
