/*
 * Keeps the user's favorites in the Room favorites table and supplies the playable-item records
 * that favorites lists display. Add, remove and refresh run on the executor, which is
 * single-threaded by default, so they run one at a time in submission order; each change posts a
 * FavoriteChangedEvent and then starts a user-data sync. Playable info is read from Room first and
 * fetched from the container repository only on a miss. A fetched record whose keys differ from
 * the request is stored under the requested keys. Keys that fail to fetch go into a shared set
 * that the paging flow and pre-caching both check, so those keys are not requested again.
 */
package com.peltara.dwell.managers.favorites

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.FavoriteEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.asPlayableItemInfo
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.events.data_update_events.FavoriteChangedEvent
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.user_data_sync_manager.SyncResult
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel

import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

import org.greenrobot.eventbus.EventBus

/**
 * Manages the user's favorites
 *
 * Changes are stored locally, synced through {@link UserDataSyncManager} and announced
 * by posting a {@link FavoriteChangedEvent} on the default EventBus.
 */
class FavoritesManager constructor(
    val webService: DwellAPIInterface,
    val dwellDataBase: DwellDataBase,
    val containerV3Repo: ContainerV3Repo,
    val userDataSyncManager: UserDataSyncManager,
    val executor: Executor = Executors.newSingleThreadExecutor(),
    ): IFavoritesRepo {


    companion object {
        private val UNRESOLVABLE_TYPES = setOf(
            SourceType.DwellExperienceCompanionVerses.value,
            SourceType.AppPageDatasourceRedirectorItem.value,
            SourceType.Unknown.value
        )
    }

    /**
     * CopyOnWriteArrayList lets other threads add or remove listeners while the list is being
     * iterated.
     */
    val listeners: CopyOnWriteArrayList<FavoritesListener> = CopyOnWriteArrayList()


    val dao = dwellDataBase.favoritesDao()


    /**
     * A StateFlow emits only when its value changes, so incrementing a counter gives collectors a
     * new value on every update.
     */
    private val _cacheUpdatedSignal = MutableStateFlow(0)
    override val cacheUpdatedSignal: StateFlow<Int> = _cacheUpdatedSignal.asStateFlow()

    /**
     * Synchronized because concurrent IO coroutines add to it during pre-caching. Keys are
     * "type:id", so type podcast with id 7 gives "podcast:7". Nothing here removes entries, so a
     * failed key is not retried while this manager exists.
     */
    private val failedCacheIds: MutableSet<String> =
        Collections.synchronizedSet(mutableSetOf<String>())

    init {
        executor.execute {

        }
    }

    /**
     * Matches on both id and item type and returns soft-deleted rows too, so each caller checks
     * deleted or deletedAt itself.
     */
    private fun locateFavorite(container: AudioTracksContainer): FavoriteEntity? {
        return dao.findByFor(container.id, container.itemType())
    }

    /**
     * Resolves a PlayableItemInfoEntity from Room, or fetches it from the API
     * if not already cached. Fetched entities whose keys differ from the
     * requested ones are stored back to Room under the requested keys.
     */
    internal fun resolveOrFetch(itemId: Long, itemType: String): PlayableItemInfoEntity? {
        val playableInfoDao = dwellDataBase.playableItemInfosDao()

        // 1. Check local Room cache first
        val cached = playableInfoDao.findBy(itemId, itemType)
        if (cached != null) return cached

        // 2. Skip items that have already failed resolution
        val cacheKey = "$itemType:$itemId"
        // Uses the same "type:id" key format as pre-caching, so a failure recorded by either path
        // stops both from retrying.
        if (cacheKey in failedCacheIds) return null

        return try {
            // 3. Fetch from API
            val fetched = containerV3Repo.fetchPlableInfo(
                PlayableItem(
                    sourcreObjectType = itemType,
                    sourcreObjectId = itemId
                )
            )

            // When the keys already match, the fetched record is returned without being inserted
            // here.
            if (fetched != null) {
                // 4. Fix mismatched keys if needed and persist the corrected copy to Room
                if (fetched.itemId == itemId && fetched.itemType == itemType) {
                    fetched
                } else {
                    // If a request for id 42 of type album returns id 99, the copy keeps id 42 and
                    // type album, so the next findBy(42, "album") hits the cache at step 1.
                    val normalized = fetched.copy(itemId = itemId, itemType = itemType)

                    playableInfoDao.insert(normalized)

                    normalized
                }
            } else {
                failedCacheIds.add(cacheKey)
                null
            }
        } catch (e: Exception) {
            // Any exception, including network errors, is handled like a null result: the key is
            // marked failed and null is returned.
            failedCacheIds.add(cacheKey)

            null
        }
    }

    /**
     * The completion runs on every result the sync manager reports, whether in progress, error or
     * success, not only on success.
     */
    private fun sync(completion: (() -> Unit)? = null) {
        userDataSyncManager.sync { result ->
            when (result) {
                SyncResult.InProgress -> {}
                is SyncResult.Error -> {
                    result.error.toString()
                }

                SyncResult.Success -> {}
            }
            completion?.invoke()
        }
    }

    override fun addToFavorites(container: AudioTracksContainer) {
        executor.execute {
            val match = locateFavorite(container)

                // Stores the container's playable info before the favorite row, so lists can show
                // the item without a fetch.
                dwellDataBase.playableItemInfosDao().insert(container.asPlayableItemInfo())


            // An existing row is revived by clearing deletedAt, even if it was soft-deleted. This
            // keeps one row per id and type instead of adding a duplicate.
            if (match != null) {
                match.markAsUpdated()
                match.deletedAt = null
                dao.insert(match)
            } else {
                val entity = container.asFavorite()
                entity.configureBeforeSave()
                entity.markAsUpdated()
                entity.deletedAt = null
                dao.insert(entity)
            }

            // The event is posted before the sync starts, so observers see the local change
            // without waiting for the server.
            notifiyListeners()
            sync()
        }
    }

    override fun favoritesCount(): LiveData<Int> = dao.favoritesCount()

    /**
     * A soft-deleted row counts as not a favorite.
     */
    override fun isFavoriteItem(container: AudioTracksContainer): Boolean {
        val entity = locateFavorite(container)
        return entity != null && !entity.deleted
    }

    fun notifiyListeners() {
        EventBus.getDefault().post(FavoriteChangedEvent())
    }

    /**
     * Blocks the calling thread in runBlocking until every fetch finishes. It starts one IO
     * coroutine per favorite that is supported, not marked failed and not yet in Room.
     */
    override fun preCacheFavoritesPlayableInfos(userID: Int) {
        val favorites = dao.userFavorites(userID)
        val playableInfoDao = dwellDataBase.playableItemInfosDao()

        val pending = favorites.filter { fav ->
            val key = "${fav.itemType}:${fav.itemID}"
            SourceType.isSupported(fav.itemType)
                    && key !in failedCacheIds
                    && playableInfoDao.findBy(fav.itemID, fav.itemType) == null
        }

        if (pending.isEmpty()) {

            return
        }

        val resolved = runBlocking {
            pending.map { fav ->
                async(Dispatchers.IO) {
                    try {
                        val fetched =
                            containerV3Repo.fetchPlableInfo(PlayableItem(
                                sourcreObjectType = fav.itemType,
                                sourcreObjectId = fav.itemID
                            ))

                        if (fetched != null) {
                            // Only mismatched keys are written here. A record with matching keys
                            // still counts as resolved.
                            if (fetched.itemId != fav.itemID || fetched.itemType != fav.itemType) {
                                val normalized =
                                    fetched.copy(itemId = fav.itemID, itemType = fav.itemType)
                                playableInfoDao.insert(normalized)
                            }

                            true
                        } else {
                            failedCacheIds.add("${fav.itemType}:${fav.itemID}")
                            false
                        }
                    } catch (e: Exception) {
                        failedCacheIds.add("${fav.itemType}:${fav.itemID}")
                        false
                    }
                }
            }.awaitAll().count { it }
        }


        // If 5 favorites are pending and 2 fetch successfully, the signal rises by one, not two.
        // When nothing resolves, collectors are not woken.
        if (resolved > 0) _cacheUpdatedSignal.value += 1
    }

    override fun refresh(completion: (() -> Unit)?) {
        executor.execute {
            // Pre-caching and notification run inside the sync callback, after sync reports. Each
            // step has its own try, so a failure in one does not skip the next or the completion.
            sync {
                try {
                    preCacheFavoritesPlayableInfos()
                } catch (e: Exception) {
                    e.message
                }

                try {
                    notifiyListeners()
                } catch (e: Exception) {
                    e.message
                }

                completion?.invoke()
            }
        }
    }

    override fun removeFromFavorites(container: AudioTracksContainer) {
        executor.execute {
            val match = locateFavorite(container)
            // Removal marks the row deleted and saves it instead of deleting it, so isFavoriteItem
            // then returns false. Nothing is posted or synced when no row matches.
            if (match != null) {
                match.markAsUpdated()
                match.markAsDeleted()
                dao.insert(match)
                notifiyListeners()
                sync()
            }
        }
    }

    /**
     * Reads Room only and never fetches, so favorites without cached playable info are left out.
     */
    override fun userFavorites(userID: Int): List<PlayableItemInfoEntity> {

        return dao.userFavorites(userID)
            .filter { SourceType.isSupported(it.itemType) }
            .mapNotNull {
                dwellDataBase.playableItemInfosDao().findBy(it.itemID, it.itemType)
            }


    }


    /**
     * Pages of 20 come from the favorites query. Each supported row is resolved on IO through
     * resolveOrFetch, which can make one network call per uncached item.
     */
    override fun userFavoritesPaginatedFlow(): Flow<PagingData<ContainerItemDataModel>> {

        return Pager(
            PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
            )
        ) { dao.getAllUserFavorites() }.flow
            .map { pagingData ->
                pagingData
                    .filter {
                        // Unsupported source types are dropped before any lookup, so they never
                        // reach the network or the failed set.
                        SourceType.isSupported(it.itemType)
                    }.map {
                        withContext(Dispatchers.IO) {
                            val playableInfo = resolveOrFetch(itemId = it.itemID, itemType = it.itemType)

                            // playableInfo may be null here. The following filter drops those
                            // entries, so a page can hold fewer than 20 items.
                            ContainerItemDataModel(playableInfo )
                        }
                    }
            }
            .map { pagingData ->
                pagingData
                    .filter { it.item != null }
            }


    }

}
