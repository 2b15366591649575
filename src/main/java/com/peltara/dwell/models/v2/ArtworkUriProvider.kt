/*
 * Builds artwork variant URLs. The typed overloads all return the entity's directUrl when it is
 * non-null. Otherwise they delegate to the (itemType, itemId, size) overload, which builds a URL
 * from path segments and a SHA-256 hash.
 */
package com.peltara.dwell.models.v2

import android.os.Build

import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.managers.media_player.protocols.Artworkable
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.utils.sha256

@Suppress("MemberVisibilityCanBePrivate")
object ArtworkUriProvider {

    fun getUrl(
        entity: PlayableItemInfoEntity,
        size: ArtworkSize = ArtworkSize.LANDSCAPE,
    ): String {
        return entity.directUrl ?: getUrl(entity.artworkItemType, entity.artworkItemId, size)
    }

    fun getUrl(
        artworkable: Artworkable,
        size: ArtworkSize = ArtworkSize.LANDSCAPE,
    ): String {
        return artworkable.directUrl
            ?: getUrl(artworkable.artworkItemType, artworkable.artworkItemId, size)
    }

    fun getUrl(
        container: AudioTracksContainer,
        size: ArtworkSize = ArtworkSize.LANDSCAPE,
    ): String {
        return container.directUrl
            ?: getUrl(container.artworkItemType, container.artworkItemId, size)
    }

    /**
     * Segments come in this order: type, id, image kind, variant, hash. For example, itemType
     * "album", id 7 and TILE give album/7/square_image/tile/ followed by the hash.
     */
    fun getUrl(
        itemType: String,
        itemId: Long,
        size: ArtworkSize = ArtworkSize.LANDSCAPE,
    ): String {
        // The hash input includes the size's string form, so each size yields a different final
        // segment for the same item.
        val hash = "hash/1.0/$itemType$itemId$size".sha256()
        val dimension = when (size) {
            ArtworkSize.LANDSCAPE -> "landscape_image" to "hero"
            ArtworkSize.TILE -> "square_image" to "tile"
            // Below API 28, LARGE requests the "tile" variant, but its hash still comes from
            // LARGE.
            ArtworkSize.LARGE -> "square_image" to if (Build.VERSION.SDK_INT >= 28) "large" else "tile"
        }
        return StringBuilder()
            .append("https://artwork.example/variants/")
            .append(itemType)
            .append("/")
            .append(itemId)
            .append("/")
            .append(dimension.first)
            .append("/")
            .append(dimension.second)
            .append("/")
            .append(hash)
            .toString()
    }
}
