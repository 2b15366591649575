/*
 * Converts a playable item record into a user playlist item that belongs to the given playlist.
 */
package com.peltara.dwell.data.databases.models

import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import java.util.Date

fun PlayableItemInfoEntity.asUserPlayListItem(playlistId: String): UserPlaylistItem {
    // updatedAt is set to the current time on every conversion, deletedAt is copied from the
    // source, and syncedAt stays null.
    return UserPlaylistItem(
        playlistItemId = this.originalUUID(),
        userPlayListId = playlistId,
        itemId = this.itemId,
        itemType = this.itemType,
        position = this.position,
        updatedAt = Date(),
        deletedAt = this.deletedAt
    )
}
