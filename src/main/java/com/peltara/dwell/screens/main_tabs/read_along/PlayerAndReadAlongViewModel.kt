/*
 * Exposes the current track's artwork as LiveData, fed from the audio queue's track-info state.
 */
package com.peltara.dwell.screens.main_tabs.read_along

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.models.Artwork

class PlayerAndReadAlongViewModel(val audioQueueManager : AudioQueueManager) : ViewModel() {

    val artworkLiveData = MediatorLiveData<Artwork>()

    init {
        // Remembers the last posted URL, so repeated states emit nothing. It starts null, so
        // states without a large image URL are skipped until a URL has appeared.
        var lastArtworkUrl: String? = null
        artworkLiveData.addSource(audioQueueManager.trackInfoState.liveData()) { state ->
            val newUrl = state.trackInfo.artwork?.largeSquareImageUrl

            // Only update if URL is actually different
            if (newUrl != lastArtworkUrl) {
                lastArtworkUrl = newUrl
                artworkLiveData.postValue(state.trackInfo.artwork)
            }
        }
    }
}
