/*
 * Supplies the default-voice list. Whenever the shared voice repository's artist list changes, the
 * list is stored and rebuilt into settings items, which are posted to data for the fragment to
 * observe.
 */
package com.peltara.dwell.screens.settings.voice_music_settings

import com.peltara.dwell.data.repository.impl.network_bound_repos.DwellVoiceRepo
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.models.VoiceoverArtist
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.SettingsDS
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.VoiceSettingsItem
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.VoiceViewModel

class DefaultVoiceViewModel(
    audioQueueManager: AudioQueueManager): VoiceViewModel(audioQueueManager), SettingsDS<VoiceSettingsItem> {
    override fun configureData() {
        data?.addSource(DwellVoiceRepo.shared().artistsLiveData()) {
            artists = it
            updateUI()
        }
    }

    /**
     * Artists are sorted by name and the random-voice item is appended last, so Ben, Ann gives
     * Ann, Ben, random. When random is preferred, that item is marked active and the random ID
     * replaces the preferred ID passed to every artist item.
     */
    private fun mappedData(artists: List<VoiceoverArtist>): List<VoiceSettingsItem> {
        var preferedID = preferedVoiceRepo.preferedID()
        val randomVoiceItem = randomVoiceItem()
        if (preferedVoiceRepo.preferRandom()) {
            randomVoiceItem.active = true
            preferedID = preferedVoiceRepo.randomID()
        }
        return artists.sortedBy { it.name }.map { VoiceSettingsItem(it, preferedID, false) }.toMutableList().apply {
            add(randomVoiceItem)
        }
    }

    val isVoiceLocked: Boolean
        get() = preferedVoiceRepo.isVoiceLocked


    override fun updateUI() {
        data?.postValue(mappedData(artists))
    }
}
