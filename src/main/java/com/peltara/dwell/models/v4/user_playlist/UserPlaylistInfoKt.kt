@file:JvmName("UserPlaylistInfoKt")

package com.peltara.dwell.models.v4.user_playlist

import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork

/**
 * Picks the local cover: None for an empty list, a four-tile composite for four or more items,
 * otherwise the first item's artwork alone.
 */
fun UserPlaylistInfo.localArtworkState(): PlayListArtwork {
    if (items.isEmpty()) {
        return PlayListArtwork.None
    }
    // Four or more items get a composite of the first four artworks; a missing URL or colour
    // becomes an empty string and composite tiles are kept even when empty.
    if (items.size >= 4) {
        return PlayListArtwork.Composite(items.take(4).map {
            Pair(it.images.imageUrl(ArtworkSize.TILE) ?: "", it.images.artworkColor(ArtworkSize.TILE) ?: "")
        })
    }
    val first = items.first()
    val imageUrl = first.images.imageUrl(ArtworkSize.TILE) ?: ""
    // With one to three items only the first is used, and it yields None when it has no URL.
    if (imageUrl.isEmpty()) {
        return PlayListArtwork.None
    }
    return PlayListArtwork.Simple(imageUrl, first.images.artworkColor(ArtworkSize.TILE) ?: "")
}

@JvmName("localArtworkStateFor")
fun localArtworkState(info: UserPlaylistInfo): PlayListArtwork = info.localArtworkState()
