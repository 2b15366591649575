@file:JvmName("FavoritesManagerKt")

package com.peltara.dwell.managers.favorites

import com.peltara.dwell.data.databases.models.v3.FavoriteEntity
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import java.util.Date
import java.util.UUID

/**
 * Builds a new favorite with a random id and the current time, so two calls for one track
 * yield two distinct entities.
 */
fun AudioTracksContainer.asFavorite(): FavoriteEntity =
    FavoriteEntity(UUID.randomUUID().toString(), id, itemType(), Date())

/**
 * Strictly later: equal dates return false.
 */
fun greater(data1: Date, data2: Date): Boolean = data1 > data2
