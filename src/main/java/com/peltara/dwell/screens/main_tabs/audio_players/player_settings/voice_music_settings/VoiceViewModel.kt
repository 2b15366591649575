/*
 * Base view model for the voice picker. It lazily creates the MediatorLiveData of items and leaves
 * subclasses to attach sources in configureData and to rebuild the list in updateUI. A selection
 * saves the preference, tells the queue manager, fires a one-shot voiceChangeAction, refreshes the
 * list and posts a VoiceArtistChanged event on the EventBus.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepo
import com.peltara.dwell.events.data_update_events.VoiceArtistChanged
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.VoiceoverArtist
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.SettingsDS
import com.peltara.dwell.utils.ResourceUtils
import org.greenrobot.eventbus.EventBus

abstract class VoiceViewModel(
    internal val audioQueueManager: AudioQueueManager,
    val eventBus: EventBus = EventBus.getDefault()
): ViewModel(), SettingsDS<VoiceSettingsItem> {

    /**
     * A getter, so each access reads the repo from the queue manager's settings at that moment.
     */
    internal val preferedVoiceRepo: PreferedVoiceRepo get() = audioQueueManager.settings.preferedVoiceRepo

    /**
     * Null until getSettingsItems first runs; subclass code uses data?. so any update before then
     * is skipped.
     */
    internal var data: MediatorLiveData<List<VoiceSettingsItem>>? = null
    internal var artists: List<VoiceoverArtist> = mutableListOf()
    var voiceChangeAction: SingleLiveEvent<String> = SingleLiveEvent()

    abstract fun configureData()

    override fun currentSettingsValue(): VoiceSettingsItem {
        // Falls back to the random item when the preferred id matches no loaded artist, for
        // example before artists are fetched.
        val currentArtist = artists.firstOrNull { it.id == preferedVoiceRepo.preferedID() }
        currentArtist?.let {
            return VoiceSettingsItem(it)
        }
        return  randomVoiceItem()
    }

    override fun getSettingsItems(): LiveData<List<VoiceSettingsItem>> {
        // configureData runs once, on the first call, and only after data exists so that
        // subclasses can addSource to it.
        if(data == null) {
            data = MediatorLiveData()
            configureData()
        }
        return data!!
    }

    fun observeVoiceChangedAction(): LiveData<String> = voiceChangeAction

    fun randomVoiceItem(): VoiceSettingsItem {
        val randomItem = VoiceSettingsItem()
        randomItem.title = ResourceUtils.string(R.string.pl_voice_random)
        randomItem.itemId = preferedVoiceRepo.randomID()
        return randomItem
    }

    override fun setSettingsValue(item: VoiceSettingsItem) {
        if (shouldChangeTo(item)) {
            preferedVoiceRepo.setPrefered(item.itemId)
            audioQueueManager.voiceArtistChanged(item.itemId)
            voiceChangeAction.postValue(item.itemId)
            updateUI()
            eventBus.post(VoiceArtistChanged(item.itemId))
        }
    }

    /**
     * True for any id other than the stored preference, and always for random, so picking random
     * again still re-applies it.
     */
    open fun shouldChangeTo(item: VoiceSettingsItem): Boolean {
        return (
                item.itemId != preferedVoiceRepo.preferedID() ||
                        item.itemId == preferedVoiceRepo.randomID()
                )
    }

    abstract fun updateUI()

}
