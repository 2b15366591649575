/*
 * Builds a downloaded-item row from a player container at the given position.
 */
@file:JvmName("DownloadItemEntityKt")

package com.peltara.dwell.data.databases.models.v3

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.utils.NumberUtils
import java.util.UUID

fun AudioTracksContainer.asDownloadedItem(position: Int): DownloadedItemEntity {
    // Without sourceObjectUUID a random UUID is made, so repeated calls on such a container give
    // rows with different keys.
    val uuid = sourceObjectUUID ?: UUID.randomUUID().toString()
    // Artist ids that are not numeric are skipped
    val offlineVAIds = offlineArtists.mapNotNull { NumberUtils.parseInt(it) }
    val entity = DownloadedItemEntity(uuid, id, itemType(), position, offlineVAIds)
    entity.playerArtworkUrl = directUrl
    return entity
}
