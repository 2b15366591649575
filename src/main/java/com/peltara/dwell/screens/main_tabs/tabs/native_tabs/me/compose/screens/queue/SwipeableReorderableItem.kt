/*
 * Holds the content for a non-current queue row. It builds a remove swipe action bound to the item
 * and wraps the cell in SwipeableListItem. The reorderable scope and drag flag received from
 * ReorderableItem are handed on to SwipeableItemContent.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.queue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.SwipeableListItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.removeSwipeAction

import sh.calvin.reorderable.ReorderableCollectionItemScope

internal class SwipeableReorderableItem(
    private val onItemSwipeDelete: (QueueItemUiModel) -> Unit,
    private val item: QueueItemUiModel,
    private val listItem: QueueListItem,
    private val onItemClick: (QueueItemUiModel) -> Unit,
) : @Composable ReorderableCollectionItemScope.(Boolean) -> Unit {
    @Composable
    override fun invoke(
        thisReorderableItem: ReorderableCollectionItemScope,
        isDragging: Boolean,
    ) {
        val swipeAction = removeSwipeAction(
            onRemove = remember(onItemSwipeDelete, item) { SwipeDeleteCallback(onItemSwipeDelete, item) },
        )

        SwipeableListItem(
            action = swipeAction,
            shouldFillWidth = !isDragging,
            content = SwipeableItemContent(thisReorderableItem, item, isDragging, listItem, onItemClick),
        )
    }
}
