package com.peltara.dwell.managers.media_player.providers

import android.media.AudioManager
import com.peltara.dwell.cast.DwellCastManager
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.media_player.DwellPlayerInterface
import com.peltara.dwell.managers.media_player.controls.UserPlayerControlListener
import com.peltara.dwell.managers.media_player.states.TrackState
import org.koin.core.component.get

/**
 * Translates the UI-facing [UserPlayerControlListener] commands into concrete calls
 * on the [AudioQueueManager].
 */
class PlayerControlListener(
    private val playerManager: AudioQueueManager
) : UserPlayerControlListener {

    /**
     * Resolved on first use rather than at construction, so the cast manager is only looked up
     * once a command needs it.
     */
    private val castManager: DwellCastManager by lazy { DependencyProvider.get<DwellCastManager>() }

    // region Private Helpers

    /**
     * Handles stop commands while casting or while a remote client is active by
     * pausing instead of stopping.
     *
     * @return `true` if this call was handled (cast path), `false` otherwise.
     */
    private fun handleStopWhileCasting(): Boolean {
        // An active remote client counts as casting here even when no cast session is current.
        if (!castManager.isCurrentlyCasting && !castManager.hasActiveRemoteClient()) {
            return false
        }
        pauseBySystem()
        return true
    }

    /**
     * Shared local-stop flow used by [stop] and [stopByUser] when not casting.
     * If reflection audio is active, seeks it back to the start first; then
     * stops local playback.
     */
    private fun tearDown() {
        // The reflection is rewound before local playback stops, so it is left at position 0.
        if (playerManager.isPlayingReflection) {
            playerManager.seekReflectionToStart()
        }
        playerManager.stopMedia()
    }

    // endregion

    // region Volume

    override fun decreasePlayerVolume(volume: Float) {
        // Runs on the player executor and only changes volumes while voice playback is active;
        // otherwise the call has no effect.
        playerManager.playerExecutor.execute {
            if (playerManager.dwellPlayer.isPlaying()) {
                playerManager.dwellPlayer.setMusicVolume(volume)
                playerManager.dwellPlayer.setVoiceVolume(volume)
            }
        }
    }

    override fun setMasterVolume(volume: Int) {
        // The volume is a stream index, not a 0..1 fraction. Flags 0 means no volume UI or sound
        // is triggered.
        playerManager.audioManager().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
    }

    override fun setMusicVolume(volume: Float) {
        playerManager.playerExecutor.execute { dwellPlayer.setMusicVolume(volume) }
    }

    override fun setVoiceVolume(volume: Float) {
        playerManager.playerExecutor.execute { dwellPlayer.setVoiceVolume(volume) }
    }

    override fun setDefaultVoiceAndRate() {
        // Each volume is first set to 99% and then back to the stored value, so the final call
        // always differs from the one before it. For example, 0.8 becomes 0.792 and then 0.8. A
        // stored volume of 0 gives 0 both times.
        playerManager.playerExecutor.execute {
            playerManager.dwellPlayer.setMusicVolume(playerManager.musicVolume * 0.99f)
            playerManager.dwellPlayer.setMusicVolume(playerManager.musicVolume)
            playerManager.dwellPlayer.setVoiceVolume(playerManager.voiceVolume * 0.99f)
            playerManager.dwellPlayer.setVoiceVolume(playerManager.voiceVolume)
            playerManager.dwellPlayer.setPlayerRate(playerManager.rate)
        }
    }

    // endregion

    // region Seek / Skip

    override fun forward() {
        // Reflection audio seeks to its end; containers that are not verse based
        // seek forward within the track; verse-based ones skip to the next verse.
        if (playerManager.isPlayingReflection) {
            playerManager.seekReflectionToEnd()
            return
        }
        val currentState = playerManager.currentState()
        if (currentState != null && currentState.notVerseBasedContainer()) {
            playerManager.seekForward()
        } else {
            playerManager.skipToNextVerse()
        }
    }

    override fun rewind() {
        // Reflection audio seeks back to position 0; containers that are not verse
        // based seek backward within the track; verse-based ones skip to the
        // previous verse.
        if (playerManager.isPlayingReflection) {
            playerManager.seekReflectionToStart()
            return
        }
        val currentState = playerManager.currentState()
        if (currentState != null && currentState.notVerseBasedContainer()) {
            playerManager.seekBackWard()
        } else {
            playerManager.skipToPreviousVerse()
        }
    }

    override fun seekToProgress(progress: Int) {
        // Duration of the current track as shown on the timeline.
        val duration = playerManager.effectiveTrackDurationMs()

        // Containers with a custom progress bar translate the progress into the
        // underlying playback position themselves.
        val currentState = playerManager.currentState()
        // Progress is a percentage. With the custom bar, the state receives the duration in
        // seconds and returns the playback position.
        val targetMs = if (currentState != null && currentState.showCustomProgress()) {
            val targetSecs = duration / 1000.0
            currentState.positionForProgress(targetSecs, progress)
        } else {
            // Otherwise map the percentage onto the full duration.
            (duration * progress) / 100
        }
        seekToPosition(targetMs.toLong())
    }

    override fun seekToPosition(position: Long) {
        playerManager.processSeekToPosition(position)
    }

    override fun setPlayBackRate(rate: Float) {
        // The player rate and the rate stored in the track holder are updated together on the
        // player thread.
        playerManager.playerExecutor.execute {
            dwellPlayer.setPlayerRate(rate)
            playerManager.trackHolder.playbackRate = rate.toDouble()
        }
    }

    override fun next() {
        // For reflection audio, Next seeks the reflection to its end.
        if (playerManager.isPlayingReflection) {
            playerManager.seekReflectionToEnd()
            return
        }
        playerManager.audioQueueRepo.moveToNextTrack()
    }

    override fun previous() {
        // For reflection audio, Previous rewinds to the reflection beginning.
        if (playerManager.isPlayingReflection) {
            playerManager.seekReflectionToStart()
            return
        }
        playerManager.audioQueueRepo.moveToPreviousTrack()
    }

    // endregion

    // region Play / Pause / Stop

    override fun togglePlayPause() {
        if (castManager.isCurrentlyCasting) {
            // While casting, the toggle follows the recorded track state, because the local player
            // is idle.
            if (playerManager.trackState.isPlaying) pause() else resume()
            return
        }
        // The check and the action both run on the player thread, so they see the same player
        // state.
        playerManager.playerExecutor.execute {
            if (playerManager.isPlayingReflection) {
                if (playerManager.dwellPlayer.isReflectionPlaying()) playerManager.pauseReflection()
                else playerManager.resumeReflection()
                return@execute
            }
            // Either voice or music playing counts as playing.
            if (playerManager.dwellPlayer.isPlaying() || playerManager.dwellPlayer.isMusicPlaying()) {
                playerManager.pauseAndRemoveFocus()
            } else {
                playerManager.resumeMedia()
            }
        }
    }

    override fun pause() {
        if (castManager.isCurrentlyCasting) {
            castManager.pause()
            // The track state is updated here because the local player emits no pause while
            // casting.
            playerManager.trackState.setPausedState()
            playerManager.updatePlayBackState()
            return
        }
        if (playerManager.isPlayingReflection) {
            playerManager.pauseReflection()
        } else {
            playerManager.pauseAndRemoveFocus()
        }
    }

    override fun resume() {
        if (castManager.isCurrentlyCasting) {
            castManager.play()
            playerManager.trackState.setPlayingState()
            playerManager.updatePlayBackState()
            return
        }
        if (playerManager.isPlayingReflection) {
            playerManager.resumeReflection()
        } else {
            playerManager.resumeMedia()
        }
    }

    override fun pauseBySystem() {
        // Like pause(), the cast path publishes the paused state with updatePlayBackState.
        if (castManager.isCurrentlyCasting) {
            castManager.pause()
            playerManager.trackState.setPausedState()
            playerManager.updatePlayBackState()
            return
        }
        if (playerManager.isPlayingReflection) {
            playerManager.pauseReflection()
            return
        }
        // Unlike pause(), this path calls pauseMedia instead of pauseAndRemoveFocus.
        playerManager.pauseMedia()
    }

    /**
     * User-initiated stop. Handles cast interception before delegating to
     * [tearDown].
     */
    override fun stopByUser() {
        // While casting, this pauses instead of stopping.
        if (handleStopWhileCasting()) return
        tearDown()
    }

    override fun stop() {
        // Stop requests are ignored while casting is handled or the track is paused.
        if (handleStopWhileCasting() || playerManager.trackState.status == TrackState.TrackStatus.PAUSED) return
        tearDown()
    }

    // endregion

    private val dwellPlayer: DwellPlayerInterface = playerManager.dwellPlayer
}
