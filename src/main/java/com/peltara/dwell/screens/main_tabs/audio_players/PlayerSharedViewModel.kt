/*
 * Turns the audio queue's state into LiveData for the player and reader screens, and relays UI
 * actions between them. playerState mirrors the queue manager's track state as FINISHED, PLAYING
 * or PAUSED. playerMode pairs the current container with the mode stored in the repo, and is
 * rebuilt whenever trackInfoState emits or a switch method runs. Each switch method changes
 * playback first, then stores the new mode in the repo, then rebuilds playerMode. Settings methods
 * write ReaderSettings before posting their action, so an observer reading ReaderSettings sees the
 * new value.
 */
package com.peltara.dwell.screens.main_tabs.audio_players

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.repository.impl.player_mode.PlayMode
import com.peltara.dwell.data.repository.impl.player_mode.PlayerMode
import com.peltara.dwell.data.repository.impl.player_mode.PlayerModeRepo
import com.peltara.dwell.data.repository.impl.player_mode.ReadMode
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.NewDomainContainerState
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.media_player.states.TrackState
import com.peltara.dwell.screens.main_tabs.audio_players.modes.DwellPlayerMode
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.utils.runAsyncVS
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColorsPallete

import kotlinx.coroutines.delay

class PlayerSharedViewModel(
    private val playerModeRepo: PlayerModeRepo,
    private val queueManager: AudioQueueManager,
) : ViewModel(){

    /**
     * Fed only by the trackState source added in init; postValue delivers on the main thread
     * later, and only the latest of several quick posts reaches observers.
     */
    private val playerState = MediatorLiveData<PlayerState>()
    private val playerMode = MediatorLiveData<DwellPlayerMode>()
    private val switchPlayerModeAction = SingleLiveEvent<PlayerMode>()
    private val readAlongSettingsAction = SingleLiveEvent<Boolean>()
    private val showReadAlongLabelsAction = SingleLiveEvent<Boolean>()
    private val useDynamicBackgroundAction = SingleLiveEvent<Boolean>()
    private val useDynamicBackgroundPlayerAction = SingleLiveEvent<Boolean>()
    private val fontSizeAction = SingleLiveEvent<Int>()
    private val scrollReaderToPosition = SingleLiveEvent<CurrentVerseInfo>()
    /**
     * No sources are added to this mediator; only showHideReaderLoading posts to it.
     */
    private val readerLoading = MediatorLiveData<Boolean>()
    private val recentHistoryAction = SingleLiveEvent<DwellColorsPallete>()
    /**
     * Seeded from the queue settings in init; afterwards it is only ever set to true, by
     * dwellModeUpdated.
     */
    private val dwellModeState = MutableLiveData<Boolean>()

    init {
        // Both background actions get the same stored value, so the reader and player screens
        // start out agreeing.
        val useDynamicBackground = ReaderSettings.useDynamicBackground
        useDynamicBackgroundAction.postValue(useDynamicBackground)
        useDynamicBackgroundPlayerAction.postValue(useDynamicBackground)
        this.playerState.addSource(queueManager.trackState.liveData()){state ->
            updateTrackStatus(state)
        }
        startObserving()
        dwellModeState.postValue(queueManager.settings.isDwellModeActive())
    }

    private fun startObserving(){
        // The emitted value is ignored and the mode is rebuilt from currentState(), so emissions
        // while no state exists leave playerMode unchanged.
        this.playerMode.addSource(queueManager.trackInfoState.liveData()){ state ->
            queueManager.currentState()?.let {
                updatePlayerMode(it.container)
            }
        }
    }

    /**
     * Reads the stored mode on every call. ReadMode carries no read-along flag, while PlayMode
     * copies it; for example, a stored PlayMode(true) becomes DwellPlayerMode.PlayMode(container,
     * true).
     */
    private fun updatePlayerMode(container: AudioTracksContainer){
        val pMode = playerModeRepo.playerMode()
        val m = when (pMode){
            is ReadMode -> DwellPlayerMode.ReadMode(container)
            is PlayMode -> DwellPlayerMode.PlayMode(container, pMode.readAlongMode)
        }
        playerMode.postValue(m)
    }

    /**
     * The order of checks matters: a state that should be finished reports FINISHED even if it is
     * still playing.
     */
    private fun updateTrackStatus(state: TrackState){
        playerState.postValue(
            if (state.shouldBeFinished()) PlayerState.FINISHED
            else if (state.isPlaying()) PlayerState.PLAYING
            else PlayerState.PAUSED
        )
    }

    fun currentState() : NewDomainContainerState? = queueManager.currentState()

    /**
     * Each check falls back to false when there is no current state, so with an empty queue the
     * reader tab is shown.
     */
    fun dontShowReaderTab() : Boolean
    = isScriptureBookIntorductionPlaying() || isExperienceTrackPlaying() || isAudioBookTrackPlaying()
            || isExperienceContainerPlaying() || isBiblicalFigureTrackPlaying()

    fun dwellModeUpdated(){
        this.dwellModeState.postValue(true)
    }

    fun isAudioBookTrackPlaying(): Boolean
    = queueManager.currentState()?.isAudioBookTrackPlaying() ?: false

    fun isBiblicalFigureTrackPlaying(): Boolean
    = queueManager.currentState()?.isBiblicalFigureTrackPlaying ?: false

    fun isExperienceContainerPlaying() : Boolean
    = currentState()?.isExperienceContainerPlaying ?: false


    fun isExperienceTrackPlaying(): Boolean
    = queueManager.currentState()?.isExperienceTrackPlaying() ?: false

    fun isPlaying(): Boolean = queueManager.trackState.isPlaying()

    fun isReadMode(): Boolean
    = playerModeRepo.isReaderMode()

    fun isScriptureBookIntorductionPlaying() : Boolean
     = queueManager.currentState()?.isScriptureBookIntorductionPlaying ?: false

    fun observeDwellModeState() : LiveData<Boolean> = dwellModeState

    fun observeFontSizeAction() : LiveData<Int> = fontSizeAction

    fun observePlayerMode() : LiveData<DwellPlayerMode> = playerMode

    fun observePlayerState() : LiveData<PlayerState> = playerState

    fun observeReadAlongSettingsAction() : LiveData<Boolean> = readAlongSettingsAction

    fun observeReaderLoading() : LiveData<Boolean> = readerLoading

    fun observeRecentHistoryAction() : LiveData<DwellColorsPallete> = recentHistoryAction

    fun observeScrollReaderToPositionAction() : LiveData<CurrentVerseInfo>
    = scrollReaderToPosition

    fun observeShowReadAlongLabelsAction() : LiveData<Boolean> = showReadAlongLabelsAction

    fun observeSwitchModeAction() : LiveData<PlayerMode> = switchPlayerModeAction

    /**
     * Hands out the same mutable object that playerState is sourced from.
     */
    fun observeTrackState(): MutableLiveData<TrackState> = queueManager.trackState.liveData()

    fun observeUseDynamicBackgroundAction() : LiveData<Boolean> = useDynamicBackgroundAction

    fun observeUseDynamicBackgroundPlayerAction() : LiveData<Boolean> = useDynamicBackgroundPlayerAction

    /**
     * Loading is shown only in reader mode; for example, show = true while in play mode posts
     * false.
     */
    fun showHideReaderLoading(show: Boolean){
        val shouldBeShowing = playerModeRepo.isReaderMode()
        readerLoading.postValue(if (shouldBeShowing) show else false)
    }

    fun showReadAlongLabelsChnaged(show: Boolean){
        ReaderSettings.showReadAlongLabels = show
        showReadAlongLabelsAction.postValue(show)
    }

    fun showReadAlongSettings(){
        readAlongSettingsAction.postValue(true)
    }

    /**
     * When playImmediately is false, playback is paused rather than resumed before the mode is
     * stored.
     */
    fun switchToPlayMode(playImmediately: Boolean = true){
        if (playImmediately) queueManager.resumeMedia() else queueManager.pauseMedia()
        playerModeRepo.setToPlayMode()
        queueManager.currentState()?.let {
            updatePlayerMode(it.container)
        }
    }

    /**
     * Works from the last posted mode rather than the queue state, so nothing happens until a mode
     * has been posted. Read-along is forced off in both the repo and the posted mode.
     */
    fun switchToPlayerMode(){
        playerMode.value?.let {
            val container = it.container ?: return@let
            playerModeRepo.updatePlayerMode(PlayMode(false))
            val mode = DwellPlayerMode.PlayMode(container, false)
            playerMode.postValue(mode)
        }
    }

    /**
     * Posts the stored mode as a one-off action, then rebuilds playerMode around the container
     * already shown.
     */
    fun switchToPlayerScreen(){
        switchPlayerModeAction.postValue(playerModeRepo.playerMode())
        playerMode.value?.let { updatePlayerMode(it.container) }
    }

    fun switchToReadMode(playImmediatelyIfNeeded: Boolean){
        // Playback continues in read mode only when the repo allows playing in read mode.
        if (!playerModeRepo.isPlayInReadModeEnabled()) queueManager.pauseMedia()
        playerModeRepo.setToReadMode()
        queueManager.currentState()?.let {
            updatePlayerMode(it.container)
            // Saves the queue state, then waits 200 ms before asking the reader to scroll. The
            // position comes from the state captured at the switch, not a fresh read after the
            // delay.
            runAsyncVS{
                queueManager.saveState()
                // Short pause before asking the reader to scroll to the current verse
                delay(200)
                // Pairs the container's source type with ContainerPosition(reader track index,
                // verse index) taken from the captured state.
                val d = CurrentVerseInfo(it.container.sourceObjectType(),
                    ContainerPosition(it.currentTrackIndexForReader(), it.currentVerseIndex()))
                scrollReaderToPosition.postValue(d)
            }
        }


    }

    /**
     * Acts only in PlayMode; in ReadMode it does nothing. For example, readAlongActive false
     * stores PlayMode(true) and posts a PlayMode with read-along on.
     */
    fun toggleReadAlongMode(){
        playerMode.value?.let {
            if (it is DwellPlayerMode.PlayMode){
                playerModeRepo.updatePlayerMode(PlayMode(!it.readAlongActive))
                val mode = DwellPlayerMode.PlayMode(it.container, !it.readAlongActive)
                playerMode.postValue(mode)
            }
        }
    }

    /**
     * Stores the size in ReaderSettings before observers are told of it.
     */
    fun updateFontSize(fontSize: Int){
        ReaderSettings.readAlongFontSize = fontSize
        this.fontSizeAction.postValue(fontSize)
    }

    /**
     * A single change is posted to both background actions, so reader and player observers each
     * receive it.
     */
    fun useDynamicBackgroundChanged(use: Boolean){
        ReaderSettings.useDynamicBackground = use
        this.useDynamicBackgroundAction.postValue(use)
        this.useDynamicBackgroundPlayerAction.postValue(use)
    }
}
