/*
 * Filters each PagingData passing through emit with CompletedRecentsItemPredicate, then hands the
 * narrowed PagingData to the wrapped downstream collector.
 */
package com.peltara.dwell.managers.recently_listen_manager

import androidx.paging.PagingData
import androidx.paging.filter
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import kotlinx.coroutines.flow.FlowCollector

class CompletedRecentsFilterCollector<T>(
    private val downstream: FlowCollector<PagingData<ContainerItemDataModel>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Erasure means this cast checks only for PagingData, so the items must already be
        // ContainerItemDataModel.
        val pagingData = value as PagingData<ContainerItemDataModel>
        val filtered = pagingData.filter(CompletedRecentsItemPredicate())
        downstream.emit(filtered)
    }
}
