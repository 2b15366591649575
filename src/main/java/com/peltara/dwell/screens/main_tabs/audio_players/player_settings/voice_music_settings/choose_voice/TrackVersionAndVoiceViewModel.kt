/*
 * Builds the voice-chooser list and publishes it through two LiveData values: one for the rows,
 * and one for the currently playing voice. The rows are voiceover artists grouped under
 * translation version headers, followed by a random-voice row and an advanced-settings row. Three
 * sources registered in init (track info, the user record and network state) each trigger
 * updateUI. Artist-changing sources first re-filter the artists, then updateUI reads the queue
 * manager's current state inside runAsync and posts both values. A pick goes through
 * setSettingsValue, which ignores no-op changes, stores the preference unless it is locked, then
 * tells the queue manager and posts an event.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.choose_voice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.NewDomainContainerState
import com.peltara.dwell.data.repository.translation.TranslationsRepository
import com.peltara.dwell.events.data_update_events.VoiceArtistChanged
import com.peltara.dwell.managers.dwell_upgrade_manager.VoiceOverHelper
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.models.VoiceoverArtist
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.SettingsDS
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.VoiceSettingsItem
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.VoiceViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.NumberUtils
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.runAsyncVS

class TrackVersionAndVoiceViewModel(
    manager: AudioQueueManager,
    private val translationsRepository: TranslationsRepository,
    private val voiceOverHelper: VoiceOverHelper,
    val dataBase: DwellDataBase
) : VoiceViewModel(manager), SettingsDS<VoiceSettingsItem> {
    /**
     * A MediatorLiveData so the init sources can be attached to it; observers only ever receive
     * the mapped row list.
     */
    private val viewState = MediatorLiveData<List<VersionAndVoiceData>>()
    private val currentVoiceState = MediatorLiveData<VoiceSettingsItem?>()

    override fun configureData() {}

    private suspend fun mappedItems(state: NewDomainContainerState): List<VersionAndVoiceData> {
        val models = mutableListOf<VersionAndVoiceData>()
        // Converted to a string because artist ids are strings.
        val currentVoiceValue = state.currentVoiceId().toString()
        val randomModel = randomVoiceItem()
        // The random row's active flag is also passed into every voice item built below.
        if (preferedVoiceRepo.preferRandom()) {
            randomModel.active = true
        }
        state.track?.let { track ->
            // Voices grouped by their scripture translation, each group shown under a version header
            val grouped: Map<Long?, List<VoiceoverArtist>> =
                artists.sortedBy { it.translation }.groupBy { voiceOver ->
                    voiceOver.scriptureTranslationId
                }
            for (key in grouped.keys) {
                // A null key is looked up as 0, and an unknown translation skips the whole group,
                // header included.
                val translation = translationsRepository.getTranslationById(key ?: 0) ?: continue
                models += VersionAndVoiceData.VersionHeader(
                    translation.name,
                    translation.abbreviation
                )
                // The group is read again by the returned translation's id, and orEmpty yields an
                // empty group when no key matches it.
                val group = grouped[translation.translationId].orEmpty()
                group.forEachIndexed { voiceOverArtistIndex, voiceOverArtist ->
                    val isAvailable = track.availableVoiceoverArtistIds.any {
                        it.toString() == voiceOverArtist.id
                    }
                    VoiceSettingsItem(voiceOverArtist, currentVoiceValue, randomModel.active).apply {
                        this.isAvailable = isAvailable
                        description = voiceOverArtist.description.orEmpty()
                        // The second argument is true for all but the last voice of each group: a
                        // group of three yields true, true, false.
                        models.add(
                            VersionAndVoiceData.Voice(
                                this,
                                !(voiceOverArtistIndex == group.lastIndex)
                            )
                        )
                    }
                }
            }
        }
        // These two rows are appended even when there is no track, so the list always ends with
        // them.
        models.add(VersionAndVoiceData.RandomVoice(randomModel.active))
        models.add(VersionAndVoiceData.AdvancedVoiceSettings)
        return models
    }

    private fun verifySavedVoices() {
        runAsyncVS { voiceOverHelper.backupDataIfNeed() }
    }

    private fun enabledArtists(): List<VoiceoverArtist> {
        val artists = audioQueueManager.availableArtists()
        // An empty enabled set means no filtering. With enabledVAs {5}, artists "5" and "7" reduce
        // to just "5".
        return if (UserState.enabledVAs.isEmpty()) {
            artists
        } else {
            artists.filter { UserState.enabledVAs.contains(NumberUtils.parseLong(it.id)) }
        }
    }

    private fun currentArtist(): VoiceoverArtist? {
        val currentState = audioQueueManager.currentState() ?: return null
        val id = currentState.currentVoiceId().toString()
        // Falls back to the unfiltered list, so the playing voice is still found when the user's
        // filter excludes it.
        return artists.firstOrNull { it.id == id } ?: audioQueueManager.availableArtists().firstOrNull { it.id == id }
    }

    override fun shouldChangeTo(item: VoiceSettingsItem): Boolean {
        // With no current state or matching artist, any pick is applied.
        val artist = currentArtist() ?: return true
        // Re-picking the playing voice still applies while random is preferred.
        return item.itemId != artist.id || preferedVoiceRepo.preferRandom()
    }

    override fun currentSettingsValue(): VoiceSettingsItem {
        val artist = artists.find { it.id == preferedVoiceRepo.preferedID() }
        // A stored id that matches no artist is shown as the random choice.
        return artist?.let { VoiceSettingsItem(it) } ?: randomVoiceItem()
    }

    override fun setSettingsValue(item: VoiceSettingsItem) {
        if (!shouldChangeTo(item)) return

        // While locked, the stored preference is kept, but playback still switches and the event
        // is still posted.
        if (!preferedVoiceRepo.isVoiceLocked) {
            preferedVoiceRepo.setPrefered(item.itemId)
        }
        audioQueueManager.voiceArtistChanged(item.itemId)
        eventBus.post(VoiceArtistChanged(item.itemId))
    }

    fun observeViewState(): LiveData<List<VersionAndVoiceData>> = viewState
    fun observeCurrentVoiceState(): LiveData<VoiceSettingsItem?> = currentVoiceState
    private var isOfflineMode = false

    init {
        viewState.addSource(manager.trackInfoState.liveData()) { stateInfo ->
            if (stateInfo.isFetched) {
                artists = enabledArtists()
                updateUI()
            }
        }
        viewState.addSource(dataBase.dwellUsersDao().userLiveData()) {user ->
            user?.let {
                // Written into the shared UserState first, because enabledArtists reads it.
                UserState.enabledVAs=it.enabledVoiceoverArtistIds
                artists = enabledArtists()
                updateUI()
            }
        }

        viewState.addSource(NetworkState.shared().networkStateLD){betta->
            isOfflineMode=betta
            updateUI()
        }
        verifySavedVoices()
    }

    override fun updateUI() {
        runAsync {
            // Without a current state nothing is posted, so both LiveData values keep their
            // previous values.
            val currentState = audioQueueManager.currentState() ?: return@runAsync
            val voiceId = currentState.currentVoiceId().toString()
            val currentArtist =
                artists.firstOrNull { it.id == voiceId }
                  ?: audioQueueManager.availableArtists().firstOrNull { it.id == voiceId }
            val voiceSettingsItem =
                currentArtist?.let { VoiceSettingsItem(it, voiceId, preferedVoiceRepo.preferRandom()).apply { description = currentArtist.description.orEmpty() } }

            currentVoiceState.postValue(voiceSettingsItem)
            // postValue is used because this runs inside runAsync.
            viewState.postValue(mappedItems(currentState))
        }
    }
}
