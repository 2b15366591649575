/*
 * Builds the voice choice list for the current track and applies the user's pick. configureData
 * attaches two sources to the inherited data LiveData: fetched track info refreshes artists, and
 * network state updates isOfflineMode. Both sources call updateUI, which maps the queue state on
 * asyncExecutor and posts the result. The list begins with the random-voice item, followed by the
 * track's voices sorted by name. setSettingsValue stores the pick unless the voice is locked, then
 * tells the queue manager and posts VoiceArtistChanged.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.NewDomainContainerState
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.hslSourceForDownload
import com.peltara.dwell.events.data_update_events.VoiceArtistChanged
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.states.track_info_state.TrackInfoState
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.models.VoiceoverArtist
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.SettingsDS
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.dwell_cache.DwellCache
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class TrackVoiceViewModel(
    audioQueueManager: AudioQueueManager,
    private val offlineManager: OfflineManager,
    private val dwellCache: DwellCache,
    private var asyncExecutor: Executor = Executors.newSingleThreadExecutor()
) : VoiceViewModel(audioQueueManager), SettingsDS<VoiceSettingsItem> {

    /**
     * Mirrors the latest network state value; when true, mappedItems appends each voice's download
     * state to its info.
     */
    private var isOfflineMode: Boolean = false

    override fun configureData() {
        data?.addSource(audioQueueManager.trackInfoState.liveData()) { state: TrackInfoState ->
            if (state.isFetched) {
                // Artists refresh only when the track info state reports isFetched; earlier states
                // leave the previous list in place.
                artists = audioQueueManager.availableArtists()
                updateUI()
            }
        }
        data?.addSource(NetworkState.shared().networkStateLD) { state ->
            isOfflineMode = state
            updateUI()
        }
    }

    override fun currentSettingsValue(): VoiceSettingsItem {
        // Matches the stored preferred ID against artists; with no match, including while artists
        // is still empty, the random-voice item is returned.
        return artists.filter { preferedVoiceRepo.preferedID() == it.id }.firstOrNull()?.run {
            VoiceSettingsItem(this)
        } ?: randomVoiceItem()
    }

    override fun setSettingsValue(item: VoiceSettingsItem) {
        // A pick of the voice that is already playing does nothing.
        if (shouldChangeTo(item)) {
            // With a locked voice the stored preference stays unchanged, but the queue still
            // switches and the event still posts.
            if (!preferedVoiceRepo.isVoiceLocked()) {
                preferedVoiceRepo.setPrefered(item.itemId)
            }
            audioQueueManager.voiceArtistChanged(item.itemId)
            eventBus.post(VoiceArtistChanged(item.itemId))
        }
    }

    override fun shouldChangeTo(item: VoiceSettingsItem): Boolean {
        // With no queue state or no matching artist, any pick counts as a change.
        return currentArtist()?.let { item.itemId != it.id } ?: true
    }

    override fun updateUI() {
        // Mapping runs on the executor thread, which is why postValue delivers the list; with no
        // queue state nothing is posted.
        asyncExecutor.execute {
            audioQueueManager.currentState()?.also {
                data?.postValue(mappedItems(it))
            }
        }
    }

    private fun mappedItems(state: NewDomainContainerState): List<VoiceSettingsItem> {
        val items = mutableListOf<VoiceSettingsItem>()
        val currentVoiceArtistId = state.currentVoiceId().toString()
        val randomItem = randomVoiceItem()
        // The random item's active flag later makes each voice row set selected instead of active
        // for the playing voice.
        if (preferedVoiceRepo.preferRandom()) {
            randomItem.active = true
        }
        items.add(randomItem)

        state.track?.also { track ->
            val availableArtists = artists.sortedBy { it.name }
            val trackArtistIds = track.availableVoiceoverArtistIds
            availableArtists.forEach { availableArtist ->
                val existingId = trackArtistIds.firstOrNull { it.toInt().toString() == availableArtist.id }
                existingId?.also {
                    val settingsItem = VoiceSettingsItem(availableArtist, currentVoiceArtistId, randomItem.active)
                    if (isOfflineMode) {
                        // Replaces the info taken from the translation with the translation plus a
                        // download note, for example "T — (Downloaded)".
                        settingsItem.info = availableArtist.translation + " — " + stateString(track, it.toInt())
                    }
                    items.add(settingsItem)
                }
            }
        }
        return items
    }

    private fun stateString(track: AudioTrackEntity, vaId: Int): String {
        // Only state 3 gives "(Downloaded)"; every other value returned by the offline manager
        // gives "(Unavailable Offline)".
        return when(offlineManager.state(track.hslSourceForDownload(vaId))) {
            3 -> {
                "(Downloaded)"
            }
            else -> "(Unavailable Offline)"
        }
    }

    private fun currentArtist(): VoiceoverArtist? {
        // Returns null when there is no queue state or no artist matches the current voice id.
        audioQueueManager.currentState()?.also { state ->
            return artists.firstOrNull { it.id == state.currentVoiceId() }
        }
        return null
    }
}
