/*
 * A cold flow wrapper: every collect call subscribes to the source anew and routes its PagingData
 * through CompletedRecentsFilterCollector, so the collector sees only models with a non-null item.
 */
package com.peltara.dwell.managers.recently_listen_manager

import androidx.paging.PagingData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CompletedRecentsFlow(
    private val source: Flow<PagingData<ContainerItemDataModel>>
) : Flow<PagingData<ContainerItemDataModel>> {
    override suspend fun collect(
        collector: FlowCollector<PagingData<ContainerItemDataModel>>
    ) {
        source.collect(
            CompletedRecentsFilterCollector(collector)
        )
    }
}
