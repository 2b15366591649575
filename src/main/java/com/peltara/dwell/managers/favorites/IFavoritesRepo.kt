/*
 * Declares a favorites store keyed by AudioTracksContainer: membership checks, adding and
 * removing, an observable count, a StateFlow signal, plain and paged listings, a refresh with an
 * optional completion callback, and pre-caching of playable info.
 */
package com.peltara.dwell.managers.favorites

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface IFavoritesRepo {
    fun isFavoriteItem(item: AudioTracksContainer): Boolean

    fun addToFavorites(item: AudioTracksContainer)

    fun removeFromFavorites(item: AudioTracksContainer)

    fun favoritesCount(): LiveData<Int>

    val cacheUpdatedSignal: StateFlow<Int>

    /**
     * With the default limit of Int.MAX_VALUE, a caller that passes no limit asks for the whole
     * list.
     */
    fun userFavorites(limit: Int = Int.MAX_VALUE): List<PlayableItemInfoEntity>

    fun userFavoritesPaginatedFlow(): Flow<PagingData<ContainerItemDataModel>>

    fun refresh(callback: (() -> Unit)? = null);

    fun preCacheFavoritesPlayableInfos(count: Int = 20);
}
