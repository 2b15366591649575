/*
 * Builds a ContainerItemDataModel for one recent-listen entity by passing its itemID and itemType
 * to manager.resolveOrFetch.
 */
package com.peltara.dwell.managers.recently_listen_manager

import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import kotlinx.coroutines.CoroutineScope

internal class CompletedRecentsResolveBlock(
    private val manager: RecentlyListenManager,
    private val entity: RecentListenToEntity
) : suspend (CoroutineScope) -> ContainerItemDataModel {
    /**
     * The scope argument is unused, and this signature lets the object serve as a withContext
     * block.
     */
    override suspend fun invoke(scope: CoroutineScope): ContainerItemDataModel {
        return ContainerItemDataModel(
            manager.resolveOrFetch(
                entity.itemID,
                entity.itemType
            )
        )
    }
}
