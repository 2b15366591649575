/*
 * Declares the contract for recently listened items. It covers listener registration, editing and
 * finding entries, refreshing and pre-caching playable info, and querying recents as lists, paging
 * flows and LiveData counts. Recents are split into all, in-progress and completed, each with a
 * cutoff or paginated variant.
 */
package com.peltara.dwell.managers.recently_listen_manager

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface IRecentlyListenRepo {

    /**
     * As a StateFlow it always holds a current value and emits to collectors only when that Int
     * changes.
     */
    val cacheUpdatedSignal: StateFlow<Int>

    fun startListen(listener: RecentListenListener)

    fun stopListen(listener: RecentListenListener)

    fun add(entity: RecentListenToEntity)

    fun remove(entity: RecentListenToEntity)

    fun find(item: PlayableItem): RecentListenToEntity?

    fun resetProgress(entity: RecentListenToEntity)

    /**
     * The callback is optional and defaults to null.
     */
    fun refresh(callback: (() -> Unit)? = null)

    fun preCacheRecentsPlayableInfos(pageSize: Int = 20)

    /**
     * The default limit of Int.MAX_VALUE leaves the list in effect unbounded.
     */
    fun allRecents(limit: Int = Int.MAX_VALUE): List<PlayableItemInfoEntity>

    fun inProgressRecents(limit: Int = Int.MAX_VALUE): List<PlayableItemInfoEntity>

    fun inProgressRecentsSinceCutoff(limit: Int = Int.MAX_VALUE): List<PlayableItemInfoEntity>

    fun completedRecents(limit: Int = Int.MAX_VALUE): List<PlayableItemInfoEntity>

    fun completedUserRecentsPaginated(): Flow<PagingData<ContainerItemDataModel>>

    fun inProgressUserRecentsCount(): LiveData<Int>

    fun completedUserRecentsCount(): LiveData<Int>

    fun inProgressUserRecentsPaginated(): Flow<PagingData<ContainerItemDataModel>>

    fun inProgressUserRecentsPaginatedSinceCutoff(): Flow<PagingData<ContainerItemDataModel>>

    /**
     * The constant is in epoch milliseconds and needs a Long, since the value is far beyond Int
     * range.
     */
    companion object {
        // 2026/02/15 00:00:00 UTC
        const val KEEP_LISTENING_CUTOFF_MS: Long = 1_771_113_600_000L
    }
}
