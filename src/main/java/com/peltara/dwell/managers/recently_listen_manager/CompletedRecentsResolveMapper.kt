/*
 * Maps a recent-listen entity to a ContainerItemDataModel by running CompletedRecentsResolveBlock
 * on Dispatchers.IO, so the manager's resolve-or-fetch call stays off the caller's dispatcher.
 */
package com.peltara.dwell.managers.recently_listen_manager

import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CompletedRecentsResolveMapper(
    private val manager: RecentlyListenManager
) : suspend (RecentListenToEntity) -> ContainerItemDataModel {
    override suspend fun invoke(entity: RecentListenToEntity): ContainerItemDataModel {
        // withContext suspends until the block returns its model.
        return withContext(
            Dispatchers.IO,
            CompletedRecentsResolveBlock(manager, entity)
        )
    }
}
