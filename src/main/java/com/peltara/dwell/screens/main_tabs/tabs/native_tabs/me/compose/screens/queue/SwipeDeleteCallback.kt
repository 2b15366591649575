/*
 * Binds one queue item to the swipe-delete handler as a no-argument callback.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.queue

internal class SwipeDeleteCallback(
    private val onItemSwipeDelete: (QueueItemUiModel) -> Unit,
    private val item: QueueItemUiModel,
) : () -> Unit {
    override fun invoke() {
        onItemSwipeDelete(item)
    }
}
