/*
 * Draws the current queue row inside ReorderableItem with no swipe action. It reads the divider
 * flag from the list entry and binds clicks to this item through a remembered callback.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.queue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import sh.calvin.reorderable.ReorderableCollectionItemScope

internal class CurrentItemContent(
    private val item: QueueItemUiModel,
    private val listItem: QueueListItem,
    private val onItemClick: (QueueItemUiModel) -> Unit,
) : @Composable ReorderableCollectionItemScope.(Boolean) -> Unit {
    @Composable
    override fun invoke(
        scope: ReorderableCollectionItemScope,
        isDragging: Boolean,
    ) {
        QueueItemCell(
            item = item,
            showDivider = (listItem as QueueListItem.Item).showDivider,
            false,
            onClick = remember(onItemClick, item) { QueueItemClickCallback(onItemClick, item) },
        )
    }
}
