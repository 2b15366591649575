/*
 * A cold flow adapter: each collect call starts a fresh collection of the entity source and wraps
 * the caller's collector in InProgressRecentsMapCollector, which filters and resolves every
 * emitted PagingData.
 */
package com.peltara.dwell.managers.recently_listen_manager

import androidx.paging.PagingData
import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Converte PagingData<RecentListenToEntity> → PagingData<ContainerItemDataModel> resolvendo itens.
class InProgressRecentsMappedFlow(
    private val source: Flow<PagingData<RecentListenToEntity>>,
    private val manager: RecentlyListenManager
) : Flow<PagingData<ContainerItemDataModel>> {
    override suspend fun collect(
        collector: FlowCollector<PagingData<ContainerItemDataModel>>
    ) {
        // The manager is passed through so the collector's mapper can resolve items.
        source.collect(
            InProgressRecentsMapCollector(
                collector,
                manager
            )
        )
    }
}
