/*
 * Draws the cell inside a swipeable queue row. It forwards the reorderable item scope, the drag
 * flag and the divider choice, and binds clicks to this item.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.queue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import sh.calvin.reorderable.ReorderableCollectionItemScope

internal class SwipeableItemContent(
    private val thisReorderableItem: ReorderableCollectionItemScope,
    private val item: QueueItemUiModel,
    private val isDragging: Boolean,
    private val listItem: QueueListItem,
    private val onItemClick: (QueueItemUiModel) -> Unit,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        QueueItemCell(
            reorderableCollectionItemScope = thisReorderableItem,
            queueItemUiModel = item,
            isDragging = isDragging,
            showDivider = (listItem as QueueListItem.Item).showDivider,
            onItemClick = remember(onItemClick, item) { SwipeItemClickCallback(onItemClick, item) },
        )
    }
}
