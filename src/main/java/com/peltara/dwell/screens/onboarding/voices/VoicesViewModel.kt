/*
 * Backs a voice-picker screen that lists voice artists with their translations, plays a short
 * sample of each voice over a quiet background track, and records the chosen voice on the shared
 * onboarding manager. Loading runs in a coroutine at creation, while the player is built by a task
 * posted to the audio queue's player thread. Every later player call (data sources, start, pause,
 * release) is posted to that same thread, so they run in order behind the player's creation. Taps
 * go through onPlayTapped and startPlayer, and the listener callbacks finish each transition in
 * playingVoiceState.
 */
package com.peltara.dwell.screens.onboarding.voices

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.data.databases.models.v3.MusicAlbumWithTracks
import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity
import com.peltara.dwell.data.models.resultMessage
import com.peltara.dwell.data.repository.impl.player_mode.PlayMode
import com.peltara.dwell.data.repository.translation.OnboardingRepository
import com.peltara.dwell.data.repository.translation.TranslationsRepository
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.media_player.DwellPlayer
import com.peltara.dwell.managers.media_player.DwellPlayerListener
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.v4.VoiceoverArtistInfo
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.screens.onboarding.plans.OnboardingManager
import com.peltara.dwell.utils.runAsyncVS
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.MutableStateFlow

class VoicesViewModel(
    val repository: OnboardingRepository,
    val translationsRepository: TranslationsRepository,
): BaseViewModel() {

    /**
     * Set by loadVoices from the repository's preview album; null until then, so no background
     * music source is set before that.
     */
    var album: MusicAlbumWithTracks? = null
    var player: DwellPlayer? = null

    val manager = OnboardingManager.shared

    /**
     * Starts empty and stays empty when the repository result carries no data; onItemClick looks
     * up the chosen voice's translation here.
     */
    val transaltions = MutableStateFlow<List<TranslationEntity>>(listOf())

    /**
     * Drives the play/pause UI. PlayingVoice carries the item plus loading and paused flags, and
     * None means nothing is playing.
     */
    val playingVoiceState = mutableStateOf<PlayingVoiceState>(PlayingVoiceState.None)
    val playerModeRepo = DependencyProvider.playerModeRepo()

    init {
        runAsyncVS {
            loadVoices()
        }

        playerModeRepo.updatePlayerMode(PlayMode(false))

        // runPlayerCode calls the block at once, so only the posted body runs on the player
        // thread.
        runPlayerCode {
            AudioQueueManager.playerThread.handler.post {
                player =  DwellPlayer().also {
                    it.setTrackListener(object : DwellPlayerListener {
                        override fun onPlayerPrepared() {
                            // Once the source is prepared, a voice that was loading moves to
                            // playing, not loading and not paused. If playback was stopped
                            // meanwhile, the state stays None and playback doesn't start.
                            playingVoiceState.value =
                                (playingVoiceState.value as? PlayingVoiceState.PlayingVoice)
                                    ?.let { voice -> PlayingVoiceState.PlayingVoice(voice.item, false, false) }
                                    ?: PlayingVoiceState.None

                            if (playingVoiceState.value is PlayingVoiceState.PlayingVoice) player?.start()
                        }

                        override fun onPlayerCompletion() {
                            player?.pause()
                            playingVoiceState.value = PlayingVoiceState.None
                        }

                        override fun onErrorOccured(what: Int, extra: Int) {
                            // Clearing lastUrl makes the next tap on any voice load the source
                            // again instead of just calling start.
                            lastUrl = ""
                            playingVoiceState.value = PlayingVoiceState.None
                        }
                    })

                    // The second listener serves the background music source, not the voice track.
                    it.setMusicListener(object : DwellPlayerListener {
                        override fun onPlayerPrepared() {
                            player?.setMusicVolume(0.3f)
                        }

                        override fun onPlayerCompletion() {
                            // Only rewinds when the background track ends; nothing here starts it
                            // again.
                            player?.seekToPosition(0)
                        }

                        override fun onErrorOccured(what: Int, extra: Int) {}
                    })
                }
            }
        }
    }

    //Onboarding
    val isVoiceSelected = manager.isVoiceSelected

    /**
     * Defaults to Settings, so onItemClick has no effect until a caller sets an Onboarding mode.
     */
    var mode: VoiceAndVersionsMode = VoiceAndVersionsMode.Settings()
    val selectedVoiceState = manager.selectedVoiceState

    fun onSkipClick() {
    }

    fun onBackClick() {
    }

    private suspend fun loadVoices() {
        // Order matters: album must be set before setMusicDataSource reads it.
        transaltions.value = translationsRepository.getAvailableVoicesWithTranslatios().data() ?: listOf()
        album = repository.fetchPreviewMusicAlbum()
        setMusicDataSource()
    }

    // Picks a random background track from the preview album.
    private fun setMusicDataSource() {
        // Does nothing when the album or its track list is null or empty.
        album?.let { album ->
            album.tracks?.randomOrNull()?.let { song ->
                val uri = Uri.parse(song.audioFileUrl)

                AudioQueueManager.playerThread.handler.post {
                    player?.setMusicDataSource(uri, DwellApplication.peltaRaContext)
                }
            }
        }
    }

    /**
     * Toggles selection: tapping the selected voice clears the voice, translation and both flags,
     * and tapping any other voice replaces them.
     */
    fun onItemClick(item: VoiceoverArtistInfo) {
        if (isOnboardingMode()) {
            if (selectedVoiceState.value.isSelected(item.id)) {
                selectedVoice = null
                translation = null
                isVoiceSelected.value = false
                selectedVoiceState.value = SelectedVoiceState.None
            } else {
                selectedVoice = item
                // Stays null when no loaded translation has the voice's scriptureTranslationId,
                // for example before loadVoices has finished.
                translation = transaltions.value.firstOrNull { it.translationId == item.scriptureTranslationId }
                isVoiceSelected.value = true
                selectedVoiceState.value = SelectedVoiceState.SelectedVoice(item)
            }
        }
    }

    /**
     * Reads and writes go straight to the shared manager, so the choice outlives this ViewModel.
     */
    var selectedVoice: VoiceoverArtistInfo?
        get() = manager.selectedVoice
        set(value) {
            manager.selectedVoice = value
        }

    var translation: TranslationEntity?
        get() = manager.translation
        set(value) {
            manager.translation = value
        }

    fun isOnboardingMode(): Boolean {
        return mode is VoiceAndVersionsMode.Onboarding
    }

    fun isSettingsMode(): Boolean {
        return mode is VoiceAndVersionsMode.Settings
    }

    fun hasSelectedVoice(): Boolean {
        return selectedVoiceState.value is SelectedVoiceState.SelectedVoice
    }

    /**
     * Clears only the observable flags; selectedVoice and translation on the manager keep their
     * values.
     */
    fun resetSelection() {
        isVoiceSelected.value = false
        selectedVoiceState.value = SelectedVoiceState.None
    }

    val errorMsg = SingleLiveEvent<String>()

    /**
     * The request asks for the opposite of the current enabled value. item.enabled flips only on
     * success, and on failure enabledState is set back to item.enabled so the UI shows the stored
     * value again.
     */
    fun onItemStateChanged(item: VoiceoverArtistInfo) {
        runAsyncVS {
            val result =
                translationsRepository.toggleVoiceArtist(
                    item.id,
                    !item.enabled
                )

            if (result.successful()) {
                item.enabled = !item.enabled
                item.enabledState.value = item.enabled
            } else {
                item.enabledState.value = item.enabled
                errorMsg.postValue(result.resultMessage())
            }
        }
    }

    /**
     * The state changes at once on the caller's thread, while the pause waits its turn on the
     * player thread.
     */
    fun onPause() {
        playingVoiceState.value = PlayingVoiceState.None
        AudioQueueManager.playerThread.handler.post {
            player?.pause()
        }
    }

    /**
     * Same voice toggles between paused and playing. A different voice, or nothing playing, marks
     * the item as loading and loads its sample, and onPlayerPrepared later clears loading and
     * starts it.
     */
    fun onPlayTapped(item: VoiceoverArtistInfo) {
        runPlayerCode {
            when (val state = playingVoiceState.value) {
                is PlayingVoiceState.None -> {
                    // Emptying lastUrl forces startPlayer to set the data source again, so
                    // playback from None always goes through prepare and onPlayerPrepared.
                    lastUrl = ""
                    playingVoiceState.value = PlayingVoiceState.PlayingVoice(item, true, false)
                    startPlayer(item)
                }
                is PlayingVoiceState.PlayingVoice -> {
                    if (state.item.id == item.id) {
                        if (state.isPaused) {
                            playingVoiceState.value = PlayingVoiceState.PlayingVoice(item, false, false)

                            AudioQueueManager.playerThread.handler.post {
                                player?.start()
                            }
                        } else {
                            playingVoiceState.value = PlayingVoiceState.PlayingVoice(item, false, true)

                            AudioQueueManager.playerThread.handler.post {
                                player?.pause()
                            }
                        }
                    } else {
                        playingVoiceState.value = PlayingVoiceState.PlayingVoice(item, true)
                        startPlayer(item)
                    }
                }
            }
        }
    }

    /**
     * URL of the last source handed to the player; startPlayer uses it to skip reloading the same
     * sample.
     */
    var lastUrl = ""
    fun startPlayer(item: VoiceoverArtistInfo) {
        playbackURLFor("Colossians 3:16", item.id)?.let {
            // Reuses the loaded source only when the URL matches and isTrackReady is not false. A
            // null player also passes, because null != false, and the posted start then does
            // nothing.
            if (lastUrl == it.toString() && player?.isTrackReady() != false) {
                AudioQueueManager.playerThread.handler.post {
                    player?.start()
                }
                return
            } else {
                lastUrl = it.toString()
            }

            AudioQueueManager.playerThread.handler.post {
                player?.setHlsTrackDataSource(it, DwellApplication.peltaRaContext)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Posted to the player thread, so it runs after the player's creation and every call
        // posted before it.
        AudioQueueManager.playerThread.handler.post {
            player?.release()
        }
    }

    /**
     * Runs the block synchronously on the calling thread, with no switch to the player thread.
     */
    fun runPlayerCode(code: () -> Unit) {
        code.invoke()
    }

    /**
     * The reference is form-encoded as UTF-8, so "Colossians 3:16" becomes "Colossians+3%3A16" in
     * the q parameter; the artist id goes in vaid as is.
     */
    fun playbackURLFor(reference: String = "", audioVoiceArtistId: Long): Uri? {
        return Uri.parse("https://media.example/audio/v1/hls?vaid=$audioVoiceArtistId&q=" + URLEncoder.encode(reference, StandardCharsets.UTF_8.toString()).replace(";", "%3B"))
    }
}
