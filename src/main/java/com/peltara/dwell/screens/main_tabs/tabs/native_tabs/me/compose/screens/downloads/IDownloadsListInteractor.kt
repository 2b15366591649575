package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.presentation.DwellDownload

/**
 * Downloads list operations of the Compose downloads screen; the listener passed to
 * listenForChanges receives the full current list each time.
 */
interface IDownloadsListInteractor {
    fun listenForChanges(downloadsListener: (List<DwellDownload>) -> Unit)
    /**
     * Only this and refetchContainedIfNeed are suspend functions and need a coroutine. The other
     * operations can be called from any code.
     */
    suspend fun addAndPlayDownloadedItem(download: DwellDownload)
    fun addDownloadedItemToQueue(download: DwellDownload)
    suspend fun refetchContainedIfNeed(container: AudioTracksContainer): AudioTracksContainer
    fun removeFromDownloads(download: DwellDownload)
    fun removeAllDownloads()
    fun resumeAllAndValidateDownloadsIfNeed()
    fun clear()
}
