package com.peltara.dwell.cast

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.peltara.dwell.data.api.DwellApiClient
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.NewDomainContainerState

/**
 * The app's cast manager, over the cast framework: the shared CastContext's session manager tells
 * when a session starts, resumes and ends, and the session's RemoteMediaClient plays the chapter on
 * the device and reports its status. The framework is called on the main thread only, so the
 * player's commands are posted there, and the player reads the device's position, duration and
 * buffering from what the last status left, from any thread.
 *
 * Cast devices can't be had here: without Play services (as under Robolectric) CastContext can't
 * start (getSharedInstance throws, see addSideChannel), so the manager finds no device, never opens
 * a session, the cast button stays hidden and playback stays on the phone.
 */
class DwellCastManager(private val context: Context) {

    var onCastSessionStarted: (() -> Unit)? = null
    var onCastSessionResumed: (() -> Unit)? = null
    /**
     * Gets the device position in ms and whether it was playing.
     */
    var onCastSessionEnded: ((Long, Boolean) -> Unit)? = null
    /**
     * Called only when the state flips between playing and paused, not on every status.
     */
    var onCastPlaybackStateChanged: ((Boolean) -> Unit)? = null
    var onCastBufferingChanged: ((Boolean) -> Unit)? = null
    /**
     * Called once per chapter, when the device goes idle with reason FINISHED.
     */
    var onCastTrackFinished: (() -> Unit)? = null
    var onCastError: (() -> Unit)? = null

    /**
     * Framework calls are posted here, so the player may call in from any thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Null until CastContext has started; it stays null when it can't (no device is ever found). */
    private var sessionManager: SessionManager? = null

    /** The session's remote client, from session start or resume until the session has ended. */
    @Volatile private var remoteClient: RemoteMediaClient? = null
    @Volatile private var casting = false
    @Volatile private var buffering = false
    @Volatile private var mediaReady = false
    @Volatile private var remotePlaying = false
    @Volatile private var advancing = false
    @Volatile private var positionMs = 0L
    /**
     * The elapsedRealtime at which positionMs held; the estimate moves on from there.
     */
    @Volatile private var positionAtMs = 0L
    /**
     * Taken from the last status, 1.0 until one arrives; it scales the time passed since
     * positionAtMs.
     */
    @Volatile private var playbackRate = 1.0
    @Volatile private var durationMs = 0L
    /**
     * Main thread only; lets the step into idle be seen once.
     */
    private var lastPlayerState = MediaStatus.PLAYER_STATE_UNKNOWN
    /**
     * Set through value, so only on the main thread, where readStatus and detach run.
     */
    private val castBuffering = MutableLiveData(false)

    /** True from session start or resume until the session begins to end. */
    val isCurrentlyCasting: Boolean get() = casting
    val isCurrentlyBuffering: Boolean get() = buffering
    /** The chapter is loaded on the device and its duration known. */
    val isCastMediaReady: Boolean get() = mediaReady
    val isCastBuffering: LiveData<Boolean> = castBuffering

    private val sessionListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarted(session: CastSession, sessionId: String) {
            attach(session)
            onCastSessionStarted?.invoke()
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            attach(session)
            onCastSessionResumed?.invoke()
        }

        // Commands stop going to the device; the remote client is kept until the session has ended.
        override fun onSessionEnding(session: CastSession) {
            casting = false
        }

        override fun onSessionEnded(session: CastSession, error: Int) {
            // Ends are reported once: a session with no client attached is ignored.
            if (remoteClient == null) return
            // Where the device was and whether it played, for the phone to go on from there.
            val position = getApproximatePosition()
            val wasPlaying = remotePlaying
            detach()
            onCastSessionEnded?.invoke(position, wasPlaying)
        }

        // Until a session is up playback stays on the phone, and a suspended session keeps its
        // client until it resumes or ends.
        override fun onSessionStarting(session: CastSession) = Unit
        override fun onSessionStartFailed(session: CastSession, error: Int) = Unit
        override fun onSessionResuming(session: CastSession, sessionId: String) = Unit
        override fun onSessionResumeFailed(session: CastSession, error: Int) = Unit
        override fun onSessionSuspended(session: CastSession, reason: Int) = Unit
    }

    private val remoteCallback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            remoteClient?.let { readStatus(it) }
        }
    }

    private fun attach(session: CastSession) {
        // A session without a remote client is not taken up, and the casting state is left
        // unchanged.
        val client = session.remoteMediaClient ?: return
        // Removes the callback from a client still attached, so no status is read through two
        // registrations.
        remoteClient?.unregisterCallback(remoteCallback)
        // What the device already plays is taken as it is, not reported as a change.
        lastPlayerState = client.mediaStatus?.playerState ?: MediaStatus.PLAYER_STATE_UNKNOWN
        remotePlaying = client.isPlaying
        client.registerCallback(remoteCallback)
        remoteClient = client
        // Set before the first readStatus, so callbacks it fires already see the session as
        // casting.
        casting = true
        readStatus(client)
    }

    private fun detach() {
        remoteClient?.unregisterCallback(remoteCallback)
        remoteClient = null
        casting = false
        mediaReady = false
        remotePlaying = false
        advancing = false
        buffering = false
        castBuffering.value = false
    }

    /** Runs on the main thread, on each status of the remote player. */
    private fun readStatus(client: RemoteMediaClient) {
        val status = client.mediaStatus ?: return
        val state = status.playerState
        // The client's own estimate; getApproximatePosition moves on from it.
        positionMs = client.approximateStreamPosition
        positionAtMs = SystemClock.elapsedRealtime()
        playbackRate = status.playbackRate
        // A non-positive duration keeps the last known one.
        if (client.streamDuration > 0) durationMs = client.streamDuration
        // Only PLAYING moves the estimate; paused or buffering holds it.
        advancing = state == MediaStatus.PLAYER_STATE_PLAYING
        // Needs a known duration and a loaded state; LOADING and IDLE don't count.
        mediaReady = durationMs > 0 && (state == MediaStatus.PLAYER_STATE_PLAYING ||
            state == MediaStatus.PLAYER_STATE_PAUSED || state == MediaStatus.PLAYER_STATE_BUFFERING)

        val nowBuffering = state == MediaStatus.PLAYER_STATE_BUFFERING || state == MediaStatus.PLAYER_STATE_LOADING
        // Listeners hear only changes.
        if (nowBuffering != buffering) {
            buffering = nowBuffering
            castBuffering.value = nowBuffering
            onCastBufferingChanged?.invoke(nowBuffering)
        }
        // Buffering and loading keep remotePlaying as it was, so a stall is not reported as a
        // pause.
        if (state == MediaStatus.PLAYER_STATE_PLAYING || state == MediaStatus.PLAYER_STATE_PAUSED) {
            val playing = state == MediaStatus.PLAYER_STATE_PLAYING
            if (playing != remotePlaying) {
                remotePlaying = playing
                onCastPlaybackStateChanged?.invoke(playing)
            }
        }
        // The player goes idle once per chapter: at its end, or when it failed.
        if (state == MediaStatus.PLAYER_STATE_IDLE && lastPlayerState != MediaStatus.PLAYER_STATE_IDLE) {
            // Cleared without calling onCastPlaybackStateChanged. Other idle reasons, such as a
            // stop or an interruption, call neither callback.
            remotePlaying = false
            when (status.idleReason) {
                MediaStatus.IDLE_REASON_FINISHED -> onCastTrackFinished?.invoke()
                MediaStatus.IDLE_REASON_ERROR -> onCastError?.invoke()
            }
        }
        // Kept last, so the next status compares against this one.
        lastPlayerState = state
    }

    /** An attached remote client counts even while its session is ending. */
    fun hasActiveRemoteClient(): Boolean = remoteClient != null

    /** Loads the chapter's stream (the URL the local player plays) with its title and artwork. */
    fun loadOnCastDevice(state: NewDomainContainerState, startMs: Long, autoplay: Boolean) {
        val url = state.source().hlsSource
        // Without an HLS URL nothing is loaded and the earlier state is left unchanged.
        if (url.isEmpty()) return
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)
        metadata.putString(MediaMetadata.KEY_TITLE, state.notificationTitle() ?: "")
        state.artworkUrl().takeIf { it.isNotEmpty() }?.let { metadata.addImage(WebImage(Uri.parse(it))) }
        // The stream URL goes through DwellApiClient.localUrl before the device gets it, and the
        // content type marks it as HLS.
        val media = MediaInfo.Builder(DwellApiClient.localUrl(url))
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("application/x-mpegURL")
            .setMetadata(metadata)
            .build()
        val request = MediaLoadRequestData.Builder()
            .setMediaInfo(media)
            .setAutoplay(autoplay)
            .setCurrentTime(startMs)
            .build()
        // Reset before the load is posted: not ready until the device reports the chapter, and the
        // estimate starts from startMs.
        mediaReady = false
        positionMs = startMs
        positionAtMs = SystemClock.elapsedRealtime()
        // If the session has ended before this runs, nothing is sent.
        mainHandler.post { remoteClient?.load(request) }
    }

    /** The old chapter's position and duration no longer hold. */
    fun prepareForTrackChange() {
        // A zero duration keeps mediaReady false until a status for the new chapter carries its
        // duration.
        mediaReady = false
        advancing = false
        positionMs = 0L
        durationMs = 0L
    }

    /** Ends the session and stops the receiver on the device. */
    fun disconnectCastSession() {
        // onSessionEnded then reports where the device stopped.
        mainHandler.post { sessionManager?.endCurrentSession(true) }
    }

    /** The last reported position, moved on by the time since while the device plays. */
    fun getApproximatePosition(): Long {
        // While paused or buffering, the last reported position stands.
        if (!advancing) return positionMs
        // From 60000 ms, 2000 ms later at rate 1.5, the estimate is 60000 + 3000 = 63000. It is
        // capped at the duration when that is known.
        val position = positionMs + ((SystemClock.elapsedRealtime() - positionAtMs) * playbackRate).toLong()
        return if (durationMs > 0) minOf(position, durationMs) else position
    }

    fun getCachedDuration(): Long = durationMs

    fun seekTo(positionMs: Long) {
        // Set at once, so the estimate gives the target before the device confirms the seek.
        this.positionMs = positionMs
        positionAtMs = SystemClock.elapsedRealtime()
        val options = MediaSeekOptions.Builder().setPosition(positionMs).build()
        mainHandler.post { remoteClient?.seek(options) }
    }

    fun play() {
        mainHandler.post { remoteClient?.play() }
    }

    fun pause() {
        mainHandler.post { remoteClient?.pause() }
    }

    /**
     * Joins the manager to the cast framework, from the main screen's start (the main thread, where
     * CastContext must be got): listens to the session manager, and takes up a session that is
     * already running as resumed. When CastContext can't start (no Play services) it throws; then
     * there is no device and playback stays on the phone.
     */
    fun addSideChannel() {
        // Joins only once. A failed CastContext start leaves sessionManager null, so the next call
        // tries again.
        if (sessionManager != null) return
        val manager = try {
            CastContext.getSharedInstance(context).sessionManager
        } catch (e: Exception) {
            return
        }
        sessionManager = manager
        manager.addSessionManagerListener(sessionListener, CastSession::class.java)
        // A session that is already connected is attached as a resume, so onCastSessionResumed
        // fires.
        manager.currentCastSession?.takeIf { it.isConnected }?.let { sessionListener.onSessionResumed(it, false) }
    }

    /** The cast button lists the devices found once the framework is up; without it, it stays hidden. */
    fun addMediaRouteMenuItem(button: View?) {
        // A View that is not a MediaRouteButton is always hidden.
        if (button is MediaRouteButton && sessionManager != null) {
            CastButtonFactory.setUpMediaRouteButton(button.context, button)
            button.visibility = View.VISIBLE
        } else {
            button?.visibility = View.GONE
        }
    }
}
