/*
 * Fetches the stored playable info for a user playlist by uuid when the id is -1, and by server id
 * otherwise. It returns whatever data() yields, which may be null.
 */
package com.peltara.dwell.data.repository.impl

import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity

suspend fun ContainerV3RepoImpl.getUserPlaylistPlayableInfo(playableItem: PlayableItem): PlayableItemInfoEntity? {
    return (
        when {
            // Playlists without a server id (-1) are looked up by uuid
            playableItem.sourcreObjectId == (-1).toLong() -> userPlaylistRepository.getPlaylistPlayableInfoByUuid(playableItem.uuid)
            else                                         -> userPlaylistRepository.getPlaylistPlayableInfo(playableItem.sourcreObjectId)
        }
    ).data()
}
