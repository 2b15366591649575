/*
 * Holds the voice-artist choice for the player settings. getSettingsItems creates one
 * MediatorLiveData on demand and lets a subclass fill it through configureData.
 * currentSettingsValue matches the repository's preferred ID against the loaded artists list. A
 * selection that passes shouldChangeTo is saved to the repository and passed to the queue manager.
 * It is then emitted once on voiceChangeAction, shown through the subclass's updateUI and posted
 * on the event bus.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepo
import com.peltara.dwell.events.data_update_events.VoiceArtistChanged
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.VoiceoverArtist
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.SettingsDS
import com.peltara.dwell.utils.ResourceUtils

import org.greenrobot.eventbus.EventBus

abstract class VoiceViewModel(
    internal val audioQueueManager: AudioQueueManager,
    val eventBus: EventBus = EventBus.getDefault(),
) : ViewModel(),
    SettingsDS<VoiceSettingsItem> {

    /**
     * Has a custom getter, so it is read through audioQueueManager.settings on every access rather
     * than stored.
     */
    internal val preferedVoiceRepo: PreferedVoiceRepo get() = audioQueueManager.settings.preferedVoiceRepo

    internal var data: MediatorLiveData<List<VoiceSettingsItem>>? = null

    internal var artists: List<VoiceoverArtist> = mutableListOf()

    var voiceChangeAction: SingleLiveEvent<String> = SingleLiveEvent()
    fun observeVoiceChangedAction(): LiveData<String> {
        return this.voiceChangeAction
    }

    override fun getSettingsItems(): LiveData<List<VoiceSettingsItem>> {
        // The LiveData is created only on the first request, so configureData runs once and later
        // callers share the same instance.
        if (this.data == null) {
            this.data = MediatorLiveData()
            configureData()
        }
        return this.data!!
    }

    abstract fun configureData()

    fun randomVoiceItem() = VoiceSettingsItem().apply {
        this.title = ResourceUtils.string(R.string.pl_voice_random)
        this.itemId = preferedVoiceRepo.randomID()
    }

    override fun currentSettingsValue(): VoiceSettingsItem {
        // If no loaded artist matches the preferred ID, for example because the preference holds
        // the random ID or artists is still empty, the random item is returned instead.
        val artist = artists.firstOrNull {
            it.id == preferedVoiceRepo.preferedID()
        }
        return artist?.let { VoiceSettingsItem(it) } ?: randomVoiceItem()
    }

    // Picking the random voice is always allowed, even when it is already the preferred one
    open fun shouldChangeTo(item: VoiceSettingsItem): Boolean {
        return (item.itemId != preferedVoiceRepo.preferedID()) || item.itemId == preferedVoiceRepo.randomID()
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

    abstract fun updateUI()
}
