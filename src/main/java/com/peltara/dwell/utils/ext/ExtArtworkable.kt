/*
 * Chooses which artworks make up a playlist cover. Items are deduplicated by identifier(), keeping
 * the first occurrence and the original order. One distinct item gives a single image. Two or
 * three distinct items are repeated to fill four slots, and four or more are used once each.
 */
package com.peltara.dwell.utils.ext

import com.peltara.dwell.managers.media_player.protocols.Artworkable
import com.peltara.dwell.managers.media_player.protocols.identifier
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork

fun List<Artworkable>.distinctArtworkInfo(): List<Artworkable> {
    
    // Lists of fewer than four items are returned unchanged, without deduplication.
    if (this.size < 4) { return this }
    
    var result = this.toMutableList()
    
    val uniqueIds = HashSet<Any?>()
    val unique = mutableListOf<Artworkable>()
    for (item in this) {
        if (uniqueIds.add(item.identifier())) {
            unique.add(item)
        }
    }
    when {
        unique.size == 1 -> return listOf(this.first())
        // Example: identifiers A, B, A, B, A give unique [A, B], so the result is [A, B, A, B].
        unique.size == 2 || unique.size == 3 -> {
            result = unique.toMutableList()
            result.addAll(unique)
        }
        
        unique.size >= 4 -> { result = unique.toMutableList() }
    }
    return result
}

fun List<Artworkable>.distinctArtworkState(size: ArtworkSize = ArtworkSize.TILE): PlayListArtwork? {
    
    // An empty list gives None, which also keeps first() below from throwing.
    if (isEmpty()) { return PlayListArtwork.None }
    
    // Below four items only the first item's artwork and colour are used.
    if (this.size < 4) {
        return PlayListArtwork.Simple(this.first().artworkUrl(size), this.first().artworkPrimaryColor)
    }
    
    var result = this.toMutableList()
    
    val uniqueIds = HashSet<Any?>()
    val unique = mutableListOf<Artworkable>()
    for (item in this) {
        if (uniqueIds.add(item.identifier())) {
            unique.add(item)
        }
    }
    when {
        unique.size == 1 -> return PlayListArtwork.Simple(this.first().artworkUrl(size), this.first().artworkPrimaryColor)
        unique.size == 2 || unique.size == 3 -> {
            result = unique.toMutableList()
            result.addAll(unique)
        }
        
        unique.size >= 4 -> { result = unique.toMutableList() }
    }
    // Example: unique [A, B, C] doubles to [A, B, C, A, B, C], and take(4) keeps A, B, C, A.
    val state = result.take(4).map { it.artworkUrl(size) to it.artworkPrimaryColor }
    return PlayListArtwork.Composite(state)
}
