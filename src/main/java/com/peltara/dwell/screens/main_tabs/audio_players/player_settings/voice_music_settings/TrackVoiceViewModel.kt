/*
 * Builds the voice list for the track currently in the audio queue: a random entry first, then
 * each known artist, sorted by name, that the track offers. It rebuilds the list on a background
 * executor whenever track info is fetched or the network state emits, and while offline it tags
 * each artist with whether that voice's download has completed. Selecting an item informs the
 * queue manager and posts a VoiceArtistChanged event, but stores the preference only when the
 * voice is not locked.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings

import androidx.media3.exoplayer.offline.Download
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.NewDomainContainerState
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.hslSourceForDownload
import com.peltara.dwell.events.data_update_events.VoiceArtistChanged
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.models.VoiceoverArtist
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.SettingsDS
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.dwell_cache.DwellCache
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class TrackVoiceViewModel(
    audioQueueManager: AudioQueueManager,
    private val offlineManager: OfflineManager,
    private val dwellCache: DwellCache,
    private var asyncExecutor: Executor = Executors.newSingleThreadExecutor()
): VoiceViewModel(audioQueueManager), SettingsDS<VoiceSettingsItem> {

    /**
     * Set from the network state LiveData and read by mappedItems to decide whether to append
     * download status to each item's info.
     */
    private var isOfflineMode = false

    /**
     * Compares against the string form of the queue's current voice id; null when the queue has no
     * state or no loaded artist has that id.
     */
    private fun currentArtist(): VoiceoverArtist? {
        val state = audioQueueManager.currentState() ?: return null
        return artists.firstOrNull{ it.id == state.currentVoiceId().toString() }
    }


    private fun mappedItems(queue: NewDomainContainerState): List<VoiceSettingsItem> {
        val result = mutableListOf<VoiceSettingsItem>()
        val currentTrackId = queue.currentVoiceId().toString()
        val randomItem = randomVoiceItem()
        // When random is preferred the random entry is marked active, and that flag is passed to
        // each artist item so it flags the current voice as selected rather than active.
        if (preferedVoiceRepo.preferRandom()) { randomItem.active = true }
        result.add(randomItem)
        queue.track?.let { track ->
            artists.sortedBy { it.name }.map { artist ->
                val availableId = track.availableVoiceoverArtistIds.firstOrNull{ it.toString() == artist.id }
                // Artists the track lists no voiceover id for are skipped; the map result is
                // discarded and serves only to add to result.
                availableId?.let {
                    val voiceItem = VoiceSettingsItem(artist, currentTrackId, randomItem.active)
                    if (isOfflineMode) {
                        voiceItem.info = artist.translation + " — " + stateString(track, availableId)
                    }
                    result.add(voiceItem)
                }
            }
        }
        return result
    }

    private fun stateString(track: AudioTrackEntity, id: Int): String {
        val source = track.hslSourceForDownload(id)
        val state = offlineManager.state(source)
        // Any download state other than completed, such as queued or in progress, is reported as
        // unavailable offline.
        return if (state == Download.STATE_COMPLETED) "(Downloaded)" else "(Unavailable Offline)"
    }

    override fun configureData() {
        data?.apply {
            addSource(audioQueueManager.trackInfoState.liveData()) {
                if (it.isFetched()) {
                    // Artists are refreshed before rebuilding so that mappedItems and
                    // currentArtist see the artists for the newly fetched track.
                    artists = audioQueueManager.availableArtists()
                    updateUI()
                }
            }
        }

        data?.apply {
            addSource(NetworkState.shared().networkStateLD) {
                isOfflineMode = it
                updateUI()
            }
        }
    }

    override fun currentSettingsValue(): VoiceSettingsItem {
        val currentArtist = artists.firstOrNull {it.id == preferedVoiceRepo.preferedID() }
        currentArtist?.let {
           return VoiceSettingsItem(it)
        }
        return  randomVoiceItem()

    }

    /**
     * Unlike the base version, this skips the preference write when the voice is locked, and it
     * neither posts voiceChangeAction nor calls updateUI.
     */
    override fun setSettingsValue(item: VoiceSettingsItem) {
        if (shouldChangeTo(item)) {
            if (!preferedVoiceRepo.isVoiceLocked()) {
                preferedVoiceRepo.setPrefered(item.itemId)
            }
            audioQueueManager.voiceArtistChanged(item.itemId)
            eventBus.post(VoiceArtistChanged(item.itemId))
        }
    }

    override fun shouldChangeTo(item: VoiceSettingsItem): Boolean {
        // With no current artist any item is accepted; otherwise only a different id, so
        // re-selecting the playing voice does nothing. The stored preference is not consulted.
        val current = currentArtist() ?: return true
        return item.itemId != current.id
    }

    override fun updateUI() {
        // Mapping runs off the caller's thread, hence postValue; the queue state is read when the
        // task runs, not when it is queued.
        asyncExecutor.execute {
            audioQueueManager.currentState()?.let { state ->
                data?.apply {
                    postValue(mappedItems(state))
                }
            }
        }
    }
}
