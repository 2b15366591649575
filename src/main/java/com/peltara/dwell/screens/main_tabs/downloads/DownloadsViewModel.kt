/*
 * Exposes the downloads list, a loading flag and a reload flag as LiveData. Construction sets
 * loading to true and subscribes to the interactor, and every delivered list clears it again. All
 * values are written with postValue, so the interactor may call back from any thread. onCleared
 * unregisters through interactor.clear.
 */
package com.peltara.dwell.screens.main_tabs.downloads

import androidx.lifecycle.MutableLiveData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.ContentViewModel

class DownloadsViewModel(private val interactor: IDownloadsListInteractor) : ContentViewModel() {
    val downloadsState = MutableLiveData<List<DwellDownload>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val reloadLiveData = MutableLiveData<Boolean>()

    init {
        loadingLiveData.postValue(true)
        interactor.listenForChanges { newList ->
            downloadsState.postValue(newList)
            loadingLiveData.postValue(false)
        }
    }

    fun didSelect(download: DwellDownload) {
        interactor.addAndPlayDownloadedItem(download)
    }

    fun addToQueue(download: DwellDownload) {
        interactor.addDownloadedItemToQueue(download)
    }

    fun removeFromDownloads(download: DwellDownload) {
        // Loading stays true until the interactor delivers the next list.
        loadingLiveData.postValue(true)
        interactor.removeFromDownloads(download)
    }

    /**
     * A subscription change does not refresh data here; it only signals observers that they should
     * reload.
     */
    override fun userSubscriptionStateChanged(active: Boolean) {
        reloadLiveData.postValue(true)
    }

    fun resumeAllAndValidateDownloadsIfNeed() {
        interactor.resumeAllAndValidateDownloadsIfNeed()
    }

    fun removeAllDownloads() {
        interactor.removeAllDownloads()
    }

    override fun onCleared() {
        super.onCleared()
        interactor.clear()
    }
}
