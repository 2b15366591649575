/*
 * Converts one RecentListenToEntity into a ContainerItemDataModel by asking the manager to resolve
 * the entity's item ID and type.
 */
package com.peltara.dwell.managers.recently_listen_manager

import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RecentListenToItemMapper(
    private val manager: RecentlyListenManager
) {

    suspend operator fun invoke(entity: RecentListenToEntity): ContainerItemDataModel =
        withContext(Dispatchers.IO) {
            ContainerItemDataModel(manager.resolveOrFetch(entity.itemID, entity.itemType))
        }
}
