/*
 * Flattens a QueueItem into the fields one queue row shows, keeping the item itself and its queue
 * position. The from factory reads each field from the item once and asks for tile-sized artwork.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.queue

import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.main_tabs.audio_queue.QueueItem
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork

/**
 * id comes from the item's stableId, and originalIndex is the queueIndex passed to from, not a
 * position in any filtered list.
 */
data class QueueItemUiModel(
    val id: String,
    val originalIndex: Int,
    val title: String,
    val subtitle: String,
    val containerTitle: String,
    val artwork: PlayListArtwork,
    val isCurrent: Boolean,
    val isFromContainer: Boolean,
    val queueItem: QueueItem,
) {
    companion object {
        fun from(
            item: QueueItem,
            queueIndex: Int,
            isCurrent: Boolean,
        ): QueueItemUiModel {
            return QueueItemUiModel(
                id = item.stableId(),
                originalIndex = queueIndex,
                title = item.title(),
                subtitle = item.subTitle(),
                containerTitle = if (item.isFromContainer()) {
                    // Only read when isFromContainer is true; other items get an empty container
                    // title.
                    item.containerTitle()
                } else {
                    ""
                },
                artwork = item.playbaleArtwork(ArtworkSize.TILE),
                isCurrent = isCurrent,
                isFromContainer = item.isFromContainer(),
                queueItem = item,
            )
        }
    }
}
