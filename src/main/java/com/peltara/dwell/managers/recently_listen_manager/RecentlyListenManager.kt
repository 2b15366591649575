/*
 * Keeps the local record of recently listened items and turns each stored entry into a playable
 * info for lists and paged views. Writes (add, resetProgress, remove) store the row through the
 * DAO, post a change event on EventBus, bump a counter StateFlow and ask the sync manager to sync.
 * The plain list queries read only locally cached playable infos. Pre-caching and the paged flows
 * go through resolveOrFetch, which falls back to a fetch through the container repo. Keys that
 * failed to fetch are kept in failedCacheIds and are not tried again while they stay there.
 * In-progress results copy the entry's start position onto the playable as resumeAt.
 */
package com.peltara.dwell.managers.recently_listen_manager

import androidx.paging.Pager
import com.peltara.dwell.data.databases.models.ContainerPosition
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.flatMap
import androidx.paging.map
import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.events.data_update_events.RecentListenTosChangedEvent
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import org.greenrobot.eventbus.EventBus

class RecentlyListenManager(
    val db: DwellDataBase,
    val containerRepo: ContainerV3Repo,
    val userDataSyncManager: UserDataSyncManager,
    val webServise: DwellAPIInterface): IRecentlyListenRepo {
    /**
     * CopyOnWriteArrayList lets startListen and stopListen change the list while another thread
     * iterates it.
     */
    val listeners = CopyOnWriteArrayList<RecentListenListener>()
    val dao = db.recentListenTosDao()

    // Tries cached playables first; otherwise fetches from Dwell once.
    internal fun resolveOrFetch(itemId: Long, itemType: String): PlayableItemInfoEntity? {
        val playableDao = db.playableItemInfosDao()
        // A cache hit returns at once, without checking failedCacheIds or fetching.
        val cached = playableDao.findBy(itemId, itemType)
        if (cached != null) return cached

        // The same "type:id" format is built in preCacheRecentsPlayableInfos, so both check one
        // set; for itemType "X" and itemId 7 the key is "X:7".
        val key = "$itemType:$itemId"
        if (failedCacheIds.contains(key)) return null

        return try {
            val item = PlayableItem(itemType, itemId, false, ContainerPosition.firtsPosition(), false)
            val fetched = containerRepo.fetchPlableInfo(item)
            if (fetched == null) {
                failedCacheIds.add(key)
                null
            } else if (fetched.itemId != itemId || fetched.itemType != itemType) {
                val fixed = fetched.copy(itemId = itemId, itemType = itemType)
                playableDao.insert(fixed)
                fixed
            } else {
                fetched
            }
        } catch (e: Exception) {
            // Any exception is treated like a null result and recorded, so that key is skipped on
            // later calls.
            failedCacheIds.add(key)
            null
        }
    }

    /**
     * Drops entries that are deleted and have a deletedAt, then keeps supported types that are
     * neither failed nor already cached.
     */
    override fun preCacheRecentsPlayableInfos(limit: Int) {
        val recents = dao.allRecents(limit)
            .filterNot { it.deleted && it.deletedAt != null }
        val playableDao = db.playableItemInfosDao()

        val uncached = recents.filter {
            val key = "${it.itemType}:${it.itemID}"
            SourceType.isSupported(it.itemType) && !failedCacheIds.contains(key) &&
                playableDao.findBy(it.itemID, it.itemType) == null
        }
        if (uncached.isEmpty()) return

        // runBlocking holds the calling thread until every fetch ends, and count tallies the
        // non-null results; with 3 uncached entries of which 2 resolve, fetchedCount is 2.
        val fetchedCount = runBlocking {
            uncached.count { recent ->
                resolveOrFetch(recent.itemID, recent.itemType) != null
            }
        }
        if (fetchedCount > 0) {
            // The signal rises by one per call, however many infos were fetched.
            _cacheUpdatedSignal.value += 1
        }
    }

    /**
     * Reads only the local cache, so entries without a cached info are dropped and the result can
     * be shorter than limit.
     */
    override fun allRecents(limit: Int): List<PlayableItemInfoEntity> {
        return dao.allRecents(limit)
            .filter { SourceType.isSupported(it.itemType) }
            .mapNotNull { db.playableItemInfosDao().findBy(it.itemID, it.itemType) }
    }

    override fun completedRecents(limit: Int): List<PlayableItemInfoEntity> {
        return dao.completedRecents(limit)
            .filter { SourceType.isSupported(it.itemType) }
            .mapNotNull { db.playableItemInfosDao().findBy(it.itemID, it.itemType) }
    }

    override fun completedUserRecentsCount() = dao.completedUserRecentsCount()

    /**
     * Pages hold 20 entries with no placeholders; each entry is resolved on Dispatchers.IO, which
     * may fetch remotely, and listOfNotNull turns an unresolved entry into an empty list so it
     * vanishes from the page.
     */
    override fun completedUserRecentsPaginated(): Flow<PagingData<ContainerItemDataModel>> =
        Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = { dao.allCompletedUserRecentsPaginated() }
        ).flow
            .map { pagingData ->
                pagingData
                    .filter { SourceType.isSupported(it.itemType) }
                    .flatMap { listOfNotNull(withContext(Dispatchers.IO) { resolveOrFetch(it.itemID, it.itemType) }) }
            }
            .map { pagingData ->
                pagingData
                    .filter { it != null }
                    .map { ContainerItemDataModel(it!!) }
            }

    /**
     * Takes type before id, the same order add uses.
     */
    override fun find(item: PlayableItem): RecentListenToEntity? = dao.findByIdentifier(item.sourcreObjectType, item.sourcreObjectId)

    override fun inProgressRecents(limit: Int): List<PlayableItemInfoEntity> {
        // Each returned info gets resumeAt set from its entry's startAt() inside the also block.
        return dao.inProgressRecents(limit)
            .filter { SourceType.isSupported(it.itemType) }
            .mapNotNull { recent ->
                db.playableItemInfosDao().findBy(recent.itemID, recent.itemType)?.also {
                    it.resumeAt = recent.startAt()
                }
            }
    }

    override fun inProgressRecentsSinceCutoff(limit: Int): List<PlayableItemInfoEntity> {
        // Fixed cutoff, in epoch milliseconds.
        val cutoffTimestamp = 1771113600000L
        return dao.inProgressRecentsSince(cutoffTimestamp, limit)
            .mapNotNull { recent ->
                db.playableItemInfosDao().findBy(recent.itemID, recent.itemType)?.also {
                    it.resumeAt = recent.startAt()
                }
            }
    }

    override fun inProgressUserRecentsCount() = dao.inProgressUserRecentsCount()

    /**
     * Like completedUserRecentsPaginated, but each resolved info also gets resumeAt from its
     * entry.
     */
    override fun inProgressUserRecentsPaginated(): Flow<PagingData<ContainerItemDataModel>> =
        Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = { dao.allInProgressUserRecentsPaginated() }
        ).flow
            .map { pagingData ->
                pagingData
                    .filter { SourceType.isSupported(it.itemType) }
                    .flatMap { recent ->
                        listOfNotNull(withContext(Dispatchers.IO) { resolveOrFetch(recent.itemID, recent.itemType) }?.also {
                            it.resumeAt = recent.startAt()
                        })
                    }
            }
            .map { pagingData ->
                pagingData
                    .filter { it != null }
                    .map { ContainerItemDataModel(it!!) }
            }

    /**
     * Same as inProgressUserRecentsPaginated, but the DAO source only returns entries newer than
     * the fixed cutoff.
     */
    override fun inProgressUserRecentsPaginatedSinceCutoff(): Flow<PagingData<ContainerItemDataModel>> =
        Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = { dao.allInProgressUserRecentsPaginatedSince(1771113600000L) }
        ).flow
            .map { pagingData ->
                pagingData
                    .filter { SourceType.isSupported(it.itemType) }
                    .flatMap { recent ->
                        listOfNotNull(withContext(Dispatchers.IO) { resolveOrFetch(recent.itemID, recent.itemType) }?.also {
                            it.resumeAt = recent.startAt()
                        })
                    }
            }
            .map { pagingData ->
                pagingData
                    .filter { it != null }
                    .map { ContainerItemDataModel(it!!) }
            }

    /**
     * Pre-caching runs inside the sync callback, and its exceptions are caught, so function still
     * runs after a failed pre-cache.
     */
    override fun refresh(function: (() -> Unit)?) {
        userDataSyncManager.sync {
            try {
                preCacheRecentsPlayableInfos()
            } catch (e: Exception) {
                e.message
            }

            function?.invoke()
        }
    }

    override fun add(item: RecentListenToEntity) {
        // Entries of this type are never stored.
        if (item.itemType == SourceType.DwellExperienceCompanionVerses.value) return
        // Checked before the insert, since afterwards the row always exists; only a new entry
        // bumps the signal, while an update only posts the event.
        val wasMissing = dao.findByIdentifier(item.itemType, item.itemID) == null
        item.markAsUpdated()
        dao.insert(item)
        notififyListeners()
        if (wasMissing) _cacheUpdatedSignal.value += 1
        userDataSyncManager.syncIfNeed("add(item: RecentListenTo)")
    }

    override fun resetProgress(item: RecentListenToEntity) {
        // Mark progress as reset.
        val resetItem = item.copy(
            itemTrackPosition = 0,
            itemVersePosition = 0
        )
        resetItem.markAsUpdated()

        dao.insert(resetItem)
        notififyListeners()
        _cacheUpdatedSignal.value += 1
        userDataSyncManager.syncIfNeed("resetProgress")
    }

    override fun remove(item: RecentListenToEntity) {
        // Soft-delete the entry.
        item.markAsUpdated()
        // Stored through insert rather than removed, so the row remains for syncing; pre-caching
        // skips rows that are deleted and have deletedAt.
        item.markAsDeleted()

        dao.insert(item)
        notififyListeners()
        _cacheUpdatedSignal.value += 1
        userDataSyncManager.syncIfNeed("remove(item: RecentListenTo)")
    }

    fun notififyListeners() {
        EventBus.getDefault().post(RecentListenTosChangedEvent())
    }

    /**
     * Synchronized because resolveOrFetch runs both from pre-caching and from paged flows on
     * Dispatchers.IO.
     */
    internal val failedCacheIds = java.util.Collections.synchronizedSet(mutableSetOf<String>())
    /**
     * A counter whose changing value tells collectors that cached infos or entries changed; it
     * starts at 0.
     */
    private val _cacheUpdatedSignal = MutableStateFlow(0)
    override val cacheUpdatedSignal: StateFlow<Int> = _cacheUpdatedSignal.asStateFlow()

    override fun startListen(listener: RecentListenListener) {
        listeners.add(listener)
    }

    override fun stopListen(listener: RecentListenListener) {
        listeners.remove(listener)
    }
}
