package com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list

import com.peltara.dwell.managers.media_player.protocols.Artworkable
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.utils.usx_parser.reader_themes.colors.AppColors

/**
 * Computes the [PlayListArtwork] display state from any [Artworkable] collection.
 *
 * Rules:
 * - 0 artworks  → [PlayListArtwork.None]
 * - 1–3         → [PlayListArtwork.Simple] with the first item's URL + color
 * - 4+          → [PlayListArtwork.Composite] with the first 4 items' URLs + colors
 */
fun List<Artworkable>.artworkState(
    artworkSize: ArtworkSize = ArtworkSize.TILE
): PlayListArtwork {
    if (isEmpty()) return PlayListArtwork.None
    if (size < 4) {
        // Unreachable after the isEmpty check, but keeps the result non-null without !!.
        val first = firstOrNull() ?: return PlayListArtwork.None
        // A direct URL wins over a size-based one for a single artwork.
        val url = first.directUrl ?: first.artworkUrl(artworkSize)
        // Experiences get a transparent color instead of their primary color.
        val color = if (first.isExperience) AppColors.INSTANCE.transparentHex
                    else first.artworkPrimaryColor
        return PlayListArtwork.Simple(url = url, color = color)
    }
    // With 4 or more items only the first 4 are used; directUrl and isExperience are ignored here.
    val entries = take(4).map { item ->
        item.artworkUrl(artworkSize) to item.artworkPrimaryColor
    }
    return PlayListArtwork.Composite(entries)
}
/**
 * Same 4-item cap as the composite artwork above.
 */
fun List<Artworkable>.artworkInfo(): List<Artworkable> {
    return take(4)
}
