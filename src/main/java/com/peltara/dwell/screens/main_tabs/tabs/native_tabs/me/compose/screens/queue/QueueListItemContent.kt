/*
 * Draws one row of the reorderable queue list by index. The entry is cast to QueueListItem and
 * sent to a section header, a queue row or a fixed bottom spacer. Each queue row is wrapped in
 * ReorderableItem under the shared reorderable state. The current item gets CurrentItemContent,
 * and every other item gets SwipeableReorderableItem, which adds swipe-to-delete. The click and
 * delete handlers are passed down unchanged and bound to a single item further in.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.queue

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

class QueueListItemContent(
    private val items: List<Any>,
    private val reorderableLazyListState: ReorderableLazyListState,
    private val onItemClick: (QueueItemUiModel) -> Unit,
    private val onItemSwipeDelete: (QueueItemUiModel) -> Unit,
) : @Composable() LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // Every element of items must be a QueueListItem; anything else throws ClassCastException.
        val listItem = items[index] as QueueListItem

        when (listItem) {
            is QueueListItem.Header -> {
                QueueSectionHeader(
                    title = listItem.title,
                    showTopDivider = listItem.showTopDivider,
                )
            }

            is QueueListItem.Item -> {
                val item = listItem.item

                // The current item cannot be swiped away.
                if (item.isCurrent) {
                    // The key is the item id so the drag state follows the item rather than its
                    // position.
                    lazyItemScope.ReorderableItem(
                        state = reorderableLazyListState,
                        key = item.id,
                        content = CurrentItemContent(item, listItem, onItemClick),
                    )
                } else {
                    lazyItemScope.ReorderableItem(
                        state = reorderableLazyListState,
                        key = item.id,
                        content = SwipeableReorderableItem(onItemSwipeDelete, item, listItem, onItemClick),
                    )
                }
            }

            is QueueListItem.BottomSpacer -> {
                // Leaves a fixed 32dp gap after the last row.
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}
