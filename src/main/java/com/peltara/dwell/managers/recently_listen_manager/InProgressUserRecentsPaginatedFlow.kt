/*
 * Adapts a stream of paged items so every PagingData that source emits is forwarded through an
 * InProgressUserRecentsPaginatedCollector wrapped around the caller's collector.
 */
package com.peltara.dwell.managers.recently_listen_manager

import androidx.paging.PagingData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InProgressUserRecentsPaginatedFlow(
    private val source: Flow<PagingData<ContainerItemDataModel>>
) : Flow<PagingData<ContainerItemDataModel>> {

    override suspend fun collect(collector: FlowCollector<PagingData<ContainerItemDataModel>>) {
        // Each collect call builds a fresh wrapper, so separate collections share no collector
        // state.
        source.collect(InProgressUserRecentsPaginatedCollector(collector))
    }
}
