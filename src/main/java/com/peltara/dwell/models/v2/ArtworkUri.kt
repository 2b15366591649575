/*
 * Extension functions that pick an artwork URL string for playable items and track containers.
 * Each one returns a URL from the item itself when the item type calls for it, and otherwise falls
 * back to ArtworkUriProvider. DwellExperience and DwellSeries items use their player artwork URL,
 * or an empty string when there is none. User playlists take their URL from the artwork state
 * built from their artwork items.
 */
@file:JvmName("ArtworkUriProviderKt")

package com.peltara.dwell.models.v2

import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.playerArtworkUrl
import com.peltara.dwell.managers.media_player.protocols.Artworkable
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.artworkState
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork

fun PlayableItemInfoEntity.artworkUrl(size: ArtworkSize = ArtworkSize.LANDSCAPE) =
    ArtworkUriProvider.getUrl(this, size)

/**
 * directUrl wins when present; an empty string never comes from directUrl, only from a missing
 * player artwork URL.
 */
fun Artworkable.artworkUrl(size: ArtworkSize = ArtworkSize.LANDSCAPE): String {
    return directUrl ?: run {
        // This path has no UserPlaylist branch, so playlists reached through Artworkable get a
        // provider URL rather than their composite artwork.
        if (this is AudioTracksContainer) {
            return when (itemType()) {
                SourceType.DwellExperience.value,
                SourceType.AudioBook.value,
                SourceType.DwellExperience.value,
                SourceType.DwellSeries.value,
                -> playerArtworkUrl() ?: ""
                else -> ArtworkUriProvider.getUrl(this, size)
            }
        }
        return ArtworkUriProvider.getUrl(this, size)
    }
}

/**
 * directUrl is only consulted in the fallback branch, through
 * ArtworkUriProvider.getUrl(container).
 */
fun AudioTracksContainer.artworkUrl(size: ArtworkSize = ArtworkSize.LANDSCAPE): String {
    return when (itemType()) {
        SourceType.DwellExperience.value,
        SourceType.DwellSeries.value,
        -> playerArtworkUrl() ?: ""
        SourceType.UserPlaylist.value -> {
            val artworkState = artworkItems().artworkState(size)
            when (artworkState) {
                is PlayListArtwork.Simple -> {
                    artworkState.artworkUrl
                }

                is PlayListArtwork.Composite -> {
                    // For composite artwork, the first element of the first URL pair is used as
                    // the single URL.
                    artworkState.urls[0].first
                }

                is PlayListArtwork.None -> ""
            }
        }

        else -> ArtworkUriProvider.getUrl(this, size)
    }
}
