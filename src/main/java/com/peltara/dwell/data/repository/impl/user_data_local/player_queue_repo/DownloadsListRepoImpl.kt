/*
 * Keeps the downloads list as an in-memory queue of containers, newest first, backed by the
 * downloaded-items table. loadQueue runs in the background, does a one-time duplicate cleanup,
 * then rebuilds each container from its stored row through containerV3Repo and replaces
 * queueItems. add and remove change queueItems at once and persist later through saveQueueState,
 * which writes every item with its list position. Containers are matched by sourceObjectUUID when
 * their id is -1, otherwise by isEqualTo.
 */
package com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.asDownloadedItem
import com.peltara.dwell.data.repository.impl.DwellQueueRepoImpl
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.providers.DwellAudioSettings
import com.peltara.dwell.utils.runAsync

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class DownloadsListRepoImpl(
    val settings: DwellAudioSettings,
    val db: DwellDataBase,
    val containerV3Repo: DwellQueueRepoImpl
) : QueueRepoImpl<AudioTracksContainer>("PlayerQueueRepo") {


    companion object {
        const val FORCE_CLEAN_DUPLICATE = "FORCE_CLEAN_DUPLICATE"
    }
    //<editor-fold desc="Clean Duplicates">

    private fun forceCleanDuplicatesIfNeed() {
        // The flag is saved only after the cleanup call returns, so the cleanup runs on loads
        // until it has finished once.
        val cleaned = pUtils.getBoolean(FORCE_CLEAN_DUPLICATE)
        if (!cleaned) {
            DependencyProvider.downloadsDuplicatesCleaner().cleanDuplicates()
            pUtils.savePreferences(FORCE_CLEAN_DUPLICATE, true)
        }
    }
    //</editor-fold>

    //<editor-fold desc="Operations">
    fun add(container: AudioTracksContainer) {
        // A UUID is needed because containers with id -1 are matched by UUID alone.
        if (container.sourceObjectUUID.isNullOrBlank()) {
            container.sourceObjectUUID = UUID.randomUUID().toString()
        }
        val index = containerIndex(container)
        // Re-adding a saved container moves it to the front; the old entry's offline artists are
        // merged in and its UUID kept, so the stored identity stays the same.
        if (index != -1) {
            val dwellContainer = queueItems.removeAt(index)
            dwellContainer.offlineArtists.forEach { DownloadsListRepoImplKt.addOfflineVA(container, it) }
            container.sourceObjectUUID = dwellContainer.sourceObjectUUID

        }
        queueItems.add(0, container)
        saveQueueState()
    }

    fun remove(container: AudioTracksContainer) {
        val index = containerIndex(container)
        if (index != -1) {
            val dwellContainer = queueItems.removeAt(index)
            // The row is built with the index the item had before removal.
            runAsync {
                db.downloadedItemsDao().delete(dwellContainer.asDownloadedItem(index))
            }
        }
        saveQueueState()
    }

    fun clearAll() {
        queueItems.clear()
        // No saveQueueState here; the table is emptied instead of rewritten.
        runAsync {
            db.downloadedItemsDao().deleteAll()
        }

    }

    //</editor-fold>

    //<editor-fold desc="Info">

    fun containerIndex(container: AudioTracksContainer): Int {
        val savedContainers = items()
        return if (container.id == -1L) {
            // For example, a new container with id -1 and UUID u matches only a saved entry whose
            // UUID is also u.
            savedContainers.indexOfFirst { it.sourceObjectUUID == container.sourceObjectUUID }
        } else {
            savedContainers.indexOfFirst { it.isEqualTo(container) }
        }
    }

    fun isInDownloads(container: AudioTracksContainer): Boolean {
        return containerIndex(container) != -1
    }
    //</editor-fold>

    //<editor-fold desc="Items">
    fun items(): List<AudioTracksContainer> {
        return queueItems
    }

    fun storageFileName(): String = "downloadQueueV3Version.json"

    override fun saveQueueState() {
        runAsync {
            // Each row stores its current position, 0 being the newest item.
            val downloadedItems = queueItems.mapIndexed { index, item -> item.asDownloadedItem(index) }
            db.downloadedItemsDao().insert(downloadedItems)
        }
    }

    override fun loadQueue() {
        runAsync {
            forceCleanDuplicatesIfNeed()
            // Rows that fetchContainer cannot turn into a container are dropped, and the whole
            // list is swapped in at once.
            queueItems = CopyOnWriteArrayList(db.downloadedItemsDao()
                .findAll()
                .mapNotNull { containerV3Repo.fetchContainer(PlayableItem(it))?.apply {
                    sourceObjectUUID = it.uuid
                    offlineArtists.addAll(it.offlineVAIds.map { it.toString() })
                } })
        }
    }

    //</editor-fold>
}
