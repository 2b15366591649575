/*
 * Binds a scripture track to the playlist item holding it, so its audio track takes its artwork
 * from the item's images.
 */
package com.peltara.dwell.models.v4.user_playlist

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v4.ScriptureTrack

class UserPlaylistTrack(
    val item: UserPlaylistItem,
    val track: ScriptureTrack
) {
    fun asAudioTrack(): AudioTrackEntity {
        val audioTrack = track.asAudioTrack()
        val artworkColor = item.images.artworkColor(ArtworkSize.LARGE)
        // A missing color becomes an empty string, while the urls are assigned as returned.
        audioTrack.artworkPrimaryColor = artworkColor ?: ""
        audioTrack.playerArtworkUrl = item.images.imageUrl(ArtworkSize.LARGE)
        audioTrack.smallSquareArtworkUrl = item.images.imageUrl(ArtworkSize.TILE)
        return audioTrack
    }
}
