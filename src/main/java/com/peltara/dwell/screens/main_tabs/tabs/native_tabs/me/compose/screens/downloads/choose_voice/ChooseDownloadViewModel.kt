/*
 * Lists the voiceover artists a container's audio offers and labels each with its offline download
 * state. versions() lazily builds a MediatorLiveData fed by the repository's artist stream. Each
 * emission filters and sorts the artists and posts them unlabelled. It then has the single worker
 * thread rebuild the list with status text and post it again. setContainer must come first,
 * because the callback reads the container on each emission.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.choose_voice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.peltara.dwell.data.repository.impl.network_bound_repos.DwellVoiceRepo
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.managers.offline_mode.hasOfflineVA
import com.peltara.dwell.models.VoiceoverArtist
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.VoiceSettingsItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.presentation.DwellDownload

import java.util.concurrent.Executors

class ChooseDownloadViewModel(private val voiceArtistRepo: DwellVoiceRepo, private val offlineManager: OfflineManager) : ViewModel() {

    /**
     * Read by the source callback and by the background mapping; while null, emissions are skipped
     * and no status is added.
     */
    private var container: AudioTracksContainer? = null
    private var data: MediatorLiveData<List<VoiceSettingsItem>>? = null
    /**
     * One worker thread, so status rebuilds run one at a time in submission order.
     */
    private val asyncExecutor = Executors.newSingleThreadExecutor()

    private var artists: List<VoiceoverArtist> = listOf()

    private fun mappedData(): List<VoiceSettingsItem> {

        return artists.map { voiceoverArtist ->
            VoiceSettingsItem(voiceoverArtist).apply {
                if (container != null) {
                    val status = statusFor(container!!, voiceoverArtist.id.orEmpty())
                    if (status.isNotEmpty()) {
                        info += " - $status"
                    }
                }
            }
        }
    }

    /**
     * Returns the download state text for one voice of this container, or an empty string when
     * offlineManager reports -1 for that pair.
     */
    private  fun statusFor(container: AudioTracksContainer, id: String): String {
        val containerDownload = offlineManager.downloadsRepo.items().firstOrNull { it.isEqualTo(container) }
        // True only when a stored download matching this container includes the voice.
        val containerHasThisVoiceDownload = if (containerDownload != null) containerDownload.hasOfflineVA(id) else false

        val stateValue = offlineManager.stateFor(container, id)
        if (stateValue != -1) {
            var status = DwellDownload( container, stateValue, 0f).status()
            // A state exists but this container's own download lacks the voice, so the suffix
            // marks it as held by another container.
            if ( !containerHasThisVoiceDownload) {
                status += " (by other container)"
            }
            return status
        }
        return ""
    }

    private fun updateUI() {
        asyncExecutor.execute {
            val localData = mappedData()
            // postValue, since this runs off the main thread; it replaces the unlabelled list
            // posted earlier.
            data?.postValue(localData)
        }
    }

    /**
     * Later calls return the same LiveData without adding the source again.
     */
    fun versions(): LiveData<List<VoiceSettingsItem>>? {
        if (this.data == null) {
            this.data = MediatorLiveData()
            this.data?.let {
                val voices: LiveData<List<VoiceoverArtist>> =
                    voiceArtistRepo.artistsLiveData()
                it.addSource(voices) { allVoices ->

                    val myVoices = mutableListOf<VoiceoverArtist>()

                    val audioTracks = container?.audioTracks
                    audioTracks?.let {
                        // Only the first track's ids decide the list, and each id is compared via
                        // toString with the artist id.
                        val allAvailable = audioTracks.firstOrNull()?.availableVoiceoverArtistIds
                        allAvailable?.let {
                            allVoices.sortedBy {
                                it.name
                            }.forEach { voiceOpt ->
                                if ((allAvailable.any { it.toString() == voiceOpt.id }) ) {
                                    myVoices.add(voiceOpt)
                                }
                            }
                            this.artists = myVoices
                            // Plain items go out first so the list shows before the status lookups
                            // finish.
                            this.data?.postValue(myVoices.map {
                                VoiceSettingsItem(it)
                            })
                            updateUI()
                        }
                    }
                }
            }
        }
        return data
    }

    fun setContainer(container: AudioTracksContainer?) {
        this.container = container
    }

    fun getContainer(): AudioTracksContainer? {
        return container
    }

}
