/*
 * A suspend predicate for PagingData.filter that keeps a model only when its item is non-null.
 */
package com.peltara.dwell.managers.recently_listen_manager

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel

internal class CompletedRecentsItemPredicate : suspend (ContainerItemDataModel) -> Boolean {
    override suspend fun invoke(model: ContainerItemDataModel): Boolean {
        return model.item != null
    }
}
