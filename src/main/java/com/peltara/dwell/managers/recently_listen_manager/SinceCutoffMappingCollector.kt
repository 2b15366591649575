/*
 * Maps each PagingData of recent-listen entities to PagingData of ContainerItemDataModel with a
 * SinceCutoffMapper bound to the manager, then emits it downstream;
 * InProgressUserRecentsPaginatedSinceCutoffFlow collects through it.
 */
package com.peltara.dwell.managers.recently_listen_manager

import androidx.paging.PagingData
import androidx.paging.map
import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import kotlinx.coroutines.flow.FlowCollector

class SinceCutoffMappingCollector<T : PagingData<RecentListenToEntity>>(
    private val downstream: FlowCollector<PagingData<ContainerItemDataModel>>,
    private val manager: RecentlyListenManager
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(
            value.map(
                transform = SinceCutoffMapper(manager)
            )
        )
    }
}
