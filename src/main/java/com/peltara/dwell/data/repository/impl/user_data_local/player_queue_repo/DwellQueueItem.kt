/*
 * Wraps the two queue entry kinds, a playable container or a user playlist, and turns either into
 * a QueueItemEntity at a given index by delegating to that entity's asQueueItem; the sealed class
 * keeps the when exhaustive.
 */
package com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo

import com.peltara.dwell.data.databases.models.v3.QueueItemEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.asQueueItem
import com.peltara.dwell.data.databases.models.v3.playable_data.UserPlaylistInfoEntity

sealed class DwellQueueItem {
    class DwellContainer(val playableItem: PlayableItemInfoEntity) : DwellQueueItem()
    class UserPlaylist(
        val userPlayListInfo: UserPlaylistInfoEntity
    ) : DwellQueueItem()

    fun asQueueItem(index: Int): QueueItemEntity {
        return when (this) {
            is DwellContainer -> playableItem.asQueueItem(index)
            is UserPlaylist -> userPlayListInfo.asQueueItem(index)
        }
    }
}
