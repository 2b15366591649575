/*
 * Holds the downloads screen's state as LiveData and passes every user action to the interactor.
 * The init block raises the loading flag and registers a change listener that posts each new list
 * and clears loading. Single removals raise loading again, and only the listener's next callback
 * lowers it. A subscription change only posts a reload signal for observers to act on. Clearing
 * the ViewModel then calls clear on the interactor.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.ContentViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.IDownloadsListInteractor
import com.peltara.dwell.utils.runAsyncVS

class DownloadsViewModel(private val interactor: IDownloadsListInteractor) : ContentViewModel() {
    val downloadsState = MutableLiveData<List<DwellDownload>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val reloadLiveData = MutableLiveData<Boolean>()

    init {
        // Loading stays true until the listener below delivers its first list.
        loadingLiveData.postValue(true)

        interactor.listenForChanges { list ->
            downloadsState.postValue(list)
            // The listener is the only place that lowers loading, so it covers both the initial
            // load and removals.
            loadingLiveData.postValue(false)
        }
    }

    override fun userSubscriptionStateChanged(subscribed: Boolean) {
        // The subscribed value is ignored; any change, either way, posts true.
        reloadLiveData.postValue(true)
    }

    fun removeFromDownloads(download: DwellDownload) {
        // Nothing here resets the flag; it waits for the next list from the listener.
        loadingLiveData.postValue(true)
        interactor.removeFromDownloads(download)
    }

    fun removeAllDownloads() {
        interactor.removeAllDownloads()
    }

    fun resumeAllAndValidateDownloadsIfNeed() {
        interactor.resumeAllAndValidateDownloadsIfNeed()
    }

    fun didSelect(download: DwellDownload) {
        runAsyncVS {
            interactor.addAndPlayDownloadedItem(download)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This pairs with the listener registered in init.
        interactor.clear()
    }

    /**
     * The result goes to a returned LiveData, not to downloadsState.
     */
    fun refetchContainedIfNeed(container: AudioTracksContainer): LiveData<AudioTracksContainer> = taskLivedataWithLoading {
        interactor.refetchContainedIfNeed(container)
    }

    fun addToQueue(download: DwellDownload) {
        interactor.addDownloadedItemToQueue(download)
    }


}
