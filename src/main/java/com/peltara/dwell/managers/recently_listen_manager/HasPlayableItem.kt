/*
 * True when a container item model's item is non-null; the check itself never suspends.
 */
package com.peltara.dwell.managers.recently_listen_manager

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel

internal suspend fun ContainerItemDataModel.hasPlayableItem(): Boolean =
        item != null
