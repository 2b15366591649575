/*
 * Binds one queue item to the click handler for swipeable rows.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.queue

internal class SwipeItemClickCallback(
    private val onItemClick: (QueueItemUiModel) -> Unit,
    private val item: QueueItemUiModel,
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
