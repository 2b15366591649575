/*
 * Connects the downloads screen to the offline manager, the audio queue and the series repository.
 * listenForChanges stores one callback and registers this object with offlineManager;
 * offlineManager then calls downloadsListChanged, which wraps each container in a DwellDownload
 * and hands the list to that callback. clear unregisters and drops the callback, so it should be
 * called when the screen goes away. Removal of a single download runs on a private background
 * thread.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads

import com.peltara.dwell.data.repository.dwell_series.DwellSeriesRepository
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.offline_mode.DownloadsListListener
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.models.domain.Mapper
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.presentation.DwellDownload

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class DownloadsListInteractor(
    private val playerQueueManager: AudioQueueManager,
    private val offlineManager: OfflineManager,
    private val seriesRepository: DwellSeriesRepository
) : IDownloadsListInteractor, DownloadsListListener {
    
    /**
     * Holds only the most recent callback; a second listenForChanges call replaces the first.
     */
    private var downloadsListener: ((List<DwellDownload>) -> Unit)? = null
    
    /**
     * One thread, so removals run off the caller's thread and one at a time in submission order.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()
    
    /**
     * Does nothing when the download has no readyToPlayContainer; otherwise queues the result of
     * Mapper.INSTANCE.copy, not the download's own container.
     */
    override suspend fun addAndPlayDownloadedItem(download: DwellDownload) {
        download.readyToPlayContainer?.let { container ->
            playerQueueManager.audioQueueRepo.addAndPlay(Mapper.INSTANCE.copy(container))
        }
    }
    
    override fun addDownloadedItemToQueue(download: DwellDownload) {
        download.readyToPlayContainer?.let { container ->
            val copy = Mapper.INSTANCE.copy(container)
            // A container with no tracks is queued with track id 0L.
            val trackId = copy.audioTracks.firstOrNull()?.trackId ?: 0L
            playerQueueManager.audioQueueRepo.addToQueue(copy, trackId)
        }
    }
    
    /**
     * Only DwellExperience containers are rebuilt from a fresh fetch; any other type, a fetch with
     * no data, or a null from asAudioTracksContainer returns the input unchanged.
     */
    override suspend fun refetchContainedIfNeed(container: AudioTracksContainer): AudioTracksContainer {
        if (container.sourceObjectType() != SourceType.DwellExperience.value) {
            return container
        }
        
        val experience = seriesRepository.fetchExperiencesById(container.id).data()
            ?: return container
        
        val playCompanionVerses = seriesRepository.playCompanionVerses(container.parentContainerId)
        
        return experience.asAudioTracksContainer(playCompanionVerses) ?: container
    }
    
    override fun removeFromDownloads(download: DwellDownload) {
        download.readyToPlayContainer?.let { container ->
            executor.execute {
                offlineManager.removeContainer(container)
            }
        }
    }
    
    override fun resumeAllAndValidateDownloadsIfNeed() {
        offlineManager.resumeAllAndValidateIfNeed()
    }
    
    override fun removeAllDownloads() {
        offlineManager.removeAllDownloads()
    }
    
    override fun listenForChanges(downloadsListener: (List<DwellDownload>) -> Unit) {
        this.downloadsListener = downloadsListener
        // The second argument to startListen is passed as true here.
        offlineManager.startListen(this, true)
    }
    
    override fun clear() {
        offlineManager.stopListen(this)
        downloadsListener = null
    }
    
    override fun downloadsListChanged(downloads: List<AudioTracksContainer>) {
        // Every container gets the same 101 as the second DwellDownload argument; nothing is sent
        // when no callback is set.
        downloadsListener?.invoke(downloads.map { DwellDownload(it, 101) })
    }
}
