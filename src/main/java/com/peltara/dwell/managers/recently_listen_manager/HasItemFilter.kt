package com.peltara.dwell.managers.recently_listen_manager

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel

// Drops entries where item is null.
internal class HasItemFilter {

    /**
     * Returns false only for a null item, so such entries are dropped.
     */
    suspend operator fun invoke(model: ContainerItemDataModel): Boolean = model.item != null
}
