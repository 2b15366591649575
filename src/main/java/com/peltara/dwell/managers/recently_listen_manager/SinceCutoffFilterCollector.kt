/*
 * Applies SinceCutoffFilter to every PagingData passing through a flow and forwards the filtered
 * result downstream.
 */
package com.peltara.dwell.managers.recently_listen_manager

import androidx.paging.PagingData
import androidx.paging.filter
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import kotlinx.coroutines.flow.FlowCollector

class SinceCutoffFilterCollector<T : PagingData<ContainerItemDataModel>>(
    private val downstream: FlowCollector<PagingData<ContainerItemDataModel>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(
            value.filter(
                predicate = SinceCutoffFilter()
            )
        )
    }
}
