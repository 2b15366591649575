/*
 * Turns paged recent-listen entities into paged item models: each PagingData from source goes to a
 * SinceCutoffMappingCollector, which maps it using the manager before passing it to the caller.
 */
package com.peltara.dwell.managers.recently_listen_manager

import androidx.paging.PagingData
import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InProgressUserRecentsPaginatedSinceCutoffFlow(
    private val source: Flow<PagingData<RecentListenToEntity>>,
    private val manager: RecentlyListenManager
) : Flow<PagingData<ContainerItemDataModel>> {

    override suspend fun collect(collector: FlowCollector<PagingData<ContainerItemDataModel>>) {
        // Source is not read until this collect runs.
        source.collect(SinceCutoffMappingCollector(collector, manager))
    }
}
