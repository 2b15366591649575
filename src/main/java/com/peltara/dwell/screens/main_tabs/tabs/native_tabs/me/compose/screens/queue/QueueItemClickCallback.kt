/*
 * Binds one queue item to the click handler as a no-argument callback.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.queue

internal class QueueItemClickCallback(
    private val onItemClick: (QueueItemUiModel) -> Unit,
    private val item: QueueItemUiModel,
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
