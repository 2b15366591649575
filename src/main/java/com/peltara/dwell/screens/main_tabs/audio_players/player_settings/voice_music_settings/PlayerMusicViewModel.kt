/*
 * Extends the music settings view model so that, while offline, choosing an album with no cached
 * track is refused and a one-shot message is posted instead. It also rebuilds the item list
 * whenever track info finishes fetching.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings

import androidx.lifecycle.LiveData
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.utils.dwell_cache.DwellCache

class PlayerMusicViewModel(
    mediaManager: AudioQueueManager,
    dwellCache: DwellCache
): MusicViewModel(mediaManager, dwellCache) {

    private var msgLiveData = SingleLiveEvent<String>()

    fun msgState(): LiveData<String> = msgLiveData

    /**
     * Calls the parent first so its sources on data are attached before the track-info source;
     * updateUI runs only once the state reports isFetched.
     */
    override fun configureData() {
        super.configureData()
        data?.apply {
          addSource(audioQueueManager.trackInfoState.liveData()) {
            if (it.isFetched()) {
                updateUI()
            }
          }
        }
    }

    override fun availableItems(): ArrayList<MusicSettingsItem> = groupedItems()

    override fun shouldChangeTo(item: MusicSettingsItem): Boolean {
        val result = super.shouldChangeTo(item)
        // When online, the parent's decision stands unchanged; the no-music and random entries
        // also pass through, since they name no album to check.
        if (!isOfflineMode) return result
        if (item.itemId != preferedMusicRepo.noMusicID() && item.itemId != preferedMusicRepo.randomID()) {
            if (!checkIfHasOfflineVersion(item.itemId)) {
                msgLiveData.postValue("You are in offline selected album has no cached tracks. Choose other album or check you internet connection")
                return false
            } else return result
        } else return result
    }

    /**
     * Scans every album whose id matches and returns true at the first valid track whose audio
     * cache key exists in dwellCache; no matching album or no cached track gives false.
     */
    private fun checkIfHasOfflineVersion(itemId: String): Boolean {
        val allValid = availableAlbums.filter { it.id == itemId }.map { it.validTracks() }
            allValid.forEach {
              it.forEach {
                if (dwellCache.fileExist(it.audioFileCacheKey())) {
                    return true
                }
            }
        }
        return false
    }


}
