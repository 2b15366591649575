package com.peltara.dwell.cast

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.NewDomainContainerState

/**
 * Stand-in for the Cast manager: cast devices can't be had here, so this manager finds no device,
 * never opens a session and playback always stays on the phone. It keeps the members the player
 * and the main screen call; the session callbacks are held but never fire.
 */
class DwellCastManager(private val context: Context) {

    var onCastSessionStarted: (() -> Unit)? = null
    var onCastSessionResumed: (() -> Unit)? = null
    var onCastSessionEnded: ((Long, Boolean) -> Unit)? = null
    var onCastPlaybackStateChanged: ((Boolean) -> Unit)? = null
    var onCastBufferingChanged: ((Boolean) -> Unit)? = null
    var onCastTrackFinished: (() -> Unit)? = null
    var onCastError: (() -> Unit)? = null

    /** No device is ever found, so there is never a session. */
    val isCurrentlyCasting: Boolean get() = false
    val isCurrentlyBuffering: Boolean get() = false
    val isCastMediaReady: Boolean get() = false
    val isCastBuffering: LiveData<Boolean> = MutableLiveData(false)

    private var positionMs = 0L

    fun hasActiveRemoteClient(): Boolean = false

    /** Without a session there is nothing to load; the local player keeps playing. */
    fun loadOnCastDevice(state: NewDomainContainerState, startMs: Long, autoplay: Boolean) {
        positionMs = startMs
    }

    fun prepareForTrackChange() {
        positionMs = 0L
    }

    fun disconnectCastSession() {}

    fun getApproximatePosition(): Long = positionMs

    fun getCachedDuration(): Long = 0L

    fun seekTo(positionMs: Long) {
        this.positionMs = positionMs
    }

    fun play() {}

    fun pause() {}

    fun addSideChannel() {}

    /** No route can be chosen, so the cast button stays hidden. */
    fun addMediaRouteMenuItem(button: View?) {
        button?.visibility = View.GONE
    }
}
