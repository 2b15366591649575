/*
 * Turns the audio queue manager's track-info, track-state and cast-buffering streams into one
 * PlayerState LiveData, and also exposes progress, track info, album title and favorite status for
 * the player screen. Construction wires the MediatorLiveData sources, registers this object as the
 * track holder's progress listener and subscribes it on EventBus; onCleared undoes the last two.
 * User actions go to playerControl and then ask the track holder for a progress refresh. Favorite
 * lookups run as coroutines through runAsyncVS and post their results, and each lookup checks the
 * original track container before the container itself.
 */
package com.peltara.dwell.screens.main_tabs.audio_players

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.NewDomainContainerState
import com.peltara.dwell.events.MusicAlbumChangedEvent
import com.peltara.dwell.managers.favorites.FavoritesManager
import com.peltara.dwell.managers.media_player.controls.UserPlayerControlListener
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.protocols.asOriginalTrackContainer
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.providers.MusicQueueManager
import com.peltara.dwell.managers.media_player.providers.ProgressListener
import com.peltara.dwell.managers.media_player.states.ProgressState
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.media_player.states.TrackState
import com.peltara.dwell.managers.media_player.states.track_info_state.TrackInfo
import com.peltara.dwell.managers.media_player.states.track_info_state.TrackInfoState
import com.peltara.dwell.managers.media_player.states.track_info_state.TrackInfoStatus
import com.peltara.dwell.managers.sleep_timer.CountDown
import com.peltara.dwell.managers.sleep_timer.SleepTimerManagerInterface
import com.peltara.dwell.models.MusicTrack
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.sleep_timer.SleepTimerState
import com.peltara.dwell.utils.runAsyncVS

import kotlinx.coroutines.delay

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PlayerViewModel(
                       private val sleepTimerManager: SleepTimerManagerInterface,
                       private val queueMnager: AudioQueueManager,
                       private val favoritesManager: FavoritesManager,
                       private val playerControl: UserPlayerControlListener,
                     ): ViewModel(), ProgressListener {

    /**
     * Three sources in startObserving post into this, and the last post wins: a BUFFERING value
     * stays only until the next track-state update replaces it.
     */
    val playerState = MediatorLiveData<PlayerState>()  // listen to if track is playing or not
    val progressState = MediatorLiveData<ProgressState>()
    val trackState = MediatorLiveData<TrackInfo>()
    val musicTitle = MediatorLiveData<String>()
    val favoritesStatus = MutableLiveData<Boolean>()

    /**
     * Carries the AdditionalAction messages that toggleFavorite posts after adding or removing a
     * favorite.
     */
    var messagesState = SingleLiveEvent<Any>()

    var showQuickNavigation = mutableStateOf(false)

    /**
     * Written with .value from the mediator callback, which LiveData runs on the main thread,
     * whenever fetched TrackInfo arrives.
     */
    var currentTrackIndex = mutableStateOf(0)

    fun isDwellModeActive(): Boolean = queueMnager.settings.isDwellModeActive()

    /**
     * Gives false when there is no current state as well as when its version is null.
     */
    fun isVerseBasedContentPlayed(): Boolean = currentState()?.version != null

    fun playerItemsCount(): Int = queueMnager.itemsCount()

    /**
     * startObserving runs before the listener and bus registrations, which onCleared must balance
     * so the holder and EventBus drop this ViewModel.
     */
    init {
        startObserving()
        queueMnager.trackHolder.startListenProgress(this)
        EventBus.getDefault().register(this)
    }

    /**
     *  update title of current music track
     */
    @Subscribe
    fun onEvent(event: MusicAlbumChangedEvent) {
        updateMusicTitle()
    }

    fun moveToTrackIndex(index: Int) {
        queueMnager.moveToTrackIndex(index)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        queueMnager.trackHolder.stopListenProgress(this)
    }

    /**
     * A getter, so every access reads the queue manager's current musicQueueManager.
     */
    private val musicManager: MusicQueueManager get() = queueMnager.musicQueueManager

    // start track management
    private fun startObserving() {
        // start track info dependency
        playerState.addSource(queueMnager.trackInfoState.liveData()) {
            updateTrackInfoStatus(it)
        }

        // track status dependency
        playerState.addSource(queueMnager.trackState.liveData()) {
            updateTrackStatus(it)
        }

        // buffering dependency
        playerState.addSource(queueMnager.castBufferingLiveData()){
            // A null value counts as not buffering, so the state falls back to the queue manager's
            // current trackState.
            if(it == true){
                playerState.postValue(PlayerState.BUFFERING)
            } else {
                updateTrackStatus(queueMnager.trackState)
            }
        }

        // start music title dependency
        musicTitle.addSource(musicManager.trackState) {
            // The emitted value is ignored, and the title is read again from the music manager.
            musicTitle.postValue(currentMusicTitle())
        }

        // Posts a first title so one shows before the music manager's trackState emits.
        musicTitle.postValue(currentMusicTitle())
    }

    /**
     *  update player state from the track info state
     */
    private fun updateTrackInfoStatus(status: TrackInfoState) {
        // Only Fetching and Failed set LOADING and ERROR. Fetched leaves playerState to the
        // track-state source.
        when (status.infoStatus) {
            TrackInfoStatus.Fetching -> playerState.postValue(PlayerState.LOADING)
            TrackInfoStatus.Failed -> playerState.postValue(PlayerState.ERROR)
            // A fetched track also resyncs the index, progress and favorite flag, so moving to
            // another track refreshes all three.
            TrackInfoStatus.Fetched -> {
                this.trackState.postValue(status.trackInfo)
                currentTrackIndex.value = status.trackInfo.currentTrackIndex
                updateTrackProgress()
                updateFavoritesState()
            }
        }
    }

    private fun updateTrackProgress() {
         // This ViewModel is registered as a ProgressListener, and progress reaches it through
         // updateProgress.
         queueMnager.trackHolder.updateProgressState(true)
    }

    /**
     *  update state from "TrackState.liveData"
     */
    private fun updateTrackStatus(status: TrackState) {
        // Order matters: a status that is both finished and playing reports FINISHED.
        val playerState = when {
            status.shouldBeFinished() -> PlayerState.FINISHED
            status.isPlaying() -> PlayerState.PLAYING
            else -> PlayerState.PAUSED
        }
        this.playerState.postValue(playerState)
    }

    // end track management


    // start track actions
    fun nextAction() {
        playerControl.forward()
        updateTrackProgress()
    }

    fun previousAction() {
        playerControl.rewind()
        updateTrackProgress()
    }

    fun skipIntro() {
        currentState()?.container?.let {
            // The intro duration is scaled by 1000, so an introDuration of 12 seeks to 12000. With
            // no current container nothing seeks, but progress is still refreshed.
            val seek = (it.introDuration * 1000).toLong()
            playerControl.seekToPosition(seek)
        }

        updateTrackProgress()
    }

    fun seekToProgress(progressValue: Int) {
        // Integer division drops the last digit: a progress value of 457 passes 45.
        playerControl.seekToProgress(progressValue / 10)
    }

    fun isPlaying(): Boolean = queueMnager.trackState.isPlaying()

    // end track actions


    // start track init
    fun currentState(): NewDomainContainerState? = queueMnager.currentState()

    /**
     * postValue lets the track holder call this from any thread.
     */
    override fun updateProgress(state: ProgressState) {
        progressState.postValue(state)
    }
    // end track init


    // start favorites
    private suspend fun addToFavorites(container: AudioTracksContainer) {
        favoritesManager.addToFavorites(container)
    }

    /**
     * Removes both the original container, when there is one, and the container itself, so neither
     * one still matches isInFavorites afterwards.
     */
    private suspend fun removeFromFavorites(container: AudioTracksContainer) {
        container.asOriginalTrackContainer()?.let {
            favoritesManager.removeFromFavorites(it)
        }

        favoritesManager.removeFromFavorites(container)
    }

    // end fav actions

    // start sleep timer
    fun sleepTimerState(): LiveData<SleepTimerState> = sleepTimerManager.timerStateLiveData()

    fun countDownState(): LiveData<CountDown> = sleepTimerManager.countDownLiveData()

    // end sleep timer


    // start music track
    private suspend fun isInFavorites(container: AudioTracksContainer): Boolean {

        // A match on the original container is enough, and then the container itself is not
        // checked.
        container.asOriginalTrackContainer()?.let {
            if (favoritesManager.isFavoriteItem(it)) {
                return true
            }
        }

        return favoritesManager.isFavoriteItem(container)
    }

    /**
     * Membership is checked first and decides the branch. Each branch then posts its message
     * before the new favorite status.
     */
    fun toggleFavorite(container: AudioTracksContainer) {
        runAsyncVS {
            val isInFavorites = isInFavorites(container)

            if (!isInFavorites) {
                addToFavorites(container)
                messagesState.postValue(AdditionalAction.ADD_TO_FAVORITES)
                favoritesStatus.postValue(true)
            } else {
                removeFromFavorites(container)
                messagesState.postValue(AdditionalAction.REMOVE_FROM_FAVORITES)
                favoritesStatus.postValue(false)
            }
        }
    }

    private fun updateFavoritesState() {
        runAsyncVS {
            // A missing state or container gives false.
            val isFavorite = currentState()?.container?.let {
                isInFavorites(it)
             } ?: false

            favoritesStatus.postValue(isFavorite)
        }
    }

    /**
     * Only sets the track holder's seeking flag, and userStopSeek clears it.
     */
    fun userStartSeek() {
        queueMnager.trackHolder.setUserSeeking(true)
    }

    fun userStopSeek() {
        queueMnager.trackHolder.setUserSeeking(false)
    }

    private fun currentMusicTitle(): String {
        return musicManager.currentMusicAlbumTitle()
    }

    fun updateMusicTitle() {
        runAsyncVS {
            // The title is read 100 ms after the album-changed event instead of right away.
            delay(100L)
            musicTitle.postValue(currentMusicTitle())
        }
    }

    /**
     * This check and the ones below return false when there is no current state, or here when
     * there is no track.
     */
    fun isDigitalVoice(): Boolean = currentState()?.track?.isDigitalVoice ?: false

    fun isExperienceIntroductionTrackPlaying(): Boolean = currentState()?.isExperienceIntroductionTrackPlaying() ?: false

    fun isBiblicalFigureTrackPlaying(): Boolean = currentState()?.isBiblicalFigureTrackPlaying ?: false

    fun isScriptureBookIntroductionTrackPlaying(): Boolean = currentState()?.isScriptureBookIntroductionTrackPlaying() ?: false

    fun isDevotionalTackPlaying(): Boolean = currentState()?.isDevotionalTrackPlaying() ?: false

    fun isCompanionVerseTrackPlaying(): Boolean = currentState()?.isCompanionTrackVersesPlaying ?: false

    fun isExperienceTrackPlaying(): Boolean = currentState()?.isExperienceTrackPlaying() ?: false

    fun isAudioBookTrackPlaying(): Boolean = currentState()?.isAudioBookTrackPlaying() ?: false

    fun isAudioBookSectionTrackPlaying(): Boolean = currentState()?.isAudioBookSectionTrackPlaying() ?: false

    fun isAudioBookIntroductionPlaying(): Boolean = currentState()?.isAudioBookIntroTrackPlaying() ?: false

    /**
     * Delegates straight to the sleep timer manager, like sleepTimerState and countDownState.
     */
    fun isSleepTimerActive(): Boolean = sleepTimerManager.isSleepTimerActive()

    // end music track

}
