/*
 * Builds a container item model for a recent-listen entry by looking up its stored playable info
 * by id and type on the IO dispatcher. The lookup result is passed straight to the model's
 * constructor.
 */
package com.peltara.dwell.managers.recently_listen_manager

import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RecentlyListenManager.resolveRecentItem(entity: RecentListenToEntity): ContainerItemDataModel =
        withContext(Dispatchers.IO) {
            val item = db.playableItemInfosDao().findBy(entity.itemID, entity.itemType)
            ContainerItemDataModel(item)
        }
