/*
 * Immutable, serializable artwork descriptor that carries an item's artwork id, type, primary
 * color and optional direct URL.
 */
package com.peltara.dwell.data.databases.models.v3.playable_data

import com.peltara.dwell.managers.media_player.protocols.Artworkable
import java.io.Serializable

data class ArtworkData(
    override val artworkItemId: Long,
    override val artworkItemType: String,
    override val artworkPrimaryColor: String,
    override val directUrl: String?
) : Serializable, Artworkable
