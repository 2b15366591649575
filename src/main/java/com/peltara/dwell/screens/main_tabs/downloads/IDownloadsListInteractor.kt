/*
 * Contract for the downloads screen: it observes the list through a callback and plays, queues,
 * removes, resumes or validates downloads.
 */
package com.peltara.dwell.screens.main_tabs.downloads

interface IDownloadsListInteractor {
    fun listenForChanges(listener: (List<DwellDownload>) -> Unit)
    fun addAndPlayDownloadedItem(download: DwellDownload)
    fun addDownloadedItemToQueue(download: DwellDownload)
    fun removeFromDownloads(item: DwellDownload)
    fun removeAllDownloads()
    fun resumeAllAndValidateDownloadsIfNeed()

    fun clear()
}
