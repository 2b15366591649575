/*
 * Same filtering step as CompletedRecentsFilterCollector: each PagingData passed to emit is
 * narrowed with CompletedRecentsItemPredicate and forwarded downstream, so only models with a
 * non-null item remain.
 */
package com.peltara.dwell.managers.recently_listen_manager

import androidx.paging.PagingData
import androidx.paging.filter
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import kotlinx.coroutines.flow.FlowCollector

// Filtra recents sem item resolvido.
class InProgressRecentsFilterCollector<T>(
    private val downstream: FlowCollector<PagingData<ContainerItemDataModel>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the PagingData type is checked at runtime.
        val pagingData = value as PagingData<ContainerItemDataModel>
        val filtered = pagingData.filter(CompletedRecentsItemPredicate())
        downstream.emit(filtered)
    }
}
