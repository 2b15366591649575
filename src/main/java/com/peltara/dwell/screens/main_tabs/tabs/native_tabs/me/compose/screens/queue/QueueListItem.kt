/*
 * Models the rows of the queue list as headers, queue items and one bottom spacer, each carrying a
 * key.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.queue

sealed class QueueListItem(
    val key: String,
) {
    /**
     * The key is built from the title, so two headers with equal titles share a key.
     */
    data class Header(
        val title: String,
        val showTopDivider: Boolean,
    ) : QueueListItem("header_$title")

    data class Item(
        val item: QueueItemUiModel,
        val showDivider: Boolean,
    ) : QueueListItem(item.id)

    data object BottomSpacer : QueueListItem("bottom_spacer")
}
