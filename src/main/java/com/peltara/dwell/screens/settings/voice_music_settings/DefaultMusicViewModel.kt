/*
 * Feeds the inherited data LiveData from the album repository: on each albums emission it stores
 * the list in availableAlbums, then posts availableItems(), built after that update. If data is
 * null, no source is added.
 */
package com.peltara.dwell.screens.settings.voice_music_settings

import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.MusicViewModel
import com.peltara.dwell.utils.dwell_cache.DwellCache

class DefaultMusicViewModel(
    audioQueueManager: AudioQueueManager,
    dwellCache: DwellCache
) : MusicViewModel(audioQueueManager, dwellCache) {
    override fun configureData() {
        data?.addSource(musicAlbumsRepo.albumsLiveData()) {
            availableAlbums = it
            data?.postValue(availableItems())
        }
    }
}
