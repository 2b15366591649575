/*
 * Builds the voice-selection list for the player settings screen, grouping voiceover artists by
 * scripture translation and marking which ones the current track offers. The init block feeds two
 * LiveData sources, track-info updates and network state, into viewState, and each calls updateUI.
 * updateUI reads the queue's current state in the background, posts the current voice and then the
 * mapped list. A selection goes through setSettingsValue, which checks shouldChangeTo, saves the
 * preference unless it is locked, and notifies the queue and event bus.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings.choose_voice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.NewDomainContainerState
import com.peltara.dwell.data.repository.translation.TranslationsRepository
import com.peltara.dwell.events.data_update_events.VoiceArtistChanged
import com.peltara.dwell.managers.dwell_upgrade_manager.VoiceOverHelper
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.models.VoiceoverArtist
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.SettingsDS
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings.VoiceSettingsItem
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings.VoiceViewModel
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.runAsyncVS

class TrackVersionAndVoiceViewModel(
    audioQueueManager: AudioQueueManager,
    private val translationsRepository: TranslationsRepository,
    private val voiceOverHelper: VoiceOverHelper
) : VoiceViewModel(audioQueueManager),
    SettingsDS<VoiceSettingsItem> {

    /**
     * The init sources feed this mediator, so they only fire updateUI while something observes
     * observeViewState.
     */
    private val viewState = MediatorLiveData<List<VersionAndVoiceData>>()
    private val currentVoiceState = MediatorLiveData<VoiceSettingsItem?>()

    private var isOfflineMode = false

    init {
        viewState.addSource(audioQueueManager.trackInfoState.liveData()) {
            // Artists are reloaded only when track info reports fetched, and other emissions are
            // ignored.
            if (it.isFetched) {
                artists = audioQueueManager.availableArtists()
                updateUI()
            }
        }
        // A network change redraws with the artists already loaded.
        viewState.addSource(NetworkState.shared().networkStateLD) {
            isOfflineMode = it
            updateUI()
        }

        // The backup runs in the background at construction and does not wait on any UI update.
        verifySavedVoices()
    }

    private fun verifySavedVoices() {
        runAsyncVS {
            voiceOverHelper.backupDataIfNeed()
        }
    }

    override fun configureData() {

    }

    fun observeViewState(): LiveData<List<VersionAndVoiceData>> = viewState

    fun observeCurrentVoiceState(): LiveData<VoiceSettingsItem?> = currentVoiceState

    /**
     * Emits a header and its voices for each translation, then the random-voice row and the
     * advanced row; with no track only those two trailing rows appear.
     */
    private suspend fun mappedItems(containerState: NewDomainContainerState): List<VersionAndVoiceData> {
        val data = mutableListOf<VersionAndVoiceData>()

        val id = containerState.currentVoiceId()
        val item = randomVoiceItem()
        // This flag is copied onto every voice item below, so active marks random mode, not the
        // selected voice.
        if (preferedVoiceRepo.preferRandom())
            item.active = true

        val track = containerState.track
        if (track != null) {
            // Artists sorted by translation, grouped per scripture translation
            val grouped = artists
                .sortedBy { it.translation }
                .groupBy { it.scriptureTranslationId }
            grouped.keys
                .forEach {
                    // A null translation id is looked up as 0, and a translation the repository
                    // can't find drops its whole group.
                    val translation = translationsRepository.getTranslationById(it ?: 0L)
                    if (translation != null) {
                        data.add(VersionAndVoiceData.VersionHeader(translation.name, translation.abbreviation))
                        // The group is read back by the repository's translationId, not the map
                        // key, so a mismatch yields a header with no voices.
                        val artists = grouped[translation.translationId] ?: emptyList()
                        artists.forEachIndexed { i, artist ->
                            val available = track.availableVoiceoverArtistIds.any { it.toInt().toString() == artist.id }
                            val vsItem = VoiceSettingsItem(artist, id = id.toString(), active = item.active)
                            vsItem.available = available
                            vsItem.description = artist.description ?: ""
                            data.add(
                                VersionAndVoiceData.Voice(
                                    vsItem,
                                    showDivider = i != artists.lastIndex
                                )
                            )
                        }
                    }
                }
        }

        data.add(VersionAndVoiceData.RandomVoice(item.active))

        data.add(VersionAndVoiceData.AdvancedVoiceSettings)

        return data
    }

    /**
     * Falls back to the random item when the preferred id matches no loaded artist, including when
     * artists is empty.
     */
    override fun currentSettingsValue() = artists
        .firstOrNull { it.id == preferedVoiceRepo.preferedID() }?.let {
            VoiceSettingsItem(it)
        } ?: randomVoiceItem()

    override fun setSettingsValue(value: VoiceSettingsItem) {
        if (shouldChangeTo(value)) {
            // With the voice locked, the queue still switches but the preference is not saved.
            if (!preferedVoiceRepo.isVoiceLocked) {
                preferedVoiceRepo.setPrefered(value.itemId)
            }

            audioQueueManager.voiceArtistChanged(value.itemId)
            eventBus.post(VoiceArtistChanged(value.itemId))
        }
    }

    override fun updateUI() {
        runAsync {
            // With no current state nothing is posted, and both LiveData keep their last values.
            val containerState = audioQueueManager.currentState() ?: return@runAsync
            val id = containerState.currentVoiceId().toString()
            val currentVoiceItem = artists
                .firstOrNull { it.id == id }
                ?.let {
                    VoiceSettingsItem(it, id.toString(), preferedVoiceRepo.preferRandom())
                        .apply { description = it.description ?: "" }
                }
            // Posts null when the current voice id matches no loaded artist, and is posted before
            // the list.
            currentVoiceState.postValue(currentVoiceItem)
            val data = mappedItems(containerState)
            viewState.postValue(data)
        }
    }

    /**
     * With no current state or no matching artist, any selection counts as a change.
     */
    override fun shouldChangeTo(value: VoiceSettingsItem) = currentArtist()?.let { it.id != value.itemId } ?: true

    private fun currentArtist(): VoiceoverArtist? {
        val currentState = audioQueueManager.currentState() ?: return null
        return artists.firstOrNull { it.id == currentState.currentVoiceId().toString() }
    }
}
