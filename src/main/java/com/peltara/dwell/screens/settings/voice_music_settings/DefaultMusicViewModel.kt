package com.peltara.dwell.screens.settings.voice_music_settings

import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings.MusicViewModel

class DefaultMusicViewModel(
    audioQueueManager: AudioQueueManager
) : MusicViewModel(audioQueueManager) {
    /**
     * Rebuilds the list each time the albums repository emits; postValue makes it safe when that
     * happens off the main thread, and nothing happens if data is null.
     */
    override fun configureData() {
        data?.addSource(musicAlbumsRepo.albumsLiveData()) {
            availableAlbums = it
            data?.postValue(availableItems())
        }
    }
}
