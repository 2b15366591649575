/*
 * Turns each PagingData of recent-listen entities into PagingData of ContainerItemDataModel:
 * entries failing InProgressRecentsSupportedPredicate are dropped, the rest are mapped through
 * InProgressRecentsResolveMapper, and the result goes downstream.
 */
package com.peltara.dwell.managers.recently_listen_manager

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import kotlinx.coroutines.flow.FlowCollector

// Converte PagingData<RecentListenToEntity> → PagingData<ContainerItemDataModel> resolvendo itens.
class InProgressRecentsMapCollector<T>(
    private val downstream: FlowCollector<PagingData<ContainerItemDataModel>>,
    private val manager: RecentlyListenManager
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val pagingData = value as PagingData<RecentListenToEntity>
        // Filtering before mapping means the resolve mapper runs only for entries that passed the
        // predicate.
        val mapped = pagingData
            .filter(InProgressRecentsSupportedPredicate())
            .map(InProgressRecentsResolveMapper(manager))
        downstream.emit(mapped)
    }
}
