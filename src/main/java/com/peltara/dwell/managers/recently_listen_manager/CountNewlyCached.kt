/*
 * Concurrently fetches playable info for each uncached recent-listen entry on the IO dispatcher
 * and returns how many fetches produced a result. Each entry runs as an async child of the
 * receiver scope, and the results are awaited together, so the count comes back only after every
 * fetch has finished.
 */
package com.peltara.dwell.managers.recently_listen_manager

import com.peltara.dwell.data.databases.daos.v3.PlayableItemInfosDao
import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.data.repository.impl.PlayableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/** Returns the number of items successfully fetched and cached this run. */
internal suspend fun CoroutineScope.countNewlyCached(
    manager: RecentlyListenManager,
    uncached: List<RecentListenToEntity>,
    playableInfoDao: PlayableItemInfosDao,
): Int {
    return uncached.map { entity ->
        async(Dispatchers.IO) {
            try {
                @Suppress("DEPRECATION")
                val item = PlayableItem(
                    sourcreObjectType = entity.itemType,
                    sourcreObjectId = entity.itemID
                )
                val cached = manager.containerRepo.fetchPlableInfo(item)
                if (cached != null) {
                    // Patch the ID if it doesn't match the requested ID
                    if (cached.itemId != entity.itemID || cached.itemType != entity.itemType) {
                        // Stores a copy under the requested id and type. When both already match,
                        // nothing is written and the entry still counts.
                        val patched = cached.copy(
                            itemId = entity.itemID,
                            itemType = entity.itemType
                        )
                        playableInfoDao.insert(patched)
                    }
                    true
                } else {
                    // A null result or any caught exception records the entry as "type:id" and
                    // counts as a miss; for example, type 3 and id 7 give "3:7".
                    manager.failedCacheIds.add("${entity.itemType}:${entity.itemID}")
                    false
                }
            } catch (e: Exception) {
                manager.failedCacheIds.add("${entity.itemType}:${entity.itemID}")
                false
            }
        }
    }.awaitAll().count { it }
}
