package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist

import com.peltara.dwell.managers.media_player.protocols.Artworkable
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork
import com.peltara.dwell.utils.usx_parser.reader_themes.colors.AppColors

/**
 * Builds playlist artwork from the first items; an empty list gives None.
 */
fun List<Artworkable>.artworkState(
    artworkSize: ArtworkSize = ArtworkSize.TILE,
): PlayListArtwork {
    if (isEmpty()) return PlayListArtwork.None

    // Fewer than four items show a single artwork; four or more build a composite
    if (size < 4) {
        val item = firstOrNull() ?: return PlayListArtwork.None
        // Single artwork prefers the container URL, then the direct URL, then a sized URL;
        // experiences get a transparent color instead of their primary color.
        return PlayListArtwork.Simple(
            item.containerDirectUrl ?: item.directUrl ?: item.artworkUrl(artworkSize),
            if (item.isExperience) AppColors.INSTANCE.transparentHex else item.artworkPrimaryColor,
        )
    }

    // Composite uses exactly the first four items, e.g. six tracks yield four tiles.
    val artworkInfo = take(4).map { item ->
        item.artworkUrl(artworkSize) to item.artworkPrimaryColor
    }
    return PlayListArtwork.Composite(artworkInfo)
}

fun List<Artworkable>.artworkInfo(): List<Artworkable> = take(4)
