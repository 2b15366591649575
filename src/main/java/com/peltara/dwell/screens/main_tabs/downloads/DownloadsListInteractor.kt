/*
 * Connects the downloads screen to OfflineManager and the player queue. listenForChanges stores
 * the callback and registers this object with OfflineManager. OfflineManager then calls
 * downloadsListChanged, which turns each container into a DwellDownload and forwards the list.
 * clear unregisters and drops the callback, so it is the teardown for listenForChanges. Removing a
 * container runs on a private background executor, while the queue and bulk operations run on the
 * caller's thread.
 */
package com.peltara.dwell.screens.main_tabs.downloads

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.offline_mode.DownloadsListListener
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.models.domain.Mapper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class DownloadsListInteractor(
    private val playerQueueManager: AudioQueueManager,
    private val offlineManager: OfflineManager
) : DownloadsListListener, IDownloadsListInteractor {

    /**
     * Because the executor has a single thread, removals run one at a time and in the order they
     * were requested.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()
    private var downloadsListener: ((List<DwellDownload>) -> Unit)? = null

    override fun listenForChanges(listener: ((List<DwellDownload>) -> Unit)) {
        downloadsListener = listener
        offlineManager.startListen(this, true)
    }

    override fun removeFromDownloads(item: DwellDownload) {
        val readyToPlayContainer = item.getReadyToPlayContainer() ?: return
        executor.execute {
            offlineManager.removeContainer(readyToPlayContainer)
        }
    }

    override fun downloadsListChanged(items: List<AudioTracksContainer>) {
        // Status 101 matches none of the codes in DwellDownload.status(), so each row shows
        // "Processing State" with no percentage. It keeps that text until the cell's poller
        // delivers the live state.
        downloadsListener?.invoke(items.map { DwellDownload(it, 101) })
    }

    override fun addDownloadedItemToQueue(download: DwellDownload) {
        val readyToPlayContainer = download.getReadyToPlayContainer() ?: return
        // The queue receives the container returned by Mapper.copy, not the download's own
        // container object.
        val container = Mapper.INSTANCE.copy(readyToPlayContainer)
        val track = container.audioTracks.firstOrNull()
        // If the container has no tracks, track id 0 is passed.
        playerQueueManager.audioQueueRepo.addToQueue(container, track?.trackId ?: 0)
    }

    override fun addAndPlayDownloadedItem(download: DwellDownload) {
        val readyToPlayContainer = download.getReadyToPlayContainer() ?: return
        playerQueueManager.audioQueueRepo.addAndPlay(Mapper.INSTANCE.copy(readyToPlayContainer))
    }

    override fun resumeAllAndValidateDownloadsIfNeed() {
        offlineManager.resumeAllAndValidateIfNeed()
    }

    override fun removeAllDownloads() {
        offlineManager.removeAllDownloads()
    }

    override fun clear() {
        offlineManager.stopListen(this)
        downloadsListener = null
    }
}
