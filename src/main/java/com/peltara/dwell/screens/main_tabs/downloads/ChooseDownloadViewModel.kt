/*
 * Builds the list of voiceover artists that can be picked for download for one track container.
 * The repo's artists LiveData is filtered against the container's first track and published at
 * once as plain items. It is then published again from a background thread, with each artist's
 * download status appended. container must be set before versions() is first called, because the
 * source callback reads it on every emission.
 */
package com.peltara.dwell.screens.main_tabs.downloads

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.peltara.dwell.data.repository.impl.network_bound_repos.DwellVoiceRepo
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.managers.offline_mode.hasOfflineVA
import com.peltara.dwell.models.VoiceoverArtist
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.VoiceSettingsItem
import java.util.concurrent.Executors

class ChooseDownloadViewModel(
    private val voiceArtistRepo: DwellVoiceRepo,
    private val offlineManager: OfflineManager,
) : ViewModel() {

    var container: AudioTracksContainer? = null
    /**
     * Created lazily by the first versions() call; every later call returns the same instance, so
     * the source is added only once.
     */
    private var data: MediatorLiveData<List<VoiceSettingsItem>>? = null
    private val asyncExecutor = Executors.newSingleThreadExecutor()
    private var artists: List<VoiceoverArtist> = ArrayList()

    fun versions(): LiveData<List<VoiceSettingsItem>> {
        if (data == null) {
            data = MediatorLiveData<List<VoiceSettingsItem>>()
            // Nothing is posted while container, its first track or that track's id list is null.
            // Otherwise artists are sorted by name and kept only if their id matches an available
            // id's toString. For example, Zed (id 2) and Ann (id 1) with available ids [1] give
            // [Ann].
            data!!.addSource(voiceArtistRepo.artistsLiveData()) { va ->
                val result: MutableList<VoiceoverArtist> = ArrayList()
                container?.audioTracks
                    ?.firstOrNull()
                    ?.availableVoiceoverArtistIds
                    ?.let { available ->
                        va.sortedBy { it.name }.forEach { voiceArtist ->
                            available.firstOrNull { it.toString() == voiceArtist.id }?.also {
                                result.add(voiceArtist)
                            }
                        }
                        artists = result
                        // Plain items are posted first; updateUI then replaces them with the
                        // status-suffixed versions built by mappedData.
                        data?.postValue(artists.map { VoiceSettingsItem(it) })
                        updateUI()
                    }
            }
        }
        return data!!
    }

    private fun mappedData(): List<VoiceSettingsItem> = artists.map { vaa ->
        VoiceSettingsItem(vaa).also { item ->
            container?.also {
                val status = statusFor(it, vaa.id.orEmpty())
                if (status.isNotEmpty()) {
                    item.info += " - $status"
                }
            }
        }
    }

    /**
     * Returns an empty string when stateFor gives -1. Otherwise it returns the download status
     * text, with a suffix added when the downloads repo has no equal container or that container
     * lacks this artist offline.
     */
    private fun statusFor(container: AudioTracksContainer, vaID: String): String {
        val otherContainer = offlineManager.downloadsRepo.items().firstOrNull { it.isEqualTo(container) }
        val shouldShowIndicator = (otherContainer == null) || !otherContainer.hasOfflineVA(vaID)
        val state = offlineManager.stateFor(container, vaID)
        if (state != -1) {
            val status = DwellDownload(container, state).status()
            return if (shouldShowIndicator) "$status (by other container)" else status
        }
        return ""
    }

    /**
     * Runs on the single background thread, which is why postValue is used; tasks run in the order
     * they were submitted.
     */
    private fun updateUI() = asyncExecutor.execute {
        data?.postValue(mappedData())
    }

}
