/*
 * Loads a user playlist as a track container. It looks the playlist up by uuid when the server id
 * is -1 and by id otherwise, then converts it using the item's shuffle flag.
 */
package com.peltara.dwell.data.repository.impl

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo

suspend fun ContainerV3RepoImpl.getUserPlaylist(playableItem: PlayableItem): AudioTracksContainer? {
    return (
        when {
            // Playlists without a server id (-1) are looked up by uuid
            playableItem.sourcreObjectId != (-1).toLong() -> userPlaylistRepository.getPlaylistInfo(playableItem.sourcreObjectId)
            else                                         -> userPlaylistRepository.getPlaylistInfoByUuid(playableItem.uuid)
        }
    ).data()?.asAudioTrackContainer(playableItem.shuffle)?.apply {
        // Replaces the container's own resume point with the position the caller asked for.
        resumeAt = playableItem.resumeAt
    }
}
