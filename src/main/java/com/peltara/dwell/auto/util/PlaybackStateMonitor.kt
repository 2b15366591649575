package com.peltara.dwell.auto.util

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.Observer
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.states.PlayerStateImpl
import com.peltara.dwell.managers.media_player.states.TrackState
import com.peltara.dwell.managers.media_player.states.track_info_state.TrackInfo
import com.peltara.dwell.managers.media_player.states.track_info_state.TrackInfoState
import com.peltara.dwell.utils.log

/**
 * Monitors audio state changes and updates MediaSession
 * Handles automatic state-to-UI synchronization for Android Auto
 */
class PlaybackStateMonitor(
    private val context: Context,
    private val mediaSession: MediaSessionCompat,
    private val queueManager: AudioQueueManager,
) {

    companion object {
        private const val TAG = "PlaybackStateMonitor"
        private const val POSITION_UPDATE_INTERVAL_MS = 1000L // 1 second
        private const val SKIP_TIMEOUT_MS = 5000L // 5 seconds timeout for skip states
    }

    /**
     * All callbacks run on the main looper, so the skip flags and cached track info are only
     * touched from that thread by this class.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var positionUpdateRunnable: Runnable? = null
    private var skipTimeoutRunnable: Runnable? = null
    private var isSkipping = false
    private var currentTrackInfoForMetadata: TrackInfo? = null
    private var currentTrackInfoForMetadataUpdated = false
    
    // Observer for TrackState changes
    private val trackStateObserver = Observer<TrackState> { trackState ->
        onTrackStateChanged(trackState)
    }

    // Observer for TrackInfoState changes
    private val trackInfoObserver = Observer<TrackInfoState> { trackInfoState ->
        onTrackInfoChanged(trackInfoState)
    }

    /**
     * Start monitoring state changes
     */
    fun start() {
        // Observe TrackState changes
        queueManager.trackState.liveData().observeForever(trackStateObserver)
        
        // Observe TrackInfoState changes  
        queueManager.trackInfoState.liveData().observeForever(trackInfoObserver)
        
        // Initial state update after a short delay
        handler.postDelayed({
            // The first state push is delayed by 500 ms, and it is also cleared by stop() if that
            // runs before then.
            updateMediaSessionState()
        }, 500)
        
        // Start position updates for smooth progress
        startPositionUpdates()
    }

    /**
     * Stop monitoring state changes
     */
    fun stop() {
        // Clear any pending callbacks from Handler
        handler.removeCallbacksAndMessages(null)
        
        // Reset skip state
        resetSkipState()
        
        // Remove observers
        try {
            queueManager.trackState.liveData().removeObserver(trackStateObserver)
            queueManager.trackInfoState.liveData().removeObserver(trackInfoObserver)
        } catch (e: Exception) {
            // Ignore observer removal errors
        }
        
        // Stop position updates
        stopPositionUpdates()
    }

    /**
     * Called when TrackState changes
     */
    private fun onTrackStateChanged(trackState: TrackState) {
        updateMediaSessionState()
    }

    /**
     * Called when TrackInfoState changes
     */
    private fun onTrackInfoChanged(trackInfoState: TrackInfoState) {
        // Info that has not been fetched yet is ignored, so the session keeps its previous
        // metadata until real data arrives.
        if (trackInfoState.isFetched()) {
            val trackInfo = trackInfoState.trackInfo
            
            // Update metadata with the new track info
            updateMetadata(trackInfo)
            updateMediaSessionState()
        }
    }

    /**
     * Update MediaSession state based on current playback state
     */
    private fun updateMediaSessionState() {
        try {
            val trackState = queueManager.trackState;
            
            val playbackState = when (trackState.status) {
                TrackState.TrackStatus.PLAYING -> {
                    // Any definite status ends a pending skip and cancels its timeout.
                    resetSkipState()
                    PlaybackStateCompat.STATE_PLAYING
                }
                TrackState.TrackStatus.PAUSED -> {
                    resetSkipState()
                    PlaybackStateCompat.STATE_PAUSED
                }
                TrackState.TrackStatus.STOPPED, TrackState.TrackStatus.FINISHED -> {
                    resetSkipState()
                    PlaybackStateCompat.STATE_STOPPED
                }
                TrackState.TrackStatus.ERROR -> {
                    resetSkipState()
                    PlaybackStateCompat.STATE_ERROR
                }
                // NONE keeps the buffering state while a skip is pending, so the display does not
                // flash to "none" between tracks.
                TrackState.TrackStatus.NONE -> {
                    // Keep the skip state if we're in skipping mode
                    if (isSkipping) {
                        PlaybackStateCompat.STATE_BUFFERING
                    } else {
                        PlaybackStateCompat.STATE_NONE
                    }
                }
                else -> {
                    // For any other state during skipping, show as buffering
                    if (isSkipping) {
                        PlaybackStateCompat.STATE_BUFFERING
                    } else {
                        PlaybackStateCompat.STATE_NONE
                    }
                }
            }

            // Get position and duration from the player state
            val position = try {
                // Player failures fall back to position 0 and duration 0, so a state update is
                // still published.
                PlayerStateImpl.shared().position().toLong()
            } catch (e: Exception) {
                0L
            }
            
            val duration = try {
                PlayerStateImpl.shared().duration()
                PlayerStateImpl.shared().duration()
            } catch (e: Exception) {
                0
            }
            
            // If metadata wasn't updated when track info was first available, update it now when duration becomes available
            if (currentTrackInfoForMetadata != null && !currentTrackInfoForMetadataUpdated && duration > 0) {
                updateMetadata(currentTrackInfoForMetadata!!, duration)
                currentTrackInfoForMetadataUpdated = true
            }
            
            val metadataBuilder = android.support.v4.media.MediaMetadataCompat.Builder()
                .putLong(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DURATION, duration.toLong())
            
            // setState without an update time uses the current elapsed time. Controllers then
            // extrapolate the position from that point at speed 1.0.
            val stateBuilder = PlaybackStateCompat.Builder()
                .setState(playbackState, position, 1.0f)
                .setActions(getSupportedActions())

            mediaSession.setPlaybackState(stateBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Update MediaSession metadata from TrackInfo
     */
    private fun updateMetadata(trackInfo: TrackInfo, duration: Int? = null) {
        log(this, "=== Updating MediaSession Metadata ===")
        log(this, "trackInfo: ${trackInfo}")
        
        try {
            // Store the track info and mark as not updated if duration wasn't provided
            if (duration == null) {
                currentTrackInfoForMetadata = trackInfo
                currentTrackInfoForMetadataUpdated = false
            }
            
            val title = trackInfo.trackTitle.ifEmpty { "Unknown" }
            // The artist falls back to the translation, and then to an empty string.
            val artist = trackInfo.voiceArtistName.ifEmpty { trackInfo.translation.ifEmpty { "" } }
            val album = trackInfo.trackContainer
            
            // Format track count as "(1 of 10)" when there is more than one track, else empty string
            val trackCount = if (trackInfo.tracksCount > 1) {
                "(${trackInfo.currentTrackIndex + 1} of ${trackInfo.tracksCount})"
            } else {
                ""
            }

            val actualDuration = duration ?: 0;
            val trackDuration = queueManager.trackHolder.state?.container?.currentTrack?.duration
            log(this, "queueManager.trackHolder.state?.container?.currentTrack?.duration: $trackDuration")

            log(this, "duration: $actualDuration")
            log(this, "trackHolder duration: " + queueManager.trackHolder.duration());

            try {
                log(this,"trackHolder progress() duration: ${queueManager.trackHolder.progress().duration}")
            } catch (e: Exception) {
            }
            
            // Artwork URI, if the track has one
            var artworkUri: Uri? = null
            try {
                trackInfo.artwork?.largeSquareImageUrl?.takeIf { it.isNotEmpty() }?.let {
                    artworkUri = Uri.parse(it)
                }
            } catch (e: Exception) {
                // Ignore artwork errors
            }
            
            // Build metadata with all fields
            val metadata = if (actualDuration > 0) {
                android.support.v4.media.MediaMetadataCompat.Builder()
                    .putString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE, title)
                    .putString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ARTIST, "$artist $trackCount")
                    .putString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM, album)
                    .putLong(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DURATION, actualDuration.toLong())
                    .apply {
                        // Only set art URI if we have an artwork URI
                        if (artworkUri != null) {
                            putString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ART_URI, artworkUri.toString())
                            putString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, artworkUri.toString())
                        }
                    }
                    .build()
            } else {
                android.support.v4.media.MediaMetadataCompat.Builder()
                    .putString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE, title)
                    .putString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ARTIST, "$artist $trackCount")
                    .putString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM, album)
                    .apply {
                        // Only set art URI if we have an artwork URI
                        if (artworkUri != null) {
                            putString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ART_URI, artworkUri.toString())
                            putString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, artworkUri.toString())
                        }
                    }
                    .build()
            }

            mediaSession.setMetadata(metadata)

        } catch (e: Exception) {
            // Ignore metadata errors
        }
    }

    /**
     * Actions supported by the session
     */
    private fun getSupportedActions(): Long {
        // Skip actions are always advertised, whatever hasNextTrack or hasPreviousTrack report.
        return PlaybackStateCompat.ACTION_PLAY_PAUSE or 
                PlaybackStateCompat.ACTION_PLAY or 
                PlaybackStateCompat.ACTION_PAUSE or
                PlaybackStateCompat.ACTION_STOP or
                PlaybackStateCompat.ACTION_SEEK_TO or
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                PlaybackStateCompat.ACTION_REWIND or
                PlaybackStateCompat.ACTION_FAST_FORWARD
    }

    /**
     * Check if there's a next track available
     */
    private fun hasNextTrack(): Boolean {
        return try {
            queueManager.audioQueueRepo.hasNextTrack()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Check if there's a previous track available
     */
    private fun hasPreviousTrack(): Boolean {
        return try {
            queueManager.audioQueueRepo.hasPreviousTrack()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Start periodic position updates for smooth progress bar
     */
    private fun startPositionUpdates() {
        positionUpdateRunnable = object : Runnable {
            override fun run() {
                val trackState = queueManager.trackState;
                // The runnable reschedules itself every second whether or not a track is playing,
                // but the session is only refreshed while playing.
                if (trackState.isPlaying() || trackState.status == TrackState.TrackStatus.PLAYING)
                updateMediaSessionState()
                handler.postDelayed(this, POSITION_UPDATE_INTERVAL_MS)
            }
        }
        
        handler.post(positionUpdateRunnable!!)
    }

    /**
     * Stop periodic position updates
     */
    private fun stopPositionUpdates() {
        positionUpdateRunnable?.let { runnable ->
            handler.removeCallbacks(runnable)
        }
        positionUpdateRunnable = null
    }

    /**
     * Handle skip actions with proper state management
     */
    fun onSkipToNext(): Boolean {
        // Returning false tells the caller that no skip should happen, and in that case the
        // session state is left unchanged.
        if (!hasNextTrack()) return false
        
        setSkipState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT)
        return true // Let the caller handle the actual skip
    }

    /**
     * Handle skip to previous action
     */
    fun onSkipToPrevious(): Boolean {
        if (!hasPreviousTrack()) return false
        
        setSkipState(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS)
        return true // Let the caller handle the actual skip
    }

    /**
     * Set skip state and start timeout
     */
    private fun setSkipState(skipState: Int) {
        // isSkipping makes NONE and other unmapped statuses show as buffering until a definite
        // status arrives or the 5 s timeout fires.
        isSkipping = true
        
        // Cancel any existing timeout
        skipTimeoutRunnable?.let { handler.removeCallbacks(it) }
        
        // Set timeout to reset skip state
        skipTimeoutRunnable = Runnable {
            isSkipping = false
            updateMediaSessionState()
        }
        handler.postDelayed(skipTimeoutRunnable!!, SKIP_TIMEOUT_MS)
        
        // Update MediaSession state immediately
        val position = 0L
        
        val stateBuilder = PlaybackStateCompat.Builder()
            .setState(skipState, position, 1.0f, SystemClock.elapsedRealtime())
            .setActions(getSupportedActions())

        mediaSession.setPlaybackState(stateBuilder.build())
    }

    /**
     * Reset skip state and cancel timeout
     */
    private fun resetSkipState() {
        // The timeout is only cancelled when a skip is pending, so calls from every status branch
        // do nothing otherwise.
        if (isSkipping) {
            isSkipping = false
            skipTimeoutRunnable?.let { handler.removeCallbacks(it) }
            skipTimeoutRunnable = null
        }
    }
}
